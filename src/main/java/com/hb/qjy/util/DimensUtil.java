/*
 * Reads a dimension resource through the application context and truncates it to an int pixel
 * value.
 */
package com.hb.qjy.util;

import com.hb.qjy.application.CustomApplication;

public class DimensUtil {

    public static int getDimensValue(int dimensId) {
        return (int) CustomApplication.getContext().getResources().getDimension(dimensId);
    }

}
