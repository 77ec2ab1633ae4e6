/*
 * Fades a row in over 300 ms the first time a position further down than any before is bound.
 */
package com.hb.qjy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.animation.AlphaAnimation;

/**
 * 带列表项渐显动画的RecyclerView Adapter
 */
public abstract class BaseAnimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Highest position animated so far; it starts at -1 so that position 0 also animates.
     */
    private int lastPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows bound again on the way back up are not animated; for example, after rows 0 to 5
        // have faded in, binding row 3 again shows no fade.
        if (position > lastPosition) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }
}
