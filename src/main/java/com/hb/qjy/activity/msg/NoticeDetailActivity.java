/*
 * Shows one notice in full. initView reads the notice id from the launching intent and fills in
 * the company name from the saved login info. getData then requests that notice, so the two must
 * run in this order. onNext copies the reply's title, position, author, date and HTML content into
 * the text views.
 */
package com.hb.qjy.activity.msg;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.NoticeDetailBean;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.widget.CircleImageView;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

public class NoticeDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_content)
    TextView tv_content;

    @Bind(R.id.tv_dep)
    TextView tv_dep;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.civ_head)
    CircleImageView circleImageView;

    @Bind(R.id.tv_company)
    TextView tv_company;

    private String nid;

    private String company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView(){

        titleHeaderBar.setTitle("通知");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // NoticeActivity sets this extra when a row is tapped; getData sends it as the notice to
        // load.
        nid = getIntent().getStringExtra("nid");

        SpUtils sp = new SpUtils("loginInfo");
        // The saved user info is a JSON string in the loginInfo preferences under userInfo, which
        // Gson parses into LoginModifyBean; the company shown is the name of the parent of the
        // user's department.
        LoginModifyBean loginModifyBean = new Gson().fromJson(sp.getString("userInfo"),
                LoginModifyBean.class);
        company = loginModifyBean.getDepartment().getParent().getName();

        tv_company.setText(company);
    }

    private void getData(){

        Flowable<NoticeDetailBean> flowable = RetrofitApi.getInstance()
                .getRetrofit(RxJavaInterface.class)
                .loadNotice(nid);




        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),false));

        flowableList.add(flowable);

    }

    @Override
    public void onNext(Object data) {
        super.onNext(data);

        // Only NoticeDetailBean replies are handled; any other reply leaves the views as they are.
        if(data != null && data instanceof NoticeDetailBean){

            NoticeDetailBean detailBean = (NoticeDetailBean)data;

            if(detailBean != null){

                //通知
                NoticeDetailBean.NoticeBean noticeBean = detailBean.getNotice();
                if(noticeBean != null){
                    tv_title.setText(noticeBean.getTitle());
                    tv_dep.setText(noticeBean.getPosition());
                    tv_name.setText(noticeBean.getUser());
                    // Only the date part of the notice time is shown, in yyyy-MM-dd form.
                    tv_time.setText(TimesUtil.stampToDate(noticeBean.getTime(),"yyyy-MM-dd"));
                }

                //通知内容
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // On API 24 and above, fromHtml with flags 0 uses the legacy parsing mode,
                    // with no image getter or tag handler; older versions only have the
                    // single-argument form.
                    if (!StringUtils.isEmpty(detailBean.getContent())){
                        tv_content.setText(Html.fromHtml(detailBean.getContent(),0,null,null));
                    }
                } else {
                    // Empty content leaves tv_content as it is.
                    if (!StringUtils.isEmpty(detailBean.getContent())){
                        tv_content.setText(Html.fromHtml(detailBean.getContent()));
                    }
                }
            }
        }

    }
}
