/*
 * Backs a list of team members. Each row shows a name, a position, a head image and four icons,
 * and each icon opens a screen for that member. The constructor reads the logged-in user's id from
 * saved login data. getView fills and recycles rows through a tagged ViewHolder. showPopWindow
 * builds a bottom pop-up of actions, anchored to the view given to setView, so setView must be
 * called first.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.JobDescriptionActivity;
import com.hb.qjy.activity.workbench.ability.CompetencyEnquiryActivity;
import com.hb.qjy.activity.workbench.employees.MinePromotePlanActivity;
import com.hb.qjy.activity.workbench.performance.MinePerformanceActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceManageActivity;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.MyTeamBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.widget.CircleImageView;

public class MyTeamAdapter extends BaseListAdapter<MyTeamBean> {
    /**
     * Kept as a field so the pop-up's cancel listener can dismiss the window that showPopWindow
     * created. Each call to showPopWindow replaces it.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Id of the logged-in user, not of any row's member. The pop-up's job-intro action passes it.
     */
    private String uid;
    private View view;

    /**
     * Sets the anchor that showPopWindow uses in showAtLocation. If it is not set, the anchor is
     * null.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Needs login info to be saved already. It reads the "userInfo" JSON string from the
     * "loginInfo" SpUtils store, parses it with Gson into a LoginModifyBean and keeps the nested
     * user's id. Missing or unparsable data would leave nothing to call getUser on.
     */
    public MyTeamAdapter(Activity context) {
        super(context);
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"),
                LoginModifyBean.class);
        uid = loginInfo.getUser().getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its ViewHolder is stored as the tag. A recycled convertView
        // gives back its holder through getTag, so the views are not looked up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_team, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyTeamBean item = mList.get(position);
        holder.tv_name.setText(item.getName());
        holder.tv_position.setText(item.getPosition());

        // Both branches set the visibility. A recycled row would otherwise keep the operate strip
        // state of the member it showed before.
        if (item.show) {
            holder.ll_operate.setVisibility(View.VISIBLE);
        } else {
            holder.ll_operate.setVisibility(View.GONE);
        }

        // Builds the head image URL. An image "abc.png" gives baseUrlImg + "abc.png/userHead". A
        // null or empty image gives baseUrlImg + "empty/userHead", so Glide always gets a URL.
        String s = StringUtils.isEmpty(item.getImage()) ? "empty" : item.getImage();
        String url = Constant.baseUrlImg + s + "/userHead";
        Glide.with(mContext).load(url).into(holder.circleImageView);

        // The listeners are set again on every bind. Each one captures the current item, so a
        // recycled row opens screens for the member it shows now. JobDescriptionActivity gets the
        // member id as "userId" with type 2. The other three screens get it as "uid".
        holder.iv_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, JobDescriptionActivity.class)
                        .putExtra("userId", item.getId()).putExtra("type", 2));
            }
        });
        holder.iv_performance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MinePerformanceActivity.class)
                        .putExtra("uid", item.getId()));
            }
        });
        holder.iv_eva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, CompetencyEnquiryActivity.class)
                        .putExtra("uid", item.getId()));
            }
        });
        holder.iv_grow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MinePromotePlanActivity.class)
                        .putExtra("uid", item.getId()));
            }
        });
        return convertView;
    }

    /**
     * Inflates pop_my_team and wires its action texts, then shows the window full width at the
     * bottom of the anchor view. The job-intro action uses the logged-in user's uid, not a row's
     * member.
     */
    private void showPopWindow(int position) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_my_team, null);
        TextView tv_performance_manage = (TextView) popView.findViewById(R.id.tv_performance_manage);
        TextView tv_caps_eva = (TextView) popView.findViewById(R.id.tv_caps_eva);
        TextView tv_staff_grow = (TextView) popView.findViewById(R.id.tv_staff_grow);
        TextView tv_job_intro = (TextView) popView.findViewById(R.id.tv_job_intro);
        TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tv_performance_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,
                        PerformanceManageActivity.class));
            }
        });

        tv_caps_eva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_staff_grow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_job_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, JobDescriptionActivity.class).putExtra("userId", uid));
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtil.dissmiss();
            }
        });

        // The window is configured as MATCH_PARENT wide and WRAP_CONTENT tall, with an animation
        // style and a rounded white background. It is built before showAtLocation displays it.
        popWindowUtil.makePopupWindow(mContext, popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(view, 0, 0, Gravity.BOTTOM);

    }

    static class ViewHolder {
        @Bind(R.id.item_tv_name)
        TextView tv_name;
        @Bind(R.id.item_tv_position)
        TextView tv_position;
        @Bind(R.id.ll_operate)
        LinearLayout ll_operate;
        @Bind(R.id.item_civ_head)
        CircleImageView circleImageView;
        @Bind(R.id.iv_job)
        ImageView iv_job;
        @Bind(R.id.iv_performance)
        ImageView iv_performance;
        @Bind(R.id.iv_eva)
        ImageView iv_eva;
        @Bind(R.id.iv_grow)
        ImageView iv_grow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
