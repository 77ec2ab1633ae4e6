/*
 * Base for ListView/GridView adapters. It holds the item list, an inflater and the activity;
 * subclasses supply getView. Counts, items and ids come straight from the list by position.
 */
package com.hb.qjy.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 适配器基类，子类实现 getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();
    protected LayoutInflater inflater;
    protected Activity mContext;

    public BaseListAdapter(Activity context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up after
        // notifyDataSetChanged. A null becomes an empty list, so getCount returns 0.
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Still guards null, because subclasses can assign mList directly.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // No bounds check: a position outside 0..size-1 throws IndexOutOfBoundsException.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever items are inserted or removed.
        return position;
    }
}
