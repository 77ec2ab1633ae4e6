/*
 * Shows one staff member's improvement advice: a header with the person's and the advice's details
 * above a list of indicators. onCreate binds the views, and initView reads "mid", sets a fixed
 * title and attaches the adapter to the shared data list. getData issues the same
 * findMethodMessage request by "mid" as LookGrowMethodActivity. onNext fills the list from the
 * indicators and the header from the gmethod part of the response.
 */
package com.hb.qjy.activity.workbench.employees;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.LookStaffAdviceHomeAdapter;
import com.hb.qjy.bean.LookGrowMethodBean;
import com.hb.qjy.rxjavautil.Constant;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看员工建议
 */
public class LookStaffAdviceHomeActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.lv)
    MyListView listView;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_department)
    TextView tv_department;
    @Bind(R.id.tv_position)
    TextView tv_position;
    @Bind(R.id.tv_immediate_superior)
    TextView tv_immediate_superior;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_case_name)
    TextView tv_case_name;
    @Bind(R.id.tv_creator)
    TextView tv_creator;
    @Bind(R.id.tv_cycle)
    TextView tv_cycle;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.iv_head)
    RoundedImageView imageViewHead;
    private LookStaffAdviceHomeAdapter adapter;
    /**
     * The same instance the adapter holds from initView; onNext appends to it and then notifies
     * the adapter.
     */
    private List<LookGrowMethodBean.GindicatorsBean> data = new ArrayList<>();
    private String mid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_look_staff_advice_home);
        ButterKnife.bind(this);
        initView();
        // Comes after initView so that onNext finds the adapter and header views ready.
        getData();
    }

    private void initView() {
        mid = getIntent().getStringExtra("mid");
        titleHeaderBar.setTitle("查看员工提升建议");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new LookStaffAdviceHomeAdapter(this);
        adapter.setList(data);
        listView.setAdapter(adapter);
    }

    private void getData() {
        Flowable<LookGrowMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .findMethodMessage(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null && o instanceof LookGrowMethodBean) {
            LookGrowMethodBean growMethodBean = ((LookGrowMethodBean) o);
            List<LookGrowMethodBean.GindicatorsBean> list = growMethodBean.getGindicators();
            LookGrowMethodBean.GmethodBean gmethodBean = growMethodBean.getGmethod();
            // An empty or missing indicator list leaves the list blank, but the header below is
            // still filled.
            if (list != null && list.size() > 0) {
                data.addAll(list);
                adapter.notifyDataSetChanged();
            }
            // The header is written only when the response carries a gmethod; otherwise the text
            // views keep their layout defaults.
            if (gmethodBean != null) {
                tv_name.setText(gmethodBean.getUser().getName());
                tv_department.setText("部门：" +gmethodBean.getUser().getDepartment().getName());
                tv_position.setText("职位：" + gmethodBean.getUser().getPosition());
                // Both the direct-superior line and the advisor line below take the creator's
                // name.
                tv_immediate_superior.setText("直接上级：" + gmethodBean.getCreator().getName());
                tv_case_name.setText(gmethodBean.getName());
                tv_creator.setText("建议人：" + gmethodBean.getCreator().getName());
                // Joins three values with dots. For example, duration 6, durationYear 1 and
                // durationType 2 display as "提升周期：6.1.2".
                tv_cycle.setText("提升周期：" + gmethodBean.getDuration() + "." +
                        gmethodBean.getDurationYear() + "." + gmethodBean.getDurationType());
                tv_time.setText("起止时间：" + gmethodBean.getStartTime() + " — " +
                        gmethodBean.getEndTime());
                // A blank image name is replaced by the literal "empty" so the URL still has a
                // path segment. For example, image "abc" gives baseUrlImg + "abc/userHead".
                String image = StringUtils.isEmpty(gmethodBean.getUser().getImage()) ? "empty" : gmethodBean.getUser().getImage();
                String url = Constant.baseUrlImg + image + "/userHead";
                // Glide loads the head picture asynchronously into the round image view, tied to
                // this activity's lifecycle.
                Glide.with(this).load(url).into(imageViewHead);
            }
        }
    }
}
