// Stand-in for me.iwf.photopicker.PhotoPicker (donglua/PhotoPicker, fork q805699513/PhotoPicker;
// not served by any registry the build uses). Written from the app's callers:
//   ImproveMsgActivity:  PhotoPicker.builder().setPhotoCount(3).setShowCamera(true)
//       .setPreviewEnabled(true).setSelected(list).start(activity); reads the result under
//       PhotoPicker.REQUEST_CODE with getStringArrayListExtra(KEY_SELECTED_PHOTOS).
//   PersonalInfoActivity: builder().setPreviewEnabled(false).setPhotoCount(1).setCrop(true)
//       .setCropXY(1, 1).setCropColors(color, color).start(activity), and
//       builder().setOpenCamera(true).setCrop(true)...start(activity); reads the result under
//       request code 101 (CROP_CODE) with getStringExtra("CAMEAR_PATH") (KEY_CAMEAR_PATH).
//
// The builder keeps the options and start(activity) starts PhotoPickerActivity for a result,
// the options as extras: request code CROP_CODE when cropping, REQUEST_CODE otherwise.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    /** The request code of a pick that ends in a crop; its result is the cropped file's path. */
    public static final int CROP_CODE = 101;

    public static final int DEFAULT_MAX_COUNT = 9;

    /** Result: the paths of the chosen photos (ArrayList<String>). */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /** Result of a crop: the path of the cropped image file (String; the spelling is the library's). */
    public static final String KEY_CAMEAR_PATH = "CAMEAR_PATH";

    public static final String EXTRA_REQUEST_CODE = "REQUEST_CODE";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    public static final String EXTRA_CROP = "CROP";
    public static final String EXTRA_CROP_X = "CROP_X";
    public static final String EXTRA_CROP_Y = "CROP_Y";
    public static final String EXTRA_CROP_STATUS_BAR_COLOR = "CROP_STATUS_BAR_COLOR";
    public static final String EXTRA_CROP_TOOLBAR_COLOR = "CROP_TOOLBAR_COLOR";
    public static final String EXTRA_OPEN_CAMERA = "OPEN_CAMERA";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Bundle options = new Bundle();

        PhotoPickerBuilder() {
            options.putInt(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT);
            options.putBoolean(EXTRA_SHOW_CAMERA, true);
            options.putBoolean(EXTRA_PREVIEW_ENABLED, true);
        }

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            options.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            options.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            options.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        /** The photos already chosen, shown as chosen when the picker opens. */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            options.putStringArrayList(EXTRA_ORIGINAL_PHOTOS, selected);
            return this;
        }

        public PhotoPickerBuilder setCrop(boolean crop) {
            options.putBoolean(EXTRA_CROP, crop);
            return this;
        }

        /** The crop's aspect ratio, x : y. */
        public PhotoPickerBuilder setCropXY(int x, int y) {
            options.putInt(EXTRA_CROP_X, x);
            options.putInt(EXTRA_CROP_Y, y);
            return this;
        }

        /** Colour resources for the crop screen's status bar and toolbar. */
        public PhotoPickerBuilder setCropColors(int statusBarColorRes, int toolbarColorRes) {
            options.putInt(EXTRA_CROP_STATUS_BAR_COLOR, statusBarColorRes);
            options.putInt(EXTRA_CROP_TOOLBAR_COLOR, toolbarColorRes);
            return this;
        }

        /** Go straight to the camera instead of the gallery. */
        public PhotoPickerBuilder setOpenCamera(boolean openCamera) {
            options.putBoolean(EXTRA_OPEN_CAMERA, openCamera);
            return this;
        }

        public Bundle getOptions() {
            return new Bundle(options);
        }

        public int getRequestCode() {
            return options.getBoolean(EXTRA_CROP) ? CROP_CODE : REQUEST_CODE;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtras(options);
            intent.putExtra(EXTRA_REQUEST_CODE, getRequestCode());
            return intent;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), getRequestCode());
        }
    }
}
