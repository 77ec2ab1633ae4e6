/*
 * Holds image-picking options in a single process-wide instance, created lazily with
 * double-checked locking. The options are the camera entry, multi-select, a selection limit of 9
 * by default, the original-image flag and crop. It also holds the list of selected image paths,
 * whose size can be read and which can be emptied.
 */
package com.hb.qjy.util;

import java.util.ArrayList;

/**
 * 图片选择的设置（单例）
 */
public class ImagePicker {

    private static ImagePicker mInstance;

    private boolean showCamera = true;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean useOriginalImg;
    private boolean crop = true;
    private ArrayList<String> mSelectedImages = new ArrayList<>();

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setUseOriginalImg(boolean useOriginalImg) {
        this.useOriginalImg = useOriginalImg;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public int getSelectImageCount() {
        return mSelectedImages.size();
    }

    public void clearSelectedImages() {
        mSelectedImages.clear();
    }

    /**
     * Same effect as clearSelectedImages: only the selection list is emptied, and the option
     * values stay as they are.
     */
    public void clear() {
        mSelectedImages.clear();
    }
}
