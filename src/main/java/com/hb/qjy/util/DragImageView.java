/*
 * Lets the user drag this image sideways within its parent, and clamps its X between a left and a
 * right bound taken from dimension resources. ACTION_DOWN records the raw touch point and the
 * parent's size, and stops the parent from intercepting. Each ACTION_MOVE shifts the view by the
 * raw X change, clamps it and reports it to the DragListener. ACTION_UP lets the parent intercept
 * again. isDrag, isFirst and orginX are static, so all instances share them.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hb.qjy.R;

public class DragImageView extends ImageView {
    private int lastX;
    private int lastY;

    private int parentWidth, parentHeight;
    private DragListener dragListener;
    private boolean enableDrag = true;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private boolean isNotDrag() {
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }

    private float upX = 0f;
    private boolean flag = false;
    public static boolean isDrag = false;
    public static boolean isFirst = true;
    /**
     * Left bound in pixels. It is read once, on the first applied move while isFirst is true.
     */
    public static float orginX = 0f;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventType = event.getAction();
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();

        switch (eventType) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // Consuming the down event keeps the rest of the gesture coming to this view.
                isDrag = true;
                //通知父布局不要拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                // 记录触摸点坐标
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup view = (ViewGroup) getParent();
                    parentHeight = view.getHeight();
                    parentWidth = view.getWidth();

                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (enableDrag) {
                    // An unmeasured parent leaves nothing to clamp into, so the move is passed to
                    // the base class.
                    if (parentHeight <= 0 || parentWidth == 0) {
                        isDrag = false;
                    } else {
                        isDrag = true;
                        if (isFirst) {
                            orginX = DimensUtil.getDimensValue(R.dimen.x17);
                            isFirst = false;
                        }


                        // 移动的距离
                        int dx = rawX - lastX;
                        int dy = rawY - lastY;
                        // Tiny moves are dropped: dx 2 and dy 2 give sqrt(8), truncated to 2,
                        // which is below 3, so isDrag goes false. lastX is not updated, so small
                        // moves add up until one reaches 3.
                        int distance = (int) Math.sqrt(dx * dx + dy * dy);
                        if (distance < 3) { // 避免将onClick变成轻微拖动
                            isDrag = false;
                            break;
                        }


                        float xLatest = getX() + dx;
                        float yLatest = getY() + dy;
                        Log.e("start x---", "" + xLatest);
                        Log.e("parentwidth---", "" + parentWidth);
                        Log.e("getWidth---", "" + getWidth());
                        Log.e("getLeft---", "" + getLeft());
                        Log.e("getRight---", "" + getRight());
                        Log.e("organX---", "" + orginX);
                        xLatest = xLatest <= orginX ? orginX : xLatest;//左边不能小于orginX
                        float xRight = DimensUtil.getDimensValue(R.dimen.x30);
                        // The right bound is parentWidth minus 2·orginX minus 2·xRight. With width
                        // 1000, orginX 20 and xRight 40 it is 880, so X stays in [20, 880]. If
                        // that bound is below orginX, it wins, since it is applied last.
                        xLatest = xLatest >= parentWidth - 2 * orginX - 2 * xRight ? parentWidth - 2 * orginX - 2 * xRight : xLatest;//右边不能超过parent宽度
                        Log.e("Dragviwe x-----", "" + xLatest);
                        // 超出上边界不管
                        if (getY() < 0) {
                        }

                        if (getY() + getHeight() > parentHeight) {
                        }

                        setX(xLatest);
                        upX = xLatest;
                        // 记录触摸点坐标
                        lastX = rawX;
                        lastY = rawY;
                        if (dragListener != null) {
                            dragListener.onDrag(xLatest);
                        }
                        flag = true;
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
                //允许父布局拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // True consumes the event. False hands it to ImageView's own handling, which is where
        // clicks come from.
        return isDrag ? true : super.onTouchEvent(event);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface DragListener {
        void onDrag(float x);
    }

    public boolean isEnableDrag() {
        return enableDrag;
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }
}
