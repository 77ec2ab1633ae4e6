/*
 * Clips whatever ImageView draws to a circle centred in the view, with a radius of half the
 * shorter side. Each draw rebuilds the one reused Path from the current size and wraps the
 * parent's drawing in save, clip and restore.
 */
package com.hb.qjy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class CircleImageView extends ImageView {

    private Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero, so nothing is drawn at all, not even an unclipped image.
        if (width == 0 || height == 0) {
            return;
        }
        path.reset();
        // For a 200 by 100 view the circle is centred at (100, 50) with radius 50, so the left and
        // right ends of the image are cut away.
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring drops the clip, so anything the view draws after onDraw is not cut to the
        // circle.
        canvas.restore();
    }
}
