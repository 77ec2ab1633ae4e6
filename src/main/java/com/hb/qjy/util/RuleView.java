package com.hb.qjy.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.hb.qjy.widget.RulerView;

/**
 * 放在横向滚动条中的刻度尺，滚动时回调当前刻度（0-10）
 */
public class RuleView extends RulerView {

    private HorizontalScrollView scrollView;
    private onChangedListener listener;

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setScrollerChanaged(int l, int t, int oldl, int oldt) {
        int range = getWidth() - scrollView.getWidth();
        if (listener != null && range > 0) {
            listener.onSlide(Math.min(10f, 10f * l / range));
        }
    }

    public void onChangedListener(onChangedListener listener) {
        this.listener = listener;
    }

    public interface onChangedListener {
        void onSlide(float number);
    }
}
