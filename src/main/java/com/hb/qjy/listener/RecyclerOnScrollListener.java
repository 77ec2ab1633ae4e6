/*
 * RecyclerView scroll listener that calls onLoadMore when scrolling stops with the last adapter
 * item laid out, provided the latest scroll moved forward. onScrolled records the direction in
 * isSlidingToLast and, if a SwipeRefreshLayout is set, enables pull-to-refresh only while the
 * first attached child's top is not above the view. onScrollStateChanged reads the recorded
 * direction when the state becomes idle. Subclasses supply onLoadMore.
 */
package com.hb.qjy.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public abstract class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = RecyclerOnScrollListener.class.getSimpleName();
    private SwipeRefreshLayout swipeRefreshLayout;

    /** 获取是否可以滑动的swipeRefreshLayout. */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /** 设置是否可以滑动的swipeRefreshLayout. */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    /**
     * Set by each onScrolled call: true when dx or dy is positive, false otherwise, so a final
     * upward or zero-distance scroll blocks the load.
     */
    boolean isSlidingToLast = false;
    /** 滑动状态改变. */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 当不滑动时
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            //获取最后一个子View
            View lastVisibleItemView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
            if(lastVisibleItemView != null){
                int lastVisibleItemPosition = lastVisibleItemView.getBottom();
                int recyclerViewBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int ItemValue = recyclerView.getLayoutManager().getPosition(lastVisibleItemView);
                 if (isSlidingToLast) {
                     // Compares the adapter position of the last laid-out child with the final
                     // index, not pixel bottoms: with 20 items, reaching position 19 triggers
                     // onLoadMore.
                     if(ItemValue == recyclerView.getLayoutManager().getItemCount()-1){
                        Log.i("RECYCLEVIEW","滑动到底部了");
                        onLoadMore();
                    }
                }
            }
        }
    }
    /** 当recyclerView正在滑动时调用，dy表示上下， dx表示左右. */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //第一个可见位置的Top
        int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                0 : recyclerView.getChildAt(0).getTop();

        // Example: a first child with top -12 disables the refresh gesture, and top 0 enables it;
        // an empty RecyclerView counts as top 0, so refresh stays enabled.
        if (swipeRefreshLayout != null) {
            // 判断子View是否滑动到顶部
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
        }
        if(dx > 0 || dy > 0){
            isSlidingToLast = true;
        }else{
            isSlidingToLast = false;
        }
    }

    /** 加载更多操作
     */
    public abstract void onLoadMore();
}
