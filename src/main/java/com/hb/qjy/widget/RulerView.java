/*
 * Draws a ruler of 100 tick intervals, with a taller numbered mark every 10 ticks, sized from the
 * view's measured width and height. onDraw collects every mark into one path stroked in gray and
 * places the digits with a separate text paint. onTouchEvent handles only the finger lift: it
 * triggers a redraw and passes the raw x pixel to the listener.
 */
package com.hb.qjy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * 自定义尺子控件
 */
public class RulerView extends View {

    private int count = 10;//表示单位的个数

    /**
     * This is computed once, from count's initial value, when the object is created.
     */
    private int length = 10 * count;//刻度总数，每个单位10个刻度

    private Paint paint;//画线的笔, 刻度笔
    private Paint textPaint;//写字的笔
    private Paint scorePaint;//分数的笔

    private int downX;//手指离开屏幕的X坐标

    private boolean isClick = false;//是否触摸屏幕

    private OnValueListener listener;

    /**
     * 获取数值回调监听的接口
     */
    public interface OnValueListener {
        /**
         * @param type 类型，目前固定为5
         * @param value 手指离开屏幕时的X坐标
         */
        void onValueChange(int type, int value);
    }

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All three paints are created once here and reused on every draw rather than rebuilt in
        // onDraw.
        paint = new Paint();
        //设置画笔风格
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔宽度
        paint.setStrokeWidth(1);
        //设置画笔颜色
        paint.setColor(Color.GRAY);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);

        //设置字体大小
        textPaint.setTextSize(30);
        //设置字体颜色
        textPaint.setColor(Color.GRAY);


        scorePaint = new Paint();
        scorePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        scorePaint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔宽度
        scorePaint.setStrokeWidth(1);
        //设置画笔颜色
        scorePaint.setColor(Color.GRAY);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //字体属性
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        //字体高
        float textHeight = fm.descent - fm.ascent;


        //控件的宽、高
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        //用控件宽度（减2）计算刻度的坐标
        BigDecimal mWidth = new BigDecimal(width - 2);
        //0.1×宽度/2 就是左边起点的位置
        float min = (float) mWidth.multiply(new BigDecimal(0.1)).divide(new BigDecimal(2)).doubleValue();
        //0.9×宽度 表示刻度的总长度，按刻度总数（length）平分得到刻度间隔
        BigDecimal gap = mWidth.multiply(new BigDecimal(0.9)).divide(new BigDecimal(length));

        // With width 1002, mWidth is 1000, min is 50 and gap is 1000 × 0.9 / 100 = 9, so tick i
        // lies at x = 50 + 9i and the last tick at 950, leaving 50 px on each side.
        Path path = new Path();

        //当前刻度线的横坐标
        float unit_smail_min = min;

        //单位线的高度，默认是整个View的0.4
        float smail_height = (float) (height * 0.4);

        //普通刻度线的高度，默认是整个View的0.6
        float dm_height = (float) (height * 0.6);

        //画刻度线
        for (int i = 0; i <= length; i++) {
            // The position is recomputed from i on each pass instead of being added up, so
            // rounding error does not build up across the ticks.
            unit_smail_min = (float) (min + gap.multiply(new BigDecimal(i)).doubleValue());
            // Every mark starts 2 px above the bottom edge and runs upward; with height 100, a
            // unit mark ends at y = 40 (58 px long) and any other mark ends at y = 60 (38 px
            // long).
            path.moveTo(unit_smail_min, height - 2);
            //动态设置刻度位置和刻度长度
            unit_smail_min = (float) (min + gap.multiply(new BigDecimal(i)).doubleValue());

            //每10个刻度画一条单位线并标注数字
            if (i == 0 || i % 10 == 0) {
                // Multiples of 10 get the taller line and the label i / 10, which runs from 0 to
                // 10.
                path.lineTo(unit_smail_min, smail_height);
                //刻度下面的内容
                String centimetre = "" + i / 10;

                //0的时候和其他不一样
                if (i == 0) {
                    // Both branches centre the digit on its mark by subtracting half its measured
                    // width, and put the baseline a quarter of the text height above the mark's
                    // top.
                    canvas.drawText(centimetre, unit_smail_min - textPaint.measureText("0") / 2, smail_height - textHeight / 4, textPaint);
                } else {
                    canvas.drawText(centimetre, unit_smail_min - textPaint.measureText(centimetre) / 2, smail_height - textHeight / 4, textPaint);
                }

            } else if (i % 5 == 0) {
                //当整除5的直接画线
                path.lineTo(unit_smail_min, dm_height);
            } else {
                //当不能整除5的直接画线
                path.lineTo(unit_smail_min, dm_height);
            }


        }
        // A single drawPath call strokes all 101 marks with the 1 px gray paint.
        canvas.drawPath(path, paint);
    }

    /**
     * Returning true for every event keeps this view receiving the gesture after ACTION_DOWN,
     * which is what lets ACTION_UP arrive here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP://手指离开屏幕
                // The value reported is the raw x pixel within the view, not a tick count or a
                // ruler number.
                downX = (int) event.getX();
                isClick = true;
                invalidate();

                if (listener != null) {
                    // The type is always 5, and the listener is called only when one has been set.
                    listener.onValueChange(5, downX);
                }
                break;
        }
        return true;
    }

    /**
     * 设置数值返回监听器
     *
     * @param listener
     */
    public void setListener(OnValueListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.listener = listener;
    }
}
