// Stand-in for me.iwf.photopicker.PhotoPickerActivity (donglua/PhotoPicker; not served by any
// registry the build uses), the screen PhotoPicker.PhotoPickerBuilder.start(activity) opens.
// The device's gallery, camera and crop screens are not rebuilt: the activity finishes at once
// with RESULT_CANCELED, unless the intent that started it already carries a result
// (PhotoPicker.KEY_SELECTED_PHOTOS, an ArrayList<String> of paths, and/or
// PhotoPicker.KEY_CAMEAR_PATH, a String path), which it hands back with RESULT_OK.
// Register it in the manifest: <activity android:name="me.iwf.photopicker.PhotoPickerActivity"/>
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        ArrayList<String> photos = in.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        String cropped = in.getStringExtra(PhotoPicker.KEY_CAMEAR_PATH);
        if (photos != null || cropped != null) {
            Intent result = new Intent();
            if (photos != null) {
                result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
            }
            if (cropped != null) {
                result.putExtra(PhotoPicker.KEY_CAMEAR_PATH, cropped);
            }
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
