/*
 * Shows a department's performance results as a table with a fixed name column, filtered by
 * assessment period, year and sub-period, and lets the user open a case or send a reminder for it.
 * On each resume, one of two things happens. With permission, the fragment loads the department
 * list and then the results for its first entry. Without permission, it loads results for the
 * logged-in user's own department directly. Requests go through HttpUtil with a ProgressSubscriber
 * built on this fragment, and onNext handles each reply by type: departments fill the department
 * popup, results rebuild the table in initData, and reminder replies show a toast. The filter
 * popups write dur, durYear and durType, which getData and doUrgent send, and row clicks set mid
 * and uid before starting a screen or a reminder.
 */
package com.hb.qjy.fragment.performance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.hb.qjy.activity.workbench.performance.ExecutePerformProcessActivity;
import com.hb.qjy.activity.workbench.performance.PerformanceIntegrationActivity;
import com.hb.qjy.adapter.PerformanceDepartmentPopAdapter;
import com.hb.qjy.bean.DepartmentsBean;
import com.hb.qjy.bean.LoginModifyBean;
import com.hb.qjy.bean.PerformanceHighResultBean;
import com.hb.qjy.bean.UrgentMsgBean;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.fragment.LazyLoadBaseFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.PopWindowUtil;
import com.hb.qjy.util.ScreenUtils;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.CustomScrollView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends LazyLoadBaseFragment, which calls getLayoutRes, initView(View) and onFragmentResume here
 * and supplies the flowableList that each request is added to.
 */
public class PerformanceDepartResultFragment extends LazyLoadBaseFragment {

