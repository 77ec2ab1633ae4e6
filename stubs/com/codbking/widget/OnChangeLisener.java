// Stand-in for com.codbking.widget.OnChangeLisener (codbking/PickTime, not served by any
// registry). The app's callers only pass null to DatePickDialog.setOnChangeLisener; this is
// the type of that parameter: told of each date the user turns to before confirming.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
