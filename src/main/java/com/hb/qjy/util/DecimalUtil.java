/*
 * Formats doubles as text with two decimals, rounding half up and always using US symbols, so the
 * separator is a dot whatever the device locale.
 */
package com.hb.qjy.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalUtil {

    //最多保留两位小数，去掉末尾的0
    public static String getDoubleString(double value) {
        // Drops trailing zeros: 3.10 gives "3.1", 3.0 gives "3", and 3.456 gives "3.46".
        return format("0.##", value);
    }

    //固定保留两位小数
    public static String getDoubleTwoString(double value) {
        // Always pads to two places: 3 gives "3.00".
        return format("0.00", value);
    }

    private static String format(String pattern, double value) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }
}
