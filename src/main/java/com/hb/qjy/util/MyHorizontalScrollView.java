/*
 * A HorizontalScrollView that forwards scroll position changes to an OnScrollListener. Once a
 * listener is set, it refuses to finish gestures that were more vertical than horizontal. Touch
 * handling and scroll reporting both depend on the listener: with none set, onTouchEvent consumes
 * every event without scrolling, and onScrollChanged does nothing.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Scroll可感知监听事件自定义控件
 */
public class MyHorizontalScrollView extends HorizontalScrollView
{
    private OnScrollListener onScrollListener = null;
    /**
     * Touch-down coordinates in view-local pixels, compared with the up point to decide the
     * gesture's direction.
     */
    private float xDown = 0;
    private float yDown = 0;
    private float xUp = 0;
    private float yUp = 0;

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public MyHorizontalScrollView(Context context)
    {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean a = true;
        if (onScrollListener != null) {
            switch (ev.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    xDown = ev.getX();
                    yDown = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    xUp = ev.getX();
                    yUp = ev.getY();
                    // Down at (100, 50) and up at (120, 200) give |dx| 20 < |dy| 150, so the up is
                    // consumed here and never reaches the base class.
                    if (Math.abs(xDown - xUp) < Math.abs(yDown - yUp)) {
                        return true;
                    }
                    break;
            }
            a = super.onTouchEvent(ev);
        }
        return a;
    }

    /**
     * 重写onScrollChanged，滚动时通知监听器滚动位置
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        if (onScrollListener != null) {
            super.onScrollChanged(l, t, oldl, oldt);
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 设置滚动接口
     */
    public void setOnScrollListener(OnScrollListener onScrollListener)
    {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 滚动的回调接口
     */
    public interface OnScrollListener
    {
        /**
         * 回调方法，返回当前及之前的滚动位置
         */
        public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY);
    }

}
