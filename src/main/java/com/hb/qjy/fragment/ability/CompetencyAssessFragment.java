/*
 * Shows a paged, filterable list of competency-assessment plans and lets the user open, delete or
 * send a reminder for a plan. Department, time and status filters are held in fields that every
 * list request reads, and each request goes through HttpUtil with this fragment as the subscriber
 * owner. All responses come back through the single onNext override, which tells them apart by
 * their runtime type. The department list is loaded once, when the fragment first becomes visible,
 * and the plan list is reloaded from page one on each resume. The fields update and pageNo are
 * shared between the request and response sides of paging.
 */
package com.hb.qjy.fragment.ability;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.workbench.ability.CompetencyAssessActivity;
import com.hb.qjy.adapter.CompetencyAssAdapter;
import com.hb.qjy.bean.ComDepsBean;
import com.hb.qjy.bean.CompetencyAssBean;
import com.hb.qjy.bean.EvaDelMethodBean;
import com.hb.qjy.bean.EvaRemindBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.listener.RecyclerOnScrollListener;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:能力评估
 */


public class CompetencyAssessFragment extends LazyLoadBaseFragment {


    /**
     * Pull-to-refresh wrapper around the list; showNoData hides it and shows the empty view when
     * no plans are loaded.
     */
    @Bind(R.id.srl)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.rl)
    RecyclerView recyclerView;
    @Bind(R.id.tv_select_department)
    TextView tv_select_department;
    @Bind(R.id.tv_select_time)
    TextView tv_select_time;
    @Bind(R.id.tv_select_state)
    TextView tv_select_state;
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.layout)
    LinearLayout layout;

    @Bind(R.id.ll_select_dep)
    LinearLayout ll_select_dep;
    @Bind(R.id.empty)
    View empty;






    /**
     * Number of plans asked for per page; it is sent as a string on every list request.
     */
    private int pageSize = 8;
    /**
     * Next page to request. It is reset to 1 by a refreshing request and incremented after every
     * plan-list response, including an empty one.
     */
    private int pageNo = 1;
    /**
     * Set by getData and read in onNext to decide whether the response replaces the list or is
     * appended to it.
     */
    private boolean update = true;
    private CompetencyAssAdapter adapter;
    private String type;
    private String deptId;
    private String userId;
    /**
     * Plan id for the next delete or remind call; each adapter callback sets it just before it
     * makes the request.
     */
    private String mid;//方案id

    private String timeStr;//时间状态
    /**
     * Comma-separated status codes sent with the list request; the state popup replaces it with
     * "0", "1", "2" or "0,1,2".
     */
    private String statusStr = "1,2";//方案状态
    /**
     * Backing list passed to the adapter; onNext clears it on a refresh and appends each page to
     * it.
     */
    private ArrayList<CompetencyAssBean.ListBean> data = new ArrayList<>();
    /**
     * Department choices for the filter popup; only departments at level 1 are added.
     */
    private List<ComDepsBean> departmentList = new ArrayList<>();

    private Activity activity;
    private PopWindowUtil popWindowUtil;

    /**
     * Puts the type into the arguments bundle; initView reads it back and shows the department
     * filter only for "1".
     */
    public static CompetencyAssessFragment newInstance(String type) {
        CompetencyAssessFragment fragment = new CompetencyAssessFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as an Activity because it is used for the adapter, intents, progress
        // dialogs, toasts and popups.
        activity = (Activity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_competency_assess;
    }

    @Override
    protected void initView(View rootView) {
        initView();
    }

    /**
     * The department list is needed only for the popup, so it is fetched once on first visibility
     * and not on every resume.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getDepartments();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Each resume reloads from page one, so list changes made in the detail screen appear when
        // the user comes back.
        getData(true);
    }


    private void initView() {

        if (getArguments() != null) {
            type = getArguments().getString("type");

            if (type.equals("1")) {
                ll_select_dep.setVisibility(View.VISIBLE);

            } else {
                ll_select_dep.setVisibility(View.GONE);

            }
        }


        // Reads the stored login JSON to get the current user's id, which the adapter receives.
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();

        adapter = new CompetencyAssAdapter(activity,userId);
        adapter.setList(data);
        // Load more starts enabled; onNext then turns it on or off by comparing pageNo with the
        // total page count.
        adapter.setCanLoadMore(true);
        adapter.setLayout(layout);
        LinearLayoutManager rvManager = new LinearLayoutManager(activity);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(rvManager);
        recyclerView.setAdapter(adapter);
        initListener();


        // The clicked position is used as an index into data, and that row's id is sent to the
        // detail screen as extra "mid".
        adapter.setOnItemClickListener(new CompetencyAssAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CompetencyAssBean.ListBean item = data.get(position);
                String caseId = item.getId();

                activity.startActivity(new Intent(activity, CompetencyAssessActivity.class).putExtra("mid",caseId));


            }
        });

    }

    private void initListener() {

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });

        // When the scroll listener asks for more, a page is fetched only while the adapter still
        // allows loading more.
        recyclerView.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (adapter.isCanLoadMore()) {
                    getData(false);
                }
            }
        });


        // The delete and remind callbacks both write the shared mid field before they fire their
        // request, so each request uses the id of the row that was just tapped.
        adapter.setOnDelListener(new CompetencyAssAdapter.OnDelListener() {
            @Override
            public void onDel(String cid) {
                mid = cid;
                delCmethod();
            }
        });

        adapter.setOnRemindListener(new CompetencyAssAdapter.OnRemindListener() {
            @Override
            public void onRemind(String cid) {
                mid = cid;

                remind();
            }
        });
    }



    /**
     * 获取能力评估方案列表
     */
    public void getData(boolean isUpdate) {
        // Stores the mode in the shared field because the response is handled later in onNext,
        // which needs to know whether to replace or append.
        update = isUpdate;
        if (update)
            pageNo = 1;

        // Sends the current department, time and status filters with the page number and page
        // size, all as strings.
        Flowable<CompetencyAssBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .loadCmethods(deptId, timeStr, statusStr, String.valueOf(pageNo), String.valueOf(pageSize));
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true) {
            @Override
            public void onError(Throwable e) {
                // On failure the refresh spinner is stopped here, because onNext, which would
                // otherwise stop it, is never called.
                super.onError(e);
                stopRefresh();
            }
        });
        // The request is added to the list held by the base fragment, as every request in this
        // class is.
        flowableList.add(flowable);
    }



    //获取部门列表
    public void getDepartments() {
        // The response is a plain List, which onNext handles in its final else branch.
        Flowable<List<ComDepsBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getComDeps();
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    /**
     * 删除方案
     */
    private void delCmethod() {

        // Deletes the plan whose id is in mid; on success onNext reloads the list from page one.
        Flowable<EvaDelMethodBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .delCmethod(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }


    /**
     * 提醒
     */
    private void remind() {

        // Sends a reminder for the plan whose id is in mid; onNext shows a toast when the response
        // arrives.
        Flowable<EvaRemindBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .remind(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }



    /**
     * 刷新
     */
    private void doRefresh() {

        // Shows the spinner and turns off pulling before the request; getData(true) also sets
        // pageNo back to 1.
        startRefresh();
        pageNo = 1;
        getData(true);


    }

    //开始刷新
    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted to the view's queue so the spinner is shown after the view has been laid out.
            // Disabling the container keeps a second pull from starting while the load is running.
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    //停止刷新
    private void stopRefresh() {
        // Undoes startRefresh. It is called when a refreshing response arrives or when a list
        // request fails.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }


    @Override
    public void onNext(Object o) {
        super.onNext(o);

        if (o != null) {

                // Responses are told apart by runtime type. Anything that is not a plan list,
                // reminder or delete result is cast to a department list.
                if (o instanceof CompetencyAssBean) {//能力评估方案列表
                    CompetencyAssBean staffBean = (CompetencyAssBean) o;
                    if (staffBean != null) {
                        List<CompetencyAssBean.ListBean> list = staffBean.getList();
                        // On a refresh the old rows are removed only when the response arrives, so
                        // the previous list stays on screen while the request runs.
                        if (update) {
                            data.clear();
                            stopRefresh();
                        }

                        if (list != null && list.size() > 0) {
                            data.addAll(list);
                            // Example: with pageNo 1 and totalPage 3, loading more stays on and
                            // pageNo becomes 2. On page 3, 3 < 3 is false, so loading more is
                            // turned off and pageNo becomes 4. An empty page leaves the flag as it
                            // was.
                            if (pageNo < staffBean.getTotalPage()) {
                                adapter.setCanLoadMore(true);
                            } else {
                                adapter.setCanLoadMore(false);
                            }
                        }

                        // pageNo advances after every list response, even an empty one.
                        pageNo++;
                        showNoData();
                        adapter.notifyDataSetChanged();
                    }
                } else if (o instanceof EvaRemindBean) {//提醒
                    EvaRemindBean evaRemindBean = (EvaRemindBean) o;
                    if (evaRemindBean != null) {
                        ToastUtil.showShortMessage(activity, "提醒成功");

                    }
                } else if (o instanceof EvaDelMethodBean) {//删除
                    EvaDelMethodBean delMethodBean = (EvaDelMethodBean) o;

                    if (delMethodBean != null) {
                        // The list is reloaded from page one only when the server reports that the
                        // delete happened; otherwise only a failure toast is shown.
                        if (delMethodBean.isDel()) {
                            ToastUtil.showShortMessage(activity, "删除成功");
                            getData(true);
                        } else {
                            ToastUtil.showShortMessage(activity, "删除失败");

                        }

                    }
                } else {//部门列表

                    List<ComDepsBean> departmentsBean = (List<ComDepsBean>) o;

                    // An empty or null response leaves the previous departmentList unchanged;
                    // otherwise the old entries are cleared before the new ones are added.
                    if (departmentsBean != null && departmentsBean != null && departmentsBean.size() > 0) {
                        if (departmentList != null && departmentList.size() > 0) {
                            departmentList.clear();
                        }

                        for (ComDepsBean comDepsBean : departmentsBean) {
                            // Team-leader entries are renamed before the level check, so a renamed
                            // entry still appears only if it is at level 1.
                            if (comDepsBean.isTeamLeader()) {
                                comDepsBean.setName("高层/中层");//判断是否是队长
                            }
                            // Only level-1 departments are offered in the filter popup.
                            if (comDepsBean.getLevel() == 1) {
                                departmentList.add(comDepsBean);

                            }

                        }

                    }
                }


        }


    }


    /**
     * Each filter header opens its own popup. Each popup creates a new PopWindowUtil and stores it
     * in popWindowUtil, which its click handlers use to dismiss it.
     */
    @OnClick({R.id.ll_select_dep, R.id.ll_select_state, R.id.ll_select_time})
    void onUClick(View view) {

        switch (view.getId()) {

            case R.id.ll_select_dep://选择部门
                showDepartmentPop();

                break;
            case R.id.ll_select_state://选择状态
                showStatePop();
                break;

            case R.id.ll_select_time://选择时间
                showTimePop();
                break;
            default:
                break;


        }

    }






    /**
     * 部门选择弹窗
     */
    private void showDepartmentPop() {
        // A new popup is built every time, and it binds to the departmentList that exists at that
        // moment.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_assess_dep, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        TextView textView = (TextView) popView.findViewById(R.id.tv_all);


        PopDepartmentAdapter popDepartmentAdapter = new PopDepartmentAdapter(activity);
        popDepartmentAdapter.setList(departmentList);
        listView.setAdapter(popDepartmentAdapter);


        // The "all" entry sets deptId to an empty string, while before any choice deptId is null;
        // then it reloads from page one.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deptId = "";
                tv_select_department.setText("请选择评估对象");
                getData(true);
                popWindowUtil.dissmiss();

            }
        });
        // The department popup is given half the screen height, and both popups are dropped below
        // the filter bar.
        popWindowUtil.makePopupWindow(activity, popView, -1, ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);


        // The clicked position is used as an index into departmentList, which is the same list the
        // popup adapter was given.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComDepsBean depsBean = departmentList.get(position);
                deptId = depsBean.getId();
                getData(true);
                tv_select_department.setText(depsBean.getName());
                popWindowUtil.dissmiss();

            }
        });


    }


    /**
     * 时间选择弹窗
     */
    private void showTimePop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_ability_time, null);

        TextView tv_select = (TextView) popView.findViewById(R.id.tv_select);
        TextView tv_one_month = (TextView) popView.findViewById(R.id.tv_one_month);
        TextView tv_three_month = (TextView) popView.findViewById(R.id.tv_three_month);
        TextView tv_half_year = (TextView) popView.findViewById(R.id.tv_half_year);
        TextView tv_one_year = (TextView) popView.findViewById(R.id.tv_one_year);
        TextView tv_more_than_year = (TextView) popView.findViewById(R.id.tv_more_than_year);


        // Each time option stores the same text it shows as timeStr, and that text is sent as the
        // time filter. The clear option sends an empty string.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeStr = "";
                tv_select_time.setText("请选择时间");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });

        tv_one_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeStr = "一个月";
                tv_select_time.setText("一个月");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });

        tv_three_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeStr = "三个月";
                tv_select_time.setText("三个月");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });

        tv_half_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeStr = "半年";
                tv_select_time.setText("半年");

                getData(true);
                popWindowUtil.dissmiss();
            }
        });

        tv_one_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeStr = "一年";
                tv_select_time.setText("一年");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });

        tv_more_than_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeStr = "一年以上";
                tv_select_time.setText("一年以上");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
