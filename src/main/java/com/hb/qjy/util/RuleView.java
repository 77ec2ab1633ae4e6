/*
 * Draws a ruler of maxValue ticks spaced SPACE px apart, padded on each side by half the scroll
 * view's width so that the first and last ticks can reach the scroll view's centre. The host
 * scroll view is set with setHorizontalScrollView and is expected to forward its scroll changes to
 * setScrollerChanaged, which turns scroll x into a value for the listener. setDefaultScaleValue
 * goes the other way, from a value to a scroll x.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 刻度尺，放在 MyHorizontalScrollView 中，滚动时按刻度换算分值（每格0.1）
 */
public class RuleView extends View {

    private static final int SPACE = 20;//每格宽度px
    private int maxValue = 50;
    private float defaultScaleValue;
    private MyHorizontalScrollView horizontalScrollView;
    private onChangedListener listener;
    private Paint paint = new Paint();

    public RuleView(Context context) {
        super(context);
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onChangedListener {
        void onSlide(float number);
    }

    public void onChangedListener(onChangedListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // requestLayout makes onMeasure recompute the width for the new tick count.
        requestLayout();
    }

    public void setDefaultScaleValue(float value) {
        this.defaultScaleValue = value;
        scrollToValue();
    }

    public void setHorizontalScrollView(MyHorizontalScrollView scrollView) {
        this.horizontalScrollView = scrollView;
        scrollToValue();
    }

    public void setScrollerChanaged(int l, int t, int oldl, int oldt) {
        if (listener != null) {
            // Each tick is a tenth. Scroll x 300 is 15 ticks and is reported as 1.5. Ticks are
            // clamped to 0..maxValue, so the default of 50 caps the value at 5.0.
            listener.onSlide(Math.min(maxValue, Math.max(0, l / (float) SPACE)) / 10f);
        }
    }

    private void scrollToValue() {
        if (horizontalScrollView != null) {
            // Inverse of setScrollerChanaged: value 1.5 gives x = 1.5 * 10 * 20 = 300. The scroll
            // is posted rather than run now, so it happens on a later UI-thread pass.
            final int x = (int) (defaultScaleValue * 10 * SPACE);
            horizontalScrollView.post(new Runnable() {
                @Override
                public void run() {
                    horizontalScrollView.scrollTo(x, 0);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The scroll view's width reads 0 until it has been laid out, and until then the ruler has
        // no side padding.
        int half = horizontalScrollView != null ? horizontalScrollView.getWidth() / 2 : 0;
        // With 50 ticks and a 1080 px scroll view, the width is 50 * 20 + 2 * 540 = 2080 px. The
        // maxValue + 1 lines span maxValue gaps.
        setMeasuredDimension(maxValue * SPACE + 2 * half, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int half = horizontalScrollView != null ? horizontalScrollView.getWidth() / 2 : 0;
        paint.setColor(Color.GRAY);
        for (int i = 0; i <= maxValue; i++) {
            float x = half + i * SPACE;
            // Every tenth tick, which is a whole value, is half the view's height. The others are
            // a quarter of it.
            canvas.drawLine(x, 0, x, i % 10 == 0 ? getHeight() / 2 : getHeight() / 4, paint);
        }
    }
}
