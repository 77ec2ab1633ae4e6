/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates the layout that a subclass picks for
 * each view type into a BaseViewHolder, and onBindViewHolder passes every position straight to the
 * subclass's bindData. The item count comes from the shared dataList. Each holder caches the child
 * views it looks up by id, so later binds skip findViewById.
 */
package com.hb.qjy.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类，子类给出布局并绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter<T>.BaseViewHolder> {

    protected List<T> dataList;
    protected Context context;

    public BaseRecyclerAdapter(List<T> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, but the parent is
        // still passed so the layout's root layout params take effect.
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero items instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        private SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // A miss is looked up once and then cached. An id that is not in the item view caches
            // null, and because get returns null for it, it is searched again on the next call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails with
            // ClassCastException where the caller assigns the result.
            return (V) view;
        }
    }
}