    /**
     * Placeholder shown in place of layout when list has no rows; its image and text children are
     * filled in showNoData.
     */
    @Bind(R.id.empty)
    View empty;
    /**
     * Divider that is visible only while scrollView is scrolled away from horizontal offset 0.
     */
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.ll_name)
    LinearLayout ll_name;
    /**
     * Anchor under which the period, year and sub-period popups open.
     */
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Header row that receives the ten column titles built in initData.
     */
    @Bind(R.id.ll_head)
    LinearLayout ll_head;
    /**
     * Holds one inflated horizontal row per result; initData clears and refills it.
     */
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_duration)
    TextView tv_duration;
    @Bind(R.id.tv_duration_year)
    TextView tv_duration_year;
    @Bind(R.id.tv_duration_type)
    TextView tv_duration_type;
    /**
     * Fixed first column with one name cell per result, in the same order and at the same height
     * as the rows in ll_content.
     */
    @Bind(R.id.firstColumn)
    LinearLayout ll_first;
    /**
     * Its horizontal offset drives customScrollView, so the two stay aligned column by column.
     */
    @Bind(R.id.scrollView)
    CustomScrollView scrollView;

    @Bind(R.id.customScrollView)
    CustomScrollView customScrollView;
    private Activity activity;
    private PopWindowUtil popWindowUtil;
    private PerformanceDepartmentPopAdapter departmentPopAdapter;
    /**
     * Department sent with every results query. It starts as the login user's department and is
     * then replaced by the first listed department or by the one picked in the popup.
     */
    private String depid = "";
    /**
     * Period filter sent by getData and doUrgent, together with durYear and durType. All three
     * stay empty until the user chooses them or a result reply supplies them.
     */
    private String dur = "";
    private String durYear = "";
    private String durType = "";
    /**
     * All three popups use FixAdapter. The period and year lists are fixed at setup, while
     * durationTypeList is refilled each time the sub-period popup opens.
     */
    private FixAdapter popDurationAdpter, popYearAdapter, popTypeAdapter;
    private List<String> durationList = new ArrayList<>();
    private List<String> durationYearList = new ArrayList<>();
    private List<String> durationTypeList = new ArrayList<>();
    /**
     * Result rows currently in the table. It is cleared on each result reply and refilled only
     * when the reply has rows.
     */
    private List<PerformanceHighResultBean.ListBean> list = new ArrayList<>();
    /**
     * Scheme settings from the last result reply. initData reads only its first two entries, to
     * decide whether to derive a grade.
     */
    private List<PerformanceHighResultBean.FunDefinitionBean.FieldsBean> fieldsBeans;
    /**
     * Departments offered in the picker popup, without entries marked as team leader.
     */
    private List<DepartmentsBean.InnerBean> departmentList = new ArrayList<>();
    /**
     * Read from the arguments. When true, the department picker is shown and resume loads
     * departments before results.
     */
    private boolean hasPermission;
    /**
     * Case id of the row last clicked; it is passed to the next screen or to autoRemind.
     */
    private String mid = "";
    /**
     * Constant first argument of findAllUserMethodStatus in every results query.
     */
    private String middle = "false";
    /**
     * Taken from the stored UserInfo and used only in initData, where one fixed value stops
     * reminder clicks from being wired.
     */
    private String phone;
    /**
     * Owner id of the row whose reminder was last tapped; doUrgent reads it.
     */
    private String uid;
    /**
     * Logged-in user id, compared with each row's examiner and owner ids to pick the role and the
     * edit right.
     */
    private String userId;
    private int role;
    boolean isExaminer;
    private boolean quarrel;
    private DepartmentsBean.InnerBean currentItem;
    private boolean isCanEdit;
    /**
     * One shared size, x200 wide and x120 high, used for every name, header and body cell, which
     * keeps the fixed column, the header and the rows lined up.
     */
    ViewGroup.LayoutParams paramas7 = new LinearLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x200), DimensUtil.getDimensValue(R.dimen.x120));

    @Override
    public void onAttach(Context context) {
        // The host activity kept here is the context for every view, adapter, popup and intent in
        // this fragment. onAttach runs before the view is built, so it is set before initView uses
        // it.
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static PerformanceDepartResultFragment newInstance(boolean permission) {

        // Stores the flag in the arguments so it is kept when the system re-creates the fragment;
        // initView reads it back under the key "permission".
        PerformanceDepartResultFragment fragment = new PerformanceDepartResultFragment();
        Bundle args = new Bundle();
        args.putBoolean("permission", permission);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View rootView) {
        // The root view is not used here; the private overload works only on the bound fields.
        initView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_performance_depart_result;
    }

    @Override
    public void onFragmentResume() {
        // Reloads on every resume. On the permission path the results request is chained: the
        // department reply in onNext selects the first department and then calls getData, so each
        // resume also resets the department choice to the first entry.
        super.onFragmentResume();
        if (hasPermission) {
            getDepartments();
        } else {
            getData();
        }
    }

    private void initView() {
        // One-time setup: popup helper, adapters, the stored user data, the filter lists and the
        // scroll link.
        popWindowUtil = new PopWindowUtil();
        departmentPopAdapter = new PerformanceDepartmentPopAdapter(activity);
        departmentPopAdapter.setList(departmentList);

        //获取登录用户的手机号
        SpUtils spUser = new SpUtils("UserInfo");
        // The phone number is kept only for the reminder check in initData.
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone = userInfo.getPhone();

        // Without arguments, hasPermission stays false and the fragment shows the user's own
        // department.
        if (getArguments() != null) {
            hasPermission = getArguments().getBoolean("permission");
        }

        // The department picker row is shown only on the permission path.
        if (hasPermission) {
            ll_name.setVisibility(View.VISIBLE);
        } else {
            ll_name.setVisibility(View.GONE);
        }

        //登录用户
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        // userId is later matched against each row's examiner and owner. depid defaults to the
        // login user's department, which is what getData sends when hasPermission is false.
        userId = loginInfo.getUser().getId();
        depid = loginInfo.getDepartment().getId();

        // Period choices. showPopWindow matches these exact strings in its switch cases to build
        // the sub-period list and size the popup, so a label changed here must also change there.
        durationList.add("年度");
        durationList.add("半年度");
        durationList.add("季度");
        durationList.add("月度");
        // A fixed set of four selectable years, in ascending order.
        durationYearList.add("2018");
        durationYearList.add("2019");
        durationYearList.add("2020");
        durationYearList.add("2021");

        // Each filter popup gets its own adapter instance, so opening one popup does not disturb
        // the list of another.
        popDurationAdpter = new FixAdapter(activity);
        popDurationAdpter.setList(durationList);

        popYearAdapter = new FixAdapter(activity);
        popYearAdapter.setList(durationYearList);

        popTypeAdapter = new FixAdapter(activity);
        popTypeAdapter.setList(durationTypeList);

        //滚动监听
        scrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("x---", x + "");
                Log.e("oldx---", oldx + "");
                // Offset 0 hides the divider; any other horizontal offset shows it.
                if (x == 0) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }

                // Copies the horizontal offset to customScrollView with y fixed at 0, so the
                // second scroller follows sideways only.
                customScrollView.smoothScrollTo(x, 0);
            }
        });
    }

    private void getDepartments() {
        // Asks for all departments with an empty argument. onNext handles the reply: it filters
        // the list, selects the first entry and then calls getData.
        Flowable<DepartmentsBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDepartments("");
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), false));
        flowableList.add(flowable);
    }

    private void showDepartmentPop() {
        // A fresh popup view is inflated on every open; the popup spans the full width under
        // ll_name and is half the screen high.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_performance_company_result, null);
        ListView lv = popView.findViewById(R.id.lv);
        lv.setAdapter(departmentPopAdapter);
        popWindowUtil.makePopupWindow(activity, popView, LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight() / 2, -1, R.color.white, true);
        popWindowUtil.showAsDropDown(ll_name, 0, 0, 0);
        // Picking a department replaces depid, updates the label and refetches results with the
        // period filters currently held.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartmentsBean.InnerBean innerBean = departmentList.get(position);
                depid = innerBean.getId();
                departmentPopAdapter.notifyDataSetChanged();
                tv_name.setText(innerBean.getName());
                popWindowUtil.dissmiss();
                getData();
            }
        });
    }

    /**
     * 动态添加表格
     */
    private void initData() {
        // Rebuilds the whole table from list: names go into ll_first, ten titles into ll_head, and
        // one ten-cell row per result into ll_content. Every cell is added with paramas7, which
        // keeps them aligned. The other local LayoutParams declared here are not attached to any
        // view.
        LinearLayout.LayoutParams paramas6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120);
        LinearLayout.LayoutParams paramas5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
        LinearLayout.LayoutParams paramas4 = new LinearLayout.LayoutParams(300, 80);
        LinearLayout.LayoutParams paramas3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 120);
        LinearLayout.LayoutParams paramas2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);

        // The old cells are removed first, so a refresh replaces the table instead of appending to
        // it.
        if (ll_filter != null && ll_first.getChildCount() > 0) {
            ll_first.removeAllViews();
        }
        if (ll_head != null && ll_head.getChildCount() > 0) {
            ll_head.removeAllViews();
        }
        if (ll_content != null && ll_content.getChildCount() > 0) {
            ll_content.removeAllViews();
        }

        //先判断当前Fragment是否加载成功
        if (isAdded() == true) {
            //添加第一列--姓名
            for (int i = 0; i < list.size(); i++) {
                // getResources throws when the fragment is not attached, which is why all building
                // sits under isAdded. A reply that arrives after detach builds nothing.
                TextView textView = new TextView(activity);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                textView.setGravity(Gravity.CENTER);
                textView.setText(list.get(i).getUserName());
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                // Name colour: isDepChange 1 comes first. Otherwise, ustatus 2 turns the name red,
                // and all other rows keep the black text colour.
                if (list.get(i).getIsDepChange() == 1) {
                    textView.setTextColor(getResources().getColor(R.color.statusbar_bg));
                } else {
                    if (list.get(i).getUstatus() == 2) {
                        textView.setTextColor(Color.RED);
                    }
                }
                // Rows alternate in shade. For i = 1 (the second row), (i + 1) % 2 is 0, so it is
                // grey; i = 0 and i = 2 give 1 and 3, so they are white. The body rows use the
                // same test, so each name matches the shade of its row.
                if ((i + 1) % 2 == 0) {
                    textView.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                ll_first.addView(textView, paramas7);
            }

            //添加表头
            for (int i = 0; i < 10; i++) {
                // Ten titles in the same order as the ten cells each body row builds; the last one
                // heads the action column.
                TextView textView = new TextView(activity);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                switch (i) {
                    case 0:
                        textView.setText("绩效考核名称");
                        break;
                    case 1:
                        textView.setText("考核周期");
                        break;
                    case 2:
                        textView.setText("起始时间");
                        break;
                    case 3:
                        textView.setText("结束时间");
                        break;
                    case 4:
                        textView.setText("编制人");
                        break;
                    case 5:
                        textView.setText("考核人");
                        break;
                    case 6:
                        textView.setText("状态");
                        break;
                    case 7:
                        textView.setText("绩效得分");
                        break;
                    case 8:
                        textView.setText("绩效等级");
                        break;
                    case 9:
                        textView.setText("操作");
                        break;
                    default:
                        break;
                }
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
                ll_head.addView(textView, paramas7);
            }

            //动态添加表格内容
            for (int i = 0; i < list.size(); i++) {
                // Each row is a freshly inflated horizontal container from
                // include_horzontal_column, shaded by the same alternation as the name column.
                LinearLayout linear = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.include_horzontal_column, null).findViewById(R.id.ll_horizontal);
                PerformanceHighResultBean.ListBean item = list.get(i);
                if ((i + 1) % 2 == 0) {
                    linear.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    linear.setBackgroundColor(Color.parseColor("#ffffff"));
                }

                // Columns 0 to 8 are text cells; column 9 is the action cell built in the else
                // branch below.
                for (int j = 0; j < 10; j++) {
                    if (j != 9) {
                        TextView textView = new TextView(activity);
                        textView.setGravity(Gravity.CENTER);
                        textView.setSingleLine();
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setWidth(DimensUtil.getDimensValue(R.dimen.x120));
                        textView.setHeight(DimensUtil.getDimensValue(R.dimen.x120));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x30));
                        textView.setTextColor(getResources().getColor(R.color.text_color_black));
                        switch (j) {
                            case 0:
                                // A row without a scheme name shows a placeholder here, and
                                // columns 1, 6 and 8 then stay blank for it.
                                if (!StringUtils.isEmpty(item.getMname())) {
                                    textView.setText(item.getMname());
                                } else {
                                    textView.setText("无考核方案");
                                }
                                break;
                            case 1:
                                // The period cell copies the current tv_duration label, not a
                                // value from the item, so every row with a scheme shows the same
                                // period.
                                if (!StringUtils.isEmpty(item.getMname())) {
                                    textView.setText(tv_duration.getText().toString());
                                }
                                break;
                            case 2:
                                if (!StringUtils.isEmpty(item.getStartTime())) {
                                    textView.setText(item.getStartTime());
                                }
                                break;
                            case 3:
                                if (!StringUtils.isEmpty(item.getEndTime())) {
                                    textView.setText(item.getEndTime());
                                }
                                break;
                            case 4:
                                if (!StringUtils.isEmpty(item.getCreator())) {
                                    textView.setText(item.getCreator());
                                }
                                break;
                            case 5:
                                if (!StringUtils.isEmpty(item.getExaminer())) {
                                    textView.setText(item.getExaminer());
                                }
                                break;
                            case 6:
                                if (!StringUtils.isEmpty(item.getMname())) {
                                    // Status codes 0 to 5 map to the six stage labels, and any
                                    // other code leaves the cell blank. The same codes decide
                                    // which actions column 9 offers.
                                    switch (item.getStatus()) {
                                        case 0:
                                            textView.setText("编制中");
                                            break;
                                        case 1:
                                            textView.setText("审核中");
                                            break;
                                        case 2:
                                            textView.setText("执行中");
                                            break;
                                        case 3:
                                            textView.setText("自评中");
                                            break;
                                        case 4:
                                            textView.setText("考评中");
                                            break;
                                        case 5:
                                            textView.setText("已结束");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;
                            case 7:
                                // The score is formatted by DecimalUtil with a points suffix; a
                                // null score leaves the cell empty.
                                if (item.getLeaderScore() != null) {
                                    textView.setText(DecimalUtil.getDoubleString(item.getLeaderScore()) + "分");
                                }
                                break;
                            case 8:
                                if (!StringUtils.isEmpty(item.getMname())) {
                                    // A grade is derived only when the first setting is onlyScore
                                    // with value "no" and the second is levelScore, whose value is
                                    // a JSON object with S, A, B and C thresholds.
                                    if (fieldsBeans != null && fieldsBeans.size() >= 2) {
                                        PerformanceHighResultBean.FunDefinitionBean.FieldsBean itemOne = fieldsBeans.get(0);
                                        PerformanceHighResultBean.FunDefinitionBean.FieldsBean itemTwo = fieldsBeans.get(1);
                                        if (itemOne.getKey().equals("onlyScore") && itemOne.getValue().equals("no") && itemTwo.getKey().equals("levelScore")) {
                                            //解析等级分值
                                            try {
                                                JSONObject jsonObject = new JSONObject(itemTwo.getValue());
                                                String S = String.valueOf(jsonObject.get("S"));
                                                String A = String.valueOf(jsonObject.get("A"));
                                                String B = String.valueOf(jsonObject.get("B"));
                                                String C = String.valueOf(jsonObject.get("C"));
                                                double s = Double.valueOf(S);
                                                double a = Double.valueOf(A);
                                                double b = Double.valueOf(B);
                                                double c = Double.valueOf(C);
                                                if (item.getLeaderScore() != null) {
                                                    double score = item.getLeaderScore();
                                                    // Thresholds are tested from the highest down, so
                                                    // each band runs from its threshold up to the next
                                                    // higher one. Example: with S 90, A 80, B 70, C 60
                                                    // and a score of 85, 85 >= 90 fails and 85 >= 80
                                                    // passes, so the cell shows A. A score of 55 is
                                                    // below C and shows D.
                                                    if (score >= s) {
                                                        textView.setText("S");
                                                    } else if (score >= a && score < s) {
                                                        textView.setText("A");
                                                    } else if (score >= b && score < a) {
                                                        textView.setText("B");
                                                    } else if (score >= c && score < b) {
                                                        textView.setText("C");
                                                    } else {
                                                        textView.setText("D");
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                // A levelScore that cannot be parsed as JSON leaves
                                                // the grade cell blank.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        linear.addView(textView, paramas7);
                    } else {
                        if (!StringUtils.isEmpty(item.getMname())) {//有考核方案
                            // The role is fixed per row and captured by the click handlers below:
                            // 1 when the user is the row's examiner, 0 when the user owns the row,
                            // and 2 otherwise. The examiner test runs first, so a user who is both
                            // gets 1.
                            final int role;
                            if (userId.equals(item.getExaminerId())) {
                                isExaminer = true;
                                role = 1;
                            } else if (userId.equals(item.getUid())) {
                                isExaminer = false;
                                role = 0;
                            } else {
                                isExaminer = false;
                                role = 2;
                            }
                            // Statuses 0 and 5 get a single view link; every other status gets the
                            // progress and reminder pair in the else branch.
                            if (item.getStatus() == 5 || item.getStatus() == 0) {
                                TextView tvLook = new TextView(activity);
                                tvLook.setGravity(Gravity.CENTER);
                                tvLook.setSingleLine();
                                tvLook.setEllipsize(TextUtils.TruncateAt.END);
                                tvLook.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x26));
                                tvLook.setTextColor(getResources().getColor(R.color.statusbar_bg));
                                tvLook.setText("查看");
                                linear.addView(tvLook, paramas7);
                                tvLook.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // mid is set inside the handler, so it refers to the row
                                        // that was tapped and not to the last row built.
                                        mid = item.getId();
                                        if (item.getStatus() == 0) {
                                            //编制中
                                            if (userId.equals(item.getExaminerId())) {
                                                isCanEdit = true;
                                            } else {
                                                isCanEdit = false;
                                            }
                                            startActivity(new Intent(activity, ExecutePerformProcessActivity.class)
                                                    .putExtra("caseId", mid)
                                                    .putExtra("isCanEdit", isCanEdit)
                                                    .putExtra("role", role)
                                                    .putExtra("uid", item.getUid())
                                                    .putExtra("status", String.valueOf(item.getStatus())));
                                        } else {
                                            // For status 5, employerAgree is added to the intent
                                            // only when it is non-null; otherwise the same intent
                                            // is sent without it.
                                            if (item.getEmployerAgree() != null) {
                                                startActivity(new Intent(activity, PerformanceIntegrationActivity.class).
                                                        putExtra("status", String.valueOf(item.getStatus())).
                                                        putExtra("mid", mid).
                                                        putExtra("role", role).
                                                        putExtra("isCanEdit", isCanEdit).
                                                        putExtra("employerReview", item.getEmployerReview()).
                                                        putExtra("employerAgree", item.getEmployerAgree()).
                                                        putExtra("quarrel", quarrel).
                                                        putExtra("uid", item.getUid()));
                                            } else {
                                                startActivity(new Intent(activity, PerformanceIntegrationActivity.class).
                                                        putExtra("status", String.valueOf(item.getStatus())).
                                                        putExtra("mid", mid).
                                                        putExtra("role", role).
                                                        putExtra("isCanEdit", isCanEdit).
                                                        putExtra("employerReview", item.getEmployerReview()).
                                                        putExtra("quarrel", quarrel).
                                                        putExtra("uid", item.getUid()));
                                            }
                                        }

                                    }
                                });
                            } else {
                                // Progress and reminder share a second inflated horizontal
                                // container, which becomes the single cell for column 9.
                                View v = LayoutInflater.from(activity).inflate(R.layout.include_horzontal_column, null);
                                LinearLayout click_horizontal = v.findViewById(R.id.ll_horizontal);

                                //进度
                                TextView tvProgress = new TextView(activity);
                                tvProgress.setGravity(Gravity.CENTER);
                                tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x26));
                                tvProgress.setTextColor(getResources().getColor(R.color.statusbar_bg));
                                tvProgress.setPadding(10, 0, 10, 0);
                                tvProgress.setText("进度");
                                click_horizontal.addView(tvProgress);
                                tvProgress.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mid = item.getId();
                                        // Status 2 opens ExecutePerformProcessActivity and status
                                        // 3 opens the integration screen; in both, only the row's
                                        // owner may edit. In status 4, only the examiner may edit.
                                        // Any other status, such as 1, starts nothing when tapped.
                                        switch (item.getStatus()) {
                                            case 2://执行中
                                                if (userId.equals(item.getUid())) {
                                                    isCanEdit = true;
                                                } else {
                                                    isCanEdit = false;
                                                }
                                                startActivity(new Intent(activity, ExecutePerformProcessActivity.class)
                                                        .putExtra("caseId", mid)
                                                        .putExtra("isCanEdit", isCanEdit)
                                                        .putExtra("role", role)
                                                        .putExtra("uid", item.getUid())
                                                        .putExtra("status", String.valueOf(item.getStatus())));
                                                break;
                                            case 3://自评中
                                                if (userId.equals(item.getUid())) {
                                                    isCanEdit = true;
                                                } else {
                                                    isCanEdit = false;
                                                }
                                                startActivity(new Intent(activity, PerformanceIntegrationActivity.class).
                                                        putExtra("mid", mid).
                                                        putExtra("status", String.valueOf(item.getStatus())).
                                                        putExtra("isCanEdit", isCanEdit).
                                                        putExtra("role", role).
                                                        putExtra("uid", item.getUid()).
                                                        putExtra("employerReview", item.getEmployerReview()));
                                                break;
                                            case 4://考评中
                                                if (userId.equals(item.getExaminerId())) {
                                                    isCanEdit = true;
                                                } else {
                                                    isCanEdit = false;
                                                }
                                                // For status 4, employerReview is added only when it
                                                // is non-null, and employerAgree is checked only
                                                // once a review is present.
                                                if (item.getEmployerReview() != null) {
                                                    if (item.getEmployerAgree() != null) {

                                                        startActivity(new Intent(activity, PerformanceIntegrationActivity.class).
                                                                putExtra("mid", mid).
                                                                putExtra("status", String.valueOf(item.getStatus())).
                                                                putExtra("isCanEdit", isCanEdit).
                                                                putExtra("role", role).
                                                                putExtra("uid", item.getUid()).
                                                                putExtra("employerReview", item.getEmployerReview()).
                                                                putExtra("employerAgree", item.getEmployerAgree()).
                                                                putExtra("quarrel", quarrel));

                                                    } else {

                                                        startActivity(new Intent(activity, PerformanceIntegrationActivity.class).
                                                                putExtra("mid", mid).
                                                                putExtra("status", String.valueOf(item.getStatus())).
                                                                putExtra("isCanEdit", isCanEdit).
                                                                putExtra("role", role).
                                                                putExtra("uid", item.getUid()).
                                                                putExtra("employerReview", item.getEmployerReview()));
                                                    }
                                                } else {
                                                    startActivity(new Intent(activity, PerformanceIntegrationActivity.class).
                                                            putExtra("mid", mid).
                                                            putExtra("status", String.valueOf(item.getStatus())).
                                                            putExtra("isCanEdit", isCanEdit).
                                                            putExtra("role", role).
                                                            putExtra("uid", item.getUid()));
                                                }

                                                break;
                                        }
                                    }
                                });

                                //左侧线条
                                Drawable drawable = activity.getResources().getDrawable(R.drawable.drawable_result_line);
                                // Bounds must be set here because setCompoundDrawables, unlike its
                                // WithIntrinsicBounds variant, draws nothing without them.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                                //催办
                                TextView textView = new TextView(activity);
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x26));
                                textView.setTextColor(getResources().getColor(R.color.statusbar_bg));
                                textView.setText("催办");
                                textView.setPadding(0, 0, 10, 0);
                                textView.setCompoundDrawables(drawable, null, null, null);
                                textView.setCompoundDrawablePadding(10);
                                click_horizontal.addView(textView);
                                // The pair is added with paramas7, so the action cell has the same
                                // size as the text cells.
                                linear.addView(click_horizontal, paramas7);
                                // For the one fixed phone value no listener is attached, so the
                                // reminder text still shows but does nothing when tapped.
                                if (!phone.equals("10000000000")) {//该账号不能催办
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // uid and mid must be assigned before doUrgent, which
                                            // reads both fields to build its request.
                                            uid = item.getUid();
                                            mid = item.getId();
                                            doUrgent();
                                        }
                                    });
                                }
                            }


                        } else {
                            //添加“催办”按钮
                            TextView textView = new TextView(activity);
                            // Rows without a scheme offer only a reminder, under the same phone
                            // check as the scheme rows.
                            textView.setGravity(Gravity.CENTER);
                            textView.setWidth(240);
                            textView.setSingleLine();
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x26));
                            textView.setTextColor(getResources().getColor(R.color.statusbar_bg));
                            textView.setText("催办");
                            linear.addView(textView, paramas7);
                            if (!phone.equals("10000000000")) {//该账号不能催办
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        uid = item.getUid();
                                        mid = item.getId();
                                        doUrgent();
                                    }
                                });
                            }
                        }

                    }
                }
                ll_content.addView(linear);
            }
        }
    }

    @OnClick({R.id.tv_duration, R.id.tv_duration_year, R.id.tv_duration_type, R.id.tv_name})
    void oUClick(View view) {
        // Routes the four filter labels to their popups; the index passed to showPopWindow selects
        // period (0), year (1) or sub-period (2).
        switch (view.getId()) {
            case R.id.tv_name://绩效部门
                showDepartmentPop();
                break;
            case R.id.tv_duration://考核周期
                showPopWindow(0);
                break;
            case R.id.tv_duration_year://考核年份
                showPopWindow(1);
                break;
            case R.id.tv_duration_type://考核类型
                showPopWindow(2);
                break;
        }
    }

    private void showPopWindow(final int type) {
        // Builds a new popup view on every call and anchors it under ll_filter.
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_listview_base, null);
        ListView listView = popView.findViewById(R.id.lv);
        int popHeight;
        int popWidth;
        if (type == 0) {//考核周期
            listView.setAdapter(popDurationAdpter);
        } else if (type == 1) {//考核年份
            listView.setAdapter(popYearAdapter);
        } else {
            //清空子项列表
            if (durationTypeList != null && durationTypeList.size() > 0) {
                // The sub-period list is rebuilt from scratch on each open, so it always matches
                // the period shown on tv_duration.
                durationTypeList.clear();
            }
            //考核类型
            String duration = tv_duration.getText().toString();
            // Example: with 季度 on the label the list gets four entries, and with 月度 it gets
            // twelve. With 年度 the method returns before any listener or popup is made, so tapping
            // the sub-period label does nothing.
            switch (duration) {
                case "年度":
                    return;
                case "半年度":
                    durationTypeList.add("上半年");
                    durationTypeList.add("下半年");
                    popTypeAdapter.notifyDataSetChanged();
                    break;
                case "季度":
                    durationTypeList.add("一季度");
                    durationTypeList.add("二季度");
                    durationTypeList.add("三季度");
                    durationTypeList.add("四季度");
                    popTypeAdapter.notifyDataSetChanged();
                    break;
                case "月度":
                    durationTypeList.add("1月");
                    durationTypeList.add("2月");
                    durationTypeList.add("3月");
                    durationTypeList.add("4月");
                    durationTypeList.add("5月");
                    durationTypeList.add("6月");
                    durationTypeList.add("7月");
                    durationTypeList.add("8月");
                    durationTypeList.add("9月");
                    durationTypeList.add("10月");
                    durationTypeList.add("11月");
                    durationTypeList.add("12月");
                    popTypeAdapter.notifyDataSetChanged();
                    break;
            }
            listView.setAdapter(popTypeAdapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking a period clears the year and sub-period and fetches nothing. Picking a
                // year fetches at once only for the annual period, and picking a sub-period
                // fetches each time. For the other periods, results therefore reload only once a
                // sub-period is chosen.
                switch (type) {
                    case 0://考核周期
                        tv_duration.setText(durationList.get(position));
                        dur = durationList.get(position);
                        popWindowUtil.dissmiss();
                        durYear = "";
                        durType = "";
                        tv_duration_year.setText("请选择");
                        tv_duration_type.setText("请选择");
                        break;
                    case 1://考核年份
                        tv_duration_year.setText(durationYearList.get(position));
                        durYear = durationYearList.get(position);
                        popWindowUtil.dissmiss();
                        if (dur.equals("年度")) {//年度无考核类型
                            getData();
                        }
                        break;
                    case 2://考核类型
                        tv_duration_type.setText(durationTypeList.get(position));
                        durType = durationTypeList.get(position);
                        popWindowUtil.dissmiss();
                        getData();
                        break;
                }
            }
        });

        // Popup size: quarter and half-year wrap their content, month is capped at half the screen
        // for its twelve entries, and the period and year popups wrap content at full width.
        if (type == 2) {//考核类型
            String duration = tv_duration.getText().toString();
            switch (duration) {
                case "年度":
                    return;
                case "季度":
                    popHeight = -2;
                    popWidth = -1;
                    popWindowUtil.makePopupWindow(activity, popView, popWidth,
                            popHeight, -1, R.color.white, true);
                    break;
                case "月度":
                    popHeight = ScreenUtils.getScreenHeight() / 2;
                    popWidth = -1;
                    popWindowUtil.makePopupWindow(activity, popView, popWidth,
                            popHeight, -1, R.color.white, true);
                    break;
                case "半年度":
                    popHeight = -2;
                    popWidth = -1;
                    popWindowUtil.makePopupWindow(activity, popView, popWidth,
                            popHeight, -1, R.color.white, true);
                    break;
            }
        } else {
            popHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
            popWidth = LinearLayout.LayoutParams.MATCH_PARENT;
            popWindowUtil.makePopupWindow(activity, popView, popWidth,
                    popHeight, -1, R.color.white, true);
        }
        // The same dropdown call shows all three kinds of popup under the filter row.
        popWindowUtil.showAsDropDown(ll_filter, 0, 0, 0);
    }


    private void getData() {
        // Queries results with the current filters. Any filter not yet chosen is sent as an empty
        // string, as on the first load. onNext handles the reply.
        Flowable<PerformanceHighResultBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).findAllUserMethodStatus(middle, depid, dur, durYear, durType);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    private void doUrgent() {
        // Sends a reminder for the tapped row with the current filters plus uid and mid; onNext
        // shows the reply's message as a toast.
        Flowable<UrgentMsgBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).autoRemind(dur, durYear, durType, uid, mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Replies are handled by their runtime type; a null reply is ignored.
        if (o != null) {
            if (o instanceof PerformanceHighResultBean) {
                PerformanceHighResultBean performanceHighResultBean = (PerformanceHighResultBean) o;
                if (performanceHighResultBean != null) {
                    List<PerformanceHighResultBean.ListBean> listBeans = performanceHighResultBean.getList();
                    PerformanceHighResultBean.FunDefinitionBean funDefinitionBean = performanceHighResultBean.getFunDefinition();
                    if (funDefinitionBean != null) {
                        fieldsBeans = funDefinitionBean.getFields();
                    }
                    // Filters returned by the server replace the local values and their labels; an
                    // empty value leaves the current choice in place.
                    if (!StringUtils.isEmpty(performanceHighResultBean.getDur())) {//考核周期
                        tv_duration.setText(performanceHighResultBean.getDur());
                        dur = performanceHighResultBean.getDur();
                    }
                    if (!StringUtils.isEmpty(performanceHighResultBean.getDurYear())) {//考核年份
                        tv_duration_year.setText(performanceHighResultBean.getDurYear());
                        durYear = performanceHighResultBean.getDurYear();
                    }
                    if (!StringUtils.isEmpty(performanceHighResultBean.getDurType())) {//考核类型
                        tv_duration_type.setText(performanceHighResultBean.getDurType());
                        durType = performanceHighResultBean.getDurType();
                    }
                    // list is cleared before the refill. When the reply has no rows, initData is
                    // skipped, so the old cells stay in the views, but showNoData hides them
                    // behind the empty view.
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    if (listBeans != null && listBeans.size() > 0) {
                        list.addAll(listBeans);
                        initData();
                    }
                    showNoData();
                }
            } else if (o instanceof DepartmentsBean) {
                DepartmentsBean departmentsBean = (DepartmentsBean) o;
                if (departmentsBean != null) {
                    // The department list is rebuilt only when the reply has entries; a null or
                    // empty reply keeps the old list and starts no results query.
                    List<DepartmentsBean.InnerBean> innerBeans = departmentsBean.getDepartments();
                    if (innerBeans != null && innerBeans.size() > 0) {
                        if (departmentList != null && departmentList.size() > 0) {
                            departmentList.clear();
                        }
                        for (DepartmentsBean.InnerBean innerBean : innerBeans) {
                            // Team-leader entries are kept out of the picker.
                            if (!innerBean.isTeamLeader()) {
                                departmentList.add(innerBean);
                            }
                        }
                        departmentPopAdapter.notifyDataSetChanged();
                        // The first remaining department becomes the selection. If every entry was
                        // a team leader, depid and the label keep their previous values.
                        if (departmentList != null && departmentList.size() > 0) {
                            tv_name.setText(departmentList.get(0).getName());
                            depid = departmentList.get(0).getId();
                        }
                        // Results are fetched only after the departments arrive, which is how the
                        // permission path orders its two requests.
                        getData();
                    }
                }
            } else if (o instanceof UrgentMsgBean) {
                UrgentMsgBean urgentMsgBean = (UrgentMsgBean) o;
                // A reply without a message shows no toast.
                if (urgentMsgBean.getMessage() != null) {
                    ToastUtil.showShortMessage(activity, urgentMsgBean.getMessage());
                }
            }
        }
    }

    /**
     * 判断返回结果是否为空
     */
    private void showNoData() {
        // Sets the empty view's image and text on every call, then shows either that view or the
        // table depending on whether list has rows.
        ImageView img = empty.findViewById(R.id.image);
        TextView text = empty.findViewById(R.id.text);
        img.setImageResource(R.drawable.icon_jx_result);
        text.setText("暂无绩效汇总结果");
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * String list adapter for the filter popups; mList and inflater are used from BaseListAdapter.
     */
    class FixAdapter extends BaseListAdapter<String> {

        public FixAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and tagged with its holder only when no recycled view is
            // passed in; otherwise the tagged holder is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_pop_staff, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String str = mList.get(position);
            holder.tv_name.setText(str);
            return convertView;
        }

        /**
         * Binds the row's name TextView with ButterKnife once per inflated row.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_name)
            TextView tv_name;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
