// Stand-in for com.codbking.widget.bean.DateType (codbking/PickTime, not served by any
// registry). Written from the app's callers, which only use TYPE_YMD (year-month-day).
package com.codbking.widget.bean;

/**
 * The library defines more date types.
 */
public enum DateType {
    /** Year, month and day. */
    TYPE_YMD
}
