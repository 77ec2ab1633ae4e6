/*
 * Base RecyclerView adapter that holds a list of T and can append a footer row reporting loading
 * state. Subclasses supply the content view holders, binding, a content view type and whether the
 * footer is used, and this class maps positions and view types between the two. The footer sits at
 * the index equal to the list size. Its text and visibility come from canLoadMore and showNotify,
 * which the caller sets before refreshing the adapter.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.qjy.R;

import java.util.List;

/**
 * RecyclerView泛型Adapter，带加载更多的脚布局
 *
 */
public abstract class FooterAdapter<T> extends BaseAnimAdapter {

    /**
     * Integer.MIN_VALUE marks the footer, and content types are shifted by the offset so they
     * never collide with it. For example, content type 0 becomes view type 2 here and is turned
     * back into 0 for onCreateContentItemViewHolder.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;  //设置脚布局
    private static final int TYPE_ADAPTEE_OFFSET = 2;

    public LayoutInflater inflater;

    /**
     * Holds the caller's own list reference from setList; it may be null, which counts as zero
     * content rows.
     */
    protected List<T> mList;
    private boolean canLoadMore = false;            //是否能加载更多
    private boolean showNotify = false;

    public FooterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer uses an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_footer, parent, false)) {
            };
        }
        return onCreateContentItemViewHolder(parent, viewType - TYPE_ADAPTEE_OFFSET);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class is called for every row, footer included, before the row-specific
        // binding.
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() == TYPE_FOOTER) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_footer);
            // The footer is hidden unless showNotify is set; when shown, its text reads loading
            // while canLoadMore is true and no more items otherwise.
            textView.setVisibility(isShowNotify() ? View.VISIBLE : View.GONE);
            textView.setText(canLoadMore ? "正在加载..." : "没有更多了");
        } else {
            onBindContentItemView(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = getContentItemCount();
        if (useFooter()) {
            itemCount++;
        }
        return itemCount;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and the footer on, positions 0 to 4 are content and position 5 is the
        // footer; with the footer off, no position maps to TYPE_FOOTER.
        return position == getContentItemCount() && useFooter()
                ? TYPE_FOOTER
                : getContentItemType(position) + TYPE_ADAPTEE_OFFSET;
    }

    public abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindContentItemView(RecyclerView.ViewHolder holder, int position);
    public abstract boolean useFooter(); //是否显示 底部View
    public abstract int getContentItemType(int position);

    /**
     * This setter and setShowNotify do not notify the adapter; the footer shows the new value only
     * the next time it is bound.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
    }

    public boolean isShowNotify() {
        return showNotify;
    }

    public int getContentItemCount() {
        return mList != null ? mList.size() : 0;
    }
}
