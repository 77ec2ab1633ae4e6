/*
 * Abstract RecyclerView adapter that adds one footer row after the content items when useFooter()
 * returns true. Subclasses supply the content view types, holders and binding. Content types are
 * shifted by TYPE_ADAPTEE_OFFSET so they stay apart from TYPE_FOOTER, and the shift is undone
 * before onCreateContentItemViewHolder. The footer button reads "下一步" or "提交" depending on flag.
 * Each footer bind posts a sticky EventBus event with the tab position and count, and a click
 * reports whether this tab is the last one, so setTabPosition and setCount should be called before
 * the footer binds.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.bean.EventBusInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * RecyclerView泛型Adapter
 *
 */
public abstract class CapsFooterAdapter<T> extends BaseAnimAdapter {

    /**
     * Integer.MIN_VALUE marks the footer, while content types are returned plus
     * TYPE_ADAPTEE_OFFSET, so a subclass type of 0 becomes 2.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;  //设置脚布局
    private static final int TYPE_ADAPTEE_OFFSET = 2;

    public LayoutInflater inflater;
    protected Context mContext;

    protected ArrayList<T> mList;
    private boolean canLoadMore = false;            //是否能加载更多
    private boolean showNotify = true;
    private int flag = 1;
    private int tabPosition;
    private int count;

    public CapsFooterAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * The footer type is checked first; any other type has the offset subtracted, so subclasses
     * see their own type values.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_FOOTER
                ? onCreateFooterViewHolder(parent, viewType)
                : onCreateContentItemViewHolder(parent, viewType - TYPE_ADAPTEE_OFFSET);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The footer is bound only at the position one past the last content item and only when
        // the holder really has the footer type; everything else goes to the subclass.
        if(position == getContentItemCount() && holder.getItemViewType() == TYPE_FOOTER) {
            onBindFooterView(holder,position);
        }
        else {
            onBindContentItemView(holder,position);
        }
    }



    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In grid layouts the footer spans every column, while content items take one span each.
        if(layoutManager instanceof GridLayoutManager) {

            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }


    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if(lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In staggered grids the holder at the position equal to the content count, the
            // footer, is made full-span; all others are reset to a single span.
            p.setFullSpan(holder.getLayoutPosition() == getContentItemCount());
        }
    }

    /**
     * The count is the content count plus one when the footer is used; with a null list and the
     * footer on, it is 1 and only the footer shows.
     */
    @Override
    public int getItemCount() {
        int itemCount = getContentItemCount();
        if(useFooter()) {
            itemCount ++;
        }
        return itemCount;
    }

    /**
     * Stores the given list reference as is and redraws every row.
     */
    public void setList(ArrayList<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * E.g. with 5 items and the footer on, position 5 gives TYPE_FOOTER and positions 0 to 4 give
     * their content type + 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position == getContentItemCount() && useFooter()
                ? TYPE_FOOTER
                : getContentItemType(position) + TYPE_ADAPTEE_OFFSET;
    }




    public abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);
    public abstract void onBindContentItemView(RecyclerView.ViewHolder holder, int position);
    public abstract boolean useFooter(); //是否显示 底部View
    public abstract int getContentItemType(int position);



    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setShowNotify(boolean showNotify){
        this.showNotify = showNotify;
    }
    public boolean isShowNotify(){
        return showNotify;
    }

    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // 在这创建一个布局
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_caps_footer, parent, false);
        ViewHolderFooter vh = new ViewHolderFooter(v);
        return  vh;
    }

    /**
     * Runs on every footer bind, so the sticky event is posted again each time the footer is
     * rebound.
     */
    public void onBindFooterView(RecyclerView.ViewHolder holder,final int position){
        ViewHolderFooter footerHolder = (ViewHolderFooter) holder;
        if(isShowNotify()){
            footerHolder.textView.setVisibility(View.VISIBLE);
            // A flag of 1 shows "下一步"; any other value shows "提交".
            if (flag==1){
                footerHolder.textView.setText("下一步");
            }else {
                footerHolder.textView.setText("提交");
            }
            Bundle bundle = new Bundle();
            bundle.putString("flag","CapsFooterAdapter");
            bundle.putInt("position",tabPosition);
            bundle.putInt("count", count);
            // isCommit is true only when tabPosition is the last tab index, count − 1; e.g. count
            // 3 makes tab 2 the commit tab.
            bundle.putBoolean("isCommit",tabPosition == count-1 ? true : false);
            EventBus.getDefault().postSticky(new EventBusInfo(bundle));
            // The click handler reads tabPosition and count when clicked, not when bound, so later
            // setter calls change what it reports.
            footerHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(commitClickListener != null){
                        commitClickListener.onCommitClick(tabPosition==count-1 ? true : false);
                    }
                }
            });
        }else{
            footerHolder.textView.setVisibility(View.GONE);
        }

    }
    /**
     * A null list counts as empty.
     */
    public int getContentItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Redraws so the footer text follows the new flag.
     */
    public void setFlag(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    /**
     * 底部ViewHolder
     */
    private static class ViewHolderFooter extends RecyclerView.ViewHolder {
        public TextView textView;
        public ViewHolderFooter(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.tv_commit);
        }
    }

    private OnCommitClickListener commitClickListener;
    public  interface OnCommitClickListener{
        void onCommitClick(boolean isCommit);
    }


    public void setCommitClickListener(OnCommitClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

    public void setTabPosition(int tabPosition){
        this.tabPosition=tabPosition;
    }

    public void setCount(int count){
        this.count=count;
    }



}