//通过View构造一个弹窗
        popWindowUtil.makePopupWindow(activity, popView, -1, -2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

    }


    /**
     * 状态选择弹窗
     */
    private void showStatePop() {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_ability_state, null);
        TextView tv_prepare = (TextView) popView.findViewById(R.id.tv_prepare);
        TextView tv_select = (TextView) popView.findViewById(R.id.tv_select);
        TextView tv_execute = (TextView) popView.findViewById(R.id.tv_valid);
        TextView tv_end = (TextView) popView.findViewById(R.id.tv_invalid);


        // The clear option sets the status filter to "0,1,2", which is not the "1,2" default the
        // field starts with.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusStr = "0,1,2";
                tv_select_state.setText("请选择状态");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        // Each status option stores its code in statusStr, changes the header label and reloads
        // from page one before it closes the popup.
        tv_prepare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusStr = "0";
                tv_select_state.setText("编制中");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_execute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusStr = "1";
                tv_select_state.setText("执行中");
                getData(true);
                popWindowUtil.dissmiss();
            }
        });
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusStr = "2";
                tv_select_state.setText("已结束");

                getData(true);
                popWindowUtil.dissmiss();
            }
        });
//通过View构造一个弹窗
        popWindowUtil.makePopupWindow(activity, popView, -1, -2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);

    }




    /**
     * 没有数据显示
     */
    private void showNoData() {

        // The image and text of the empty view are set again on every call, after each plan-list
        // response.
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_nlpg);
        textView.setText("暂无能力评估方案");

        // Either the empty view or the list container is visible. While the list is empty,
        // pull-to-refresh cannot be used; a resume or a filter change still triggers a reload.
        if (data.size() == 0) {

            empty.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.GONE);

        } else {

            empty.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);

        }
    }


    /**
     * List adapter for the department popup that shows each department's name.
     */
    class PopDepartmentAdapter extends BaseListAdapter<ComDepsBean> {

        public PopDepartmentAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // Reuses a recycled row when one is available, and keeps its ViewHolder in the tag so
            // the name view is not looked up again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ComDepsBean item = mList.get(position);
            holder.tv_name.setText(item.getName());

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }


}
