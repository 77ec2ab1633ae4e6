// Stand-in for me.iwf.photopicker.PhotoPreview (donglua/PhotoPicker; not served by any registry
// the build uses). Written from the app's one use: ImproveMsgActivity compares the result's
// request code with PhotoPreview.REQUEST_CODE (the preview screen hands back the photos kept,
// under PhotoPicker.KEY_SELECTED_PHOTOS). Nothing in the app opens the preview.
package me.iwf.photopicker;

public class PhotoPreview {

    public static final int REQUEST_CODE = 666;

    /**
     * Unlike the library's class, this stub has no builder() to open the preview.
     */
    private PhotoPreview() {
    }
}
