/*
 * Builds its whole layout in code: a title, three NumberPickers side by side (period kind, year,
 * period within that kind) and a confirm text. The first picker's index selects the row of TYPES
 * that the third picker shows, so changing the first resets the third to its first entry with the
 * new labels. Every picker change reports the current triple through the change listener.
 * Confirming dismisses the dialog and reports the same triple through the sure listener. Both
 * listeners are optional and can be set at any time after construction.
 */
package com.hb.qjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.listener.OnChangeListener;
import com.hb.qjy.listener.OnSureListener;

import java.util.Calendar;

/**
 * 提升周期选择：周期（月度、季度、半年度、年度）、年份、具体时段
 */
public class CyclePickDialog extends Dialog {

    private static final String[] DURATIONS = {"月度", "季度", "半年度", "年度"};
    /**
     * Rows line up with DURATIONS index by index: row i holds the choices for duration i, so both
     * arrays must keep the same order and the same count of four.
     */
    private static final String[][] TYPES = {
            {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"},
            {"一季度", "二季度", "三季度", "四季度"},
            {"上半年", "下半年"},
            {"全年"}};

    private TextView tv_title;
    private NumberPicker np_duration, np_year, np_type;
    private OnChangeListener onChangeListener;
    private OnSureListener onSureListener;

    public CyclePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        tv_title = new TextView(context);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setPadding(0, 30, 0, 30);
        root.addView(tv_title);
        LinearLayout pickers = new LinearLayout(context);
        root.addView(pickers);
        np_duration = picker(pickers, DURATIONS);
        // The year picker has no labels, so it shows raw values from five years before the current
        // year to five after, starting on the current year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        np_year = picker(pickers, null);
        np_year.setMinValue(year - 5);
        np_year.setMaxValue(year + 5);
        np_year.setValue(year);
        np_type = picker(pickers, TYPES[0]);
        np_duration.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The order matters: labels are cleared and the value set to 0 before the max
                // changes, and the new labels come only after the new max. The picker's range and
                // label array therefore never disagree, whether it shrinks from 12 months to 2
                // halves or grows back.
                np_type.setDisplayedValues(null);
                np_type.setValue(0);
                // For example newVal 1 (季度) gives max 3, so the picker spans the four quarter
                // labels.
                np_type.setMaxValue(TYPES[newVal].length - 1);
                np_type.setDisplayedValues(TYPES[newVal]);
                changed();
            }
        });
        // Year and period changes only need to report, so one listener serves both pickers.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                changed();
            }
        };
        np_year.setOnValueChangedListener(listener);
        np_type.setOnValueChangedListener(listener);
        TextView tv_sure = new TextView(context);
        tv_sure.setText("确定");
        tv_sure.setGravity(Gravity.CENTER);
        tv_sure.setPadding(0, 30, 0, 30);
        tv_sure.setTextColor(context.getResources().getColor(R.color.statusbar_bg));
        tv_sure.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Closes the dialog first, then reports the kind label, the year as the string of
                // its number, and the period label.
                dismiss();
                if (onSureListener != null) {
                    onSureListener.onSure(duration(), String.valueOf(np_year.getValue()), type());
                }
            }
        });
        root.addView(tv_sure);
        setContentView(root);
    }

    /**
     * A labelled picker spans 0 to length - 1 and shows the labels; with null the range is left
     * for the caller to set, as the year picker does. Blocking descendant focus keeps the picker's
     * inner text field from taking focus, so a tap does not open the keyboard. Zero width with
     * weight 1 gives the three pickers equal shares of the row.
     */
    private NumberPicker picker(LinearLayout parent, String[] values) {
        NumberPicker picker = new NumberPicker(getContext());
        if (values != null) {
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setDisplayedValues(values);
        }
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private String duration() {
        return DURATIONS[np_duration.getValue()];
    }

    private String type() {
        String[] types = TYPES[np_duration.getValue()];
        // The index is clamped to the current row, so a value beyond it cannot index past the end;
        // for example value 5 with the single-entry 年度 row gives 全年.
        return types[Math.min(np_type.getValue(), types.length - 1)];
    }

    /**
     * Does nothing until a change listener has been set.
     */
    private void changed() {
        if (onChangeListener != null) {
            onChangeListener.onChanged(duration(), String.valueOf(np_year.getValue()), type());
        }
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setOnChangeLisener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    public void setOnSureLisener(OnSureListener listener) {
        this.onSureListener = listener;
    }
}
