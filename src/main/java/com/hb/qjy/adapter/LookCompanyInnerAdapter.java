/*
 * Renders one approval record per list row: the approver's name and avatar, the comment parsed as
 * HTML, the approval date, and a coloured result text with an icon. getView reuses a row's
 * ViewHolder through the view tag. It then derives every field from the ApprovalsBean at that
 * position in the inherited mList.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * 审批记录的内部条目
 **/
public class LookCompanyInnerAdapter extends BaseListAdapter<LookCompanyCaseBean.SubListBean.ApprovalsBean> {
    public LookCompanyInnerAdapter(Activity mContext) {
        super(mContext);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only on first use; recycled rows
        // read the holder back, so every field below is set on each call to overwrite values left
        // by an earlier position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_company_inner, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LookCompanyCaseBean.SubListBean.ApprovalsBean approvalsBean = mList.get(position);
        holder.tv_people.setText(approvalsBean.getUser().getName());
        // From API 24 the overload with flags is used; older versions fall back to the
        // single-argument fromHtml.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            holder.tv_description.setText(Html.fromHtml(approvalsBean.getComment(), Html.FROM_HTML_MODE_LEGACY,null,null));
        }else {
            holder.tv_description.setText(Html.fromHtml(approvalsBean.getComment()));
        }
        String url;
        // When StringUtils reports the image as empty, the placeholder segment "empty" is used so
        // the URL keeps its shape; an image "abc" gives baseUrlImg + "abc/userHead".
        if(StringUtils.isEmpty(approvalsBean.getUser().getImage())) {
             url = "empty";
        }else {
             url = approvalsBean.getUser().getImage();
        }
        Glide.with(mContext).load(Constant.baseUrlImg+url+"/userHead").into(holder.circleImageView);
        // The time is formatted with the pattern MM月dd日, that is month and day only; a null
        // approval time shows an empty string.
        if(approvalsBean.getApprovalTime()!=null) {
            holder.tv_time.setText(TimesUtil.stampToDate(approvalsBean.getApprovalTime(), "MM月dd日"));
        }else {
            holder.tv_time.setText("");
        }
        // The divider is hidden only on the last row, INVISIBLE rather than GONE so the row keeps
        // its height.
        if(position == mList.size()-1){
            holder.line.setVisibility(View.INVISIBLE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // A null approval time means the step is still pending, shown as grey "未审批". Otherwise
        // isPass picks green "已同意" with the agree icon or red "需修改" with the disagree icon.
        if(approvalsBean.getApprovalTime()!=null) {
            if (approvalsBean.isPass()) {
                holder.tv_result.setTextColor(mContext.getResources().getColor(R.color.color_green));
                holder.tv_result.setText("已同意");
                holder.imageView.setImageResource(R.drawable.icon_sp_agree);
            } else {
                holder.tv_result.setTextColor(mContext.getResources().getColor(R.color.color_red));
                holder.tv_result.setText("需修改");
                holder.imageView.setImageResource(R.drawable.icon_sp_disagree);
            }
        }else {
            holder.tv_result.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            holder.tv_result.setText("未审批");
            holder.imageView.setImageResource(R.drawable.icon_sp_noselect);
        }
        return convertView;
    }

    /**
     * Holds the seven row views; ButterKnife.bind fills the annotated fields from the row's view.
     */
    static class ViewHolder {
        @Bind(R.id.item_iv)
        ImageView imageView;
        @Bind(R.id.view_line)
        View line;
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;
        @Bind(R.id.item_tv_people)
        TextView tv_people;
        @Bind(R.id.item_tv_result)
        TextView tv_result;
        @Bind(R.id.item_tv_time)
        TextView tv_time;
        @Bind(R.id.item_tv_description)
        TextView tv_description;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
