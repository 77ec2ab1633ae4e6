/*
 * Shows performance complaint entries in a RecyclerView through BaseRecyclerAdapter, each row with
 * the complainant's name and department, the HTML-formatted content, a date, and an avatar loaded
 * by Glide. All rows use the item_appreval layout.
 */
package com.hb.qjy.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.bean.PerformanceComplaintContentBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseRecyclerAdapter;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

import java.util.List;

public class ComplaintAdapter extends BaseRecyclerAdapter<PerformanceComplaintContentBean> {

    public ComplaintAdapter(List<PerformanceComplaintContentBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_appreval;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ImageView itemIv = holder.getView(R.id.item_iv);
        View line = holder.getView(R.id.view_line);
        CircleImageView iv_head = holder.getView(R.id.item_civ_head);
        TextView tv_people = holder.getView(R.id.item_tv_people);
        TextView tv_description = holder.getView(R.id.item_tv_description);
        TextView tv_time = holder.getView(R.id.item_tv_time);
        PerformanceComplaintContentBean item = dataList.get(position);
        tv_people.setText(item.getUser().getName()+"("+item.getUser().getDepartment().getName()+")");
        // On API 24 and later, the flags overload of fromHtml is used with legacy mode; older
        // versions use the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_description.setText(Html.fromHtml( item.getContent(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            tv_description.setText(Html.fromHtml(item.getContent()));
        }
        // Keeps only the text before the first space, which drops any time part that follows the
        // date.
        tv_time.setText(item.getCreateTime().split(" ")[0]);
        // The divider is hidden only on the last row. It is set visible again otherwise because
        // rows are reused.
        if(position==dataList.size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        // A blank image name is replaced by "empty", so the URL still has the form baseUrlImg +
        // name + "/userHead".
        String img = StringUtils.isEmpty(item.getUser().getImage()) ? "empty" : item.getUser().getImage();
        String imgurl = Constant.baseUrlImg + img + "/userHead";
        Glide.with(context).load(imgurl).into(iv_head);

    }

}
