// Stand-in for com.codbking.widget.OnSureLisener (codbking/PickTime, not served by any
// registry; the misspelling is the library's). Written from the app's callers:
// new OnSureLisener() { public void onSure(Date date) { ... } }.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    /** The date the user confirmed. */
    void onSure(Date date);
}
