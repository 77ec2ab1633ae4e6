/*
 * Callback carrying clothingStyleBMID, clothingStyle and fabric together as three strings.
 */
package com.hb.qjy.listener;

public interface OnChangeListener {
    void onChanged(String clothingStyleBMID, String clothingStyle, String fabric);
}
