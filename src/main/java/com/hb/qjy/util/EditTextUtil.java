/*
 * Trims an EditText's current text to a number with at most two decimals, no redundant leading
 * zeros, and at most integerLength integer digits.
 */
package com.hb.qjy.util;

import android.widget.EditText;

public class EditTextUtil {

    /**
     * 限制输入：小数点后最多两位，小数点前最多 integerLength 位
     */
    public static void keepTwoDecimals(EditText editText, int integerLength) {
        String s = editText.getText().toString();
        String result = s;
        int dot = result.indexOf(".");
        //小数点后超过两位的删除
        if (dot >= 0 && result.length() - 1 - dot > 2) {
            // "1.2345" keeps three characters past its start, the dot and two digits, and becomes
            // "1.23".
            result = result.substring(0, dot + 3);
        }
        //以0开头后面不是小数点时，去掉多余的0
        while (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.') {
            // "007" becomes "7", while "00.5" stops at "0.5" because the character after its zero
            // is a dot.
            result = result.substring(1);
        }
        //整数部分超过位数的截掉
        dot = result.indexOf(".");
        String integer = dot >= 0 ? result.substring(0, dot) : result;
        if (integer.length() > integerLength) {
            // With integerLength 3, "12345.6" becomes "123.6".
            result = integer.substring(0, integerLength) + (dot >= 0 ? result.substring(dot) : "");
        }
        // setText notifies TextWatchers again, so writing only on change keeps a watcher that
        // calls this from looping. The cursor is moved to the end.
        if (!result.equals(s)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
