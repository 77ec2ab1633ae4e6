// Stand-in for com.codbking.widget.DatePickDialog (codbking/PickTime, not served by any
// registry). Written from the app's callers (PersonalInfoActivity, StaffPersonalInfoActivity,
// PositionInfoActivity, GrowPlanComplieActivity):
//   new DatePickDialog(context); setYearLimt(n); setTitle(String); setType(DateType.TYPE_YMD);
//   setOnChangeLisener(null); setOnSureLisener(OnSureLisener); show();
//
// A plain Dialog: a title, an android DatePicker (year, month, day) limited to n years either
// side of the current year, and Cancel / OK buttons. OK hands the chosen day (at 00:00, local
// time) to OnSureLisener.onSure(Date) and closes the dialog; Cancel just closes it.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog {

    private final TextView titleView;
    private final DatePicker datePicker;
    private final Button cancelButton;
    private final Button sureButton;

    private DateType type = DateType.TYPE_YMD;
    private int yearLimit;
    private OnSureLisener onSureLisener;
    private OnChangeLisener onChangeLisener;

    public DatePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setPadding(pad, pad, pad, pad / 2);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        datePicker = new DatePicker(context);
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        if (onChangeLisener != null) {
                            onChangeLisener.onChanged(getSelectedDate());
                        }
                    }
                });
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(datePicker, pickerParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(pad / 2, 0, pad / 2, pad / 2);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureButton = new Button(context);
        sureButton.setText(android.R.string.ok);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        buttons.addView(cancelButton);
        buttons.addView(sureButton);
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /** How many years before and after the current one can be picked (0: no limit). */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
        // Clear earlier limits first: the picker refuses a minimum above its maximum.
        datePicker.setMinDate(day(1900, Calendar.JANUARY, 1).getTime());
        datePicker.setMaxDate(day(2100, Calendar.DECEMBER, 31).getTime());
        if (yearLimit > 0) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            datePicker.setMinDate(day(year - yearLimit, Calendar.JANUARY, 1).getTime());
            datePicker.setMaxDate(day(year + yearLimit, Calendar.DECEMBER, 31).getTime());
        }
    }

    public int getYearLimt() {
        return yearLimit;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** Only TYPE_YMD (year, month, day) is used by the app, which is what the picker shows. */
    public void setType(DateType type) {
        this.type = type == null ? DateType.TYPE_YMD : type;
    }

    public DateType getType() {
        return type;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    public Button getSureButton() {
        return sureButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    /** The day the picker shows, at 00:00 local time. */
    public Date getSelectedDate() {
        return day(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    private static Date day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return c.getTime();
    }

    private void confirm() {
        Date date = getSelectedDate();
        dismiss();
        if (onSureLisener != null) {
            onSureLisener.onSure(date);
        }
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
