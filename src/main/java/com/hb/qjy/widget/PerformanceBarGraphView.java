/*
 * Draws a fixed bar chart entirely from hard-coded pixel coordinates: two axes meeting at (50,
 * 500), labelled y-axis ticks, six category labels under the x-axis, four blue bars and red value
 * labels above them. Nothing is read from data or from the view's size, so the output is the same
 * on every draw.
 */
package com.hb.qjy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class PerformanceBarGraphView extends View {

    private Paint paint;

    public PerformanceBarGraphView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize((float) 30);

        canvas.drawLine(50,100,50,500,paint);// 竖

        canvas.drawLine(50,500,450,500,paint);// 横


        paint.setTextSize((float) 25);
        // Each tick sits at y = 500 - value, one pixel per unit, so the tick for 100 lands at y =
        // 400.
        int[] array = {0,20,40,60,80,100};
        for (int i = 0; i < array.length; i++) {
            canvas.drawLine(50, 500 - array[i], 54, 500 - array[i], paint);
            canvas.drawText("" + array[i], 10, 500 - array[i], paint);
        }

        String[] array2 = {"2020年上半年绩效考核方案","2020年上半年绩效考核方案","2020年上半年绩效考核方案","2020年上半年绩效考核方案","2020年上半年绩效考核方案","2020年上半年绩效考核方案"};
        // Each label starts 70 px to the right of its offset, at baseline 520 below the x-axis;
        // for example, the second label starts at x = 170.
        int[] year_array = {0, 100 ,200 ,300 ,400 ,500};
        for (int i = 0; i < array2.length; i++) {
            canvas.drawText(array2[i], year_array[i]+70, 520, paint);
        }

        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        // Each bar's height matches its red label: 500 - 444 = 56 gives "56.0", and the other bars
        // are 100, 200 and 300 px tall.
        canvas.drawRect(new Rect(90,444,110,500),paint);
        canvas.drawRect(new Rect(190,400,210,500),paint);
        canvas.drawRect(new Rect(290,300,310,500),paint);
        canvas.drawRect(new Rect(390,200,410,500),paint);

        paint.setColor(Color.RED);
        // Each value is drawn 2 px above its bar's top and 10 px left of the bar's left edge.
        canvas.drawText("56.0", 80,442,paint);
        canvas.drawText("100.0", 180,398,paint);
        canvas.drawText("200.0", 280,298,paint);
        canvas.drawText("300.0", 380,198,paint);


    }
}
