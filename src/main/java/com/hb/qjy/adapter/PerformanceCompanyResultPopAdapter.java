/*
 * Lists assessment method names in pop_select_item rows for a popup. Each row keeps a
 * ButterKnife-bound ViewHolder in its tag and sets item_tv_title to the method's name.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.PerformanceCompanyResultBean;
import com.hb.qjy.util.BaseListAdapter;

public class PerformanceCompanyResultPopAdapter extends BaseListAdapter<PerformanceCompanyResultBean.MethodsBean> {

    public PerformanceCompanyResultPopAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New views get a holder stored as their tag; recycled views reuse that tag instead of
        // searching for views again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_select_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText(mList.get(position).getName());
        return convertView;
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        @Bind(R.id.item_tv_title)
        TextView tv_title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
