/*
 * Shows PerformanceManageBean records in a RecyclerView, one row per bean, on top of the
 * FooterAdapter base class. The base supplies the inflater and mList used here. This class
 * switches the footer off, inflates item_performance for each new holder, and copies seven bean
 * values into the holder's TextViews when a row is bound. Every position reports content type 0,
 * so one holder class serves all rows.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.PerformanceManageBean;

public class PerformanceAdapter extends FooterAdapter<PerformanceManageBean> {


    private Context mContext;

    @Override
    public boolean useFooter() {
        return false;
    }

    public PerformanceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it, since RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_performance,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateContentItemViewHolder returns only this ViewHolder type.
        ViewHolder myholder = (ViewHolder) holder;
        final PerformanceManageBean bean = mList.get(position);
        myholder.tv_name.setText(bean.getName());
        myholder.tv_department.setText(bean.getDepartment());
        // The case column is filled from the bean's plan value.
        myholder.tv_case.setText(bean.getPlan());
        myholder.tv_people.setText(bean.getPeople());
        myholder.tv_cycle.setText(bean.getCycle());
        myholder.tv_time.setText(bean.getTime());
        myholder.tv_state.setText(bean.getState());
    }

    @Override
    public int getContentItemType(int position) {
        // A single constant type means any recycled holder can be cast to ViewHolder safely when
        // binding.
        return 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_department)
        TextView tv_department;
        @Bind(R.id.item_tv_case)
        TextView tv_case;
        @Bind(R.id.item_tv_people)
        TextView tv_people;
        @Bind(R.id.item_tv_cycle)
        TextView tv_cycle;
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_tv_state)
        TextView tv_state;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields from itemView in the constructor, so they
            // are set before onBindContentItemView reads them.
            ButterKnife.bind(this,itemView);
        }
    }

}
