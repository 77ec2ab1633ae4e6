/*
 * Feeds a ListView of SubListBean entries and expands only the row at currentPosition. getView
 * reuses convertView through its tag. It then either fills that row's request text, creator
 * avatar, name, date and nested approvals list, or hides the row's content layout.
 * setCurrentPosition moves the expanded row. toChinese turns an entry's cycle number into Chinese
 * numerals for the ordinal labels.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.LookCompanyCaseBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.MyListView;

import java.util.List;

public class LookApprovalProcessAdapter extends BaseListAdapter<LookCompanyCaseBean.SubListBean> {

    /**
     * Index of the row shown expanded. It is 0 by default, so the first entry is open until
     * setCurrentPosition changes it.
     */
    private int currentPosition = 0;

    public LookApprovalProcessAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder is stored as the tag on first inflation, so recycled rows skip the
        // ButterKnife lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_company_approval, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (this.currentPosition == position) {
            holder.layout.setVisibility(View.VISIBLE);
            LookCompanyCaseBean.SubListBean itemData = mList.get(position);
            holder.request_count.setText("第" + toChinese(String.valueOf(itemData.getCycle())) + "次审批请示");
            // The fromHtml overload that takes flags exists from API level N; older devices use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.tv_approval_request.setText(Html.fromHtml(itemData.getComment(), Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                holder.tv_approval_request.setText(Html.fromHtml(itemData.getComment()));
            }
            // An empty creator image path is replaced by the segment empty, so the URL keeps the
            // baseUrlImg, path, /userHead shape.
            String img = StringUtils.isEmpty(itemData.getCreator().getImage()) ? "empty" : itemData.getCreator().getImage();
            Glide.with(mContext).load(Constant.baseUrlImg + img + "/userHead").into(holder.circleImageView);
            holder.tv_name.setText(itemData.getCreator().getName());
            holder.tv_time.setText(TimesUtil.stampToDate(itemData.getCreateTime(), "MM月dd日"));
            List<LookCompanyCaseBean.SubListBean.ApprovalsBean> approvalsBeanList = itemData.getApprovals();
            if (approvalsBeanList != null && approvalsBeanList.size() > 0) {
                // A new inner adapter is built on every bind of the expanded row. Clearing the
                // adapter in the other branch keeps a recycled view from showing another entry's
                // approvals.
                LookCompanyInnerAdapter adapter = new LookCompanyInnerAdapter(mContext);
                adapter.setList(approvalsBeanList);
                holder.myListView.setAdapter(adapter);
            } else {
                holder.myListView.setAdapter(null);
                holder.tv_approval_suggest_count.setText("");
            }
            // For a non-empty list the suggestion label gets the same ordinal as the request
            // label. An empty list leaves the text cleared above.
            if (approvalsBeanList != null) {
                for (int i = 0; i < approvalsBeanList.size(); i++) {
                    holder.tv_approval_suggest_count.setText("第" + toChinese(String.valueOf(itemData.getCycle())) + "次审批意见");
                }
            }
        } else {
            // Collapsed rows keep their view but hide the content layout. Their earlier texts stay
            // in place until the row is expanded again.
            holder.layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_civ)
        CircleImageView circleImageView;
        @Bind(R.id.item_tv_approval_request_count)
        TextView request_count;
        @Bind(R.id.item_tv_approval_request)
        TextView tv_approval_request;
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_tv_approval_suggest_count)
        TextView tv_approval_suggest_count;
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.my_list)
        MyListView myListView;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
    // Spells out a digit string in Chinese numerals, digit by digit with place units
    private String toChinese(String str) {
        String[] s1 = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
        String[] s2 = { "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千" };

        String result = "";

        // Example for "12": n is 2. At i=0 the digit is 1, which is nonzero and not last, so it
        // adds s1[1] plus s2[0], giving 一十. At i=1, the last digit, it adds s1[2], giving 二. The
        // result is 一十二. The unit index n - 2 - i counts down from the highest place, and s2's
        // eleven units cover inputs of up to twelve digits.
        int n = str.length();

        for (int i = 0; i < n; i++) {

            // Subtracting '0' assumes every character is a decimal digit, as String.valueOf of a
            // non-negative int produces.
            int num = str.charAt(i) - '0';

            if (i != n - 1 && num != 0) {

                result += s1[num] + s2[n - 2 - i];

            } else {

                result += s1[num];

            }}

        return result;

    }
}
