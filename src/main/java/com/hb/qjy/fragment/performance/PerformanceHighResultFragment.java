/*
 * Shows a table of performance review results for every user, filtered by period kind, year and
 * sub-period, and lets the current user open a review or send a reminder. Three pop-up lists write
 * the filter fields dur, durYear and durType, and some choices call getData. The reply arrives in
 * onNext, which copies its rows into list and calls initData. initData then rebuilds three
 * layouts: a fixed name column, a ten-cell header and one horizontal row per user, and it wires
 * the action links. Clicking a link either starts a detail activity with the row's ids and role,
 * or sets uid and mid and calls doUrgent, whose reply onNext shows as a toast. The fragment
 * reloads every time it resumes.
 */
package com.hb.qjy.fragment.performance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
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
 * Hooks such as initView, getLayoutRes, onFragmentResume and onNext, and the flowableList that
 * requests are added to, come from LazyLoadBaseFragment.
 */
public class PerformanceHighResultFragment extends LazyLoadBaseFragment {
    /**
     * Holds the chosen period kind. initData copies its text into column 1 of every row, and
     * showPopWindow reads it to decide which sub-period options to offer.
     */
    @Bind(R.id.tv_duration)
    TextView tv_duration;
    @Bind(R.id.nestScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Visible only while the table is scrolled sideways, that is, when the scroll x is not 0.
     */
    @Bind(R.id.view_line)
    View view_line;
    /**
     * Anchor under which every filter pop-up drops down.
     */
    @Bind(R.id.ll_filter)
    LinearLayout ll_filter;
    @Bind(R.id.tv_duration_year)
    TextView tv_duration_year;
    @Bind(R.id.tv_duration_type)
    TextView tv_duration_type;
    /**
     * Placeholder that showNoData shows in place of the table when list is empty.
     */
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Frozen first column with one user-name cell per row. It stays put while the other columns
     * scroll sideways.
     */
    @Bind(R.id.firstColumn)
    LinearLayout ll_first;
    /**
     * Header row of ten fixed labels, one for each column that initData builds per row.
     */
    @Bind(R.id.ll_head)
    LinearLayout ll_head;
    /**
     * Holds one inflated horizontal row per entry in list, in list order, so row i lines up with
     * name cell i.
     */
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Horizontal scroller for the row area. Its listener mirrors x into customScrollView so the
     * header follows.
     */
    @Bind(R.id.scrollView)
    CustomScrollView scrollView;
    /**
     * Header scroller, driven only by scrollView's listener.
     */
    @Bind(R.id.customScrollView)
    CustomScrollView customScrollView;
    private PopWindowUtil popWindowUtil;
    /**
     * Written by each action-link click just before the activity starts. The status-5 path does
     * not reassign it, so that path passes whatever the last click left (false at first).
     */
    private boolean isCanEdit;
    private Activity activity;
    private FixAdapter popDurationAdpter;
    private FixAdapter popYearAdapter;
    private FixAdapter popTypeAdapter;
    /**
     * The three filter values are sent as-is to both server calls. They start empty, are set by
     * pop-up picks, and are overwritten by non-empty values echoed in a results reply.
     */
    private String dur="";
    private String durYear="";
    private String durType="";
    /**
     * Always passed unchanged as the first argument of findHighAllUserMethodStatus.
     */
    private String middle="true";
    /**
     * Id of the row whose link was last clicked. Both the launched intents and doUrgent read it,
     * so it must be set before either is used.
     */
    private String mid="";
    /**
     * Logged-in user's id read in initView. Row roles and edit rights compare it with a row's
     * examiner id and user id.
     */
    private String userId;
    /**
     * Fixed option lists for the first two pop-ups. durationTypeList is refilled on each opening
     * of the third pop-up.
     */
    private List<String> durationList=new ArrayList<>();
    private List<String> durationYearList=new ArrayList<>();
    private List<String> durationTypeList=new ArrayList<>();
    /**
     * Rows currently rendered. onNext clears and refills it, and showNoData decides visibility
     * from its size.
     */
    private List<PerformanceHighResultBean.ListBean> list=new ArrayList<>();
    boolean isExaminer;
    private int role;
    private boolean quarrel;
    /**
     * User id of the row whose reminder link was clicked, read by doUrgent.
     */
    private String uid;
    private String phone;
    /**
     * Grading settings from the last results reply. Only the first two entries are read, and they
     * decide whether column 8 shows a letter grade.
     */
    private List<PerformanceHighResultBean.FunDefinitionBean.FieldsBean> fieldsBeans;
    /**
     * One shared size, x200 by x120, for every cell in the name column, the header and the rows,
     * so the three layouts line up cell for cell.
     */
    ViewGroup.LayoutParams params7 = new LinearLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x200),
            DimensUtil.getDimensValue(R.dimen.x120));
    /**
     * Keeps the host as an Activity, which is the context for views, adapters, pop-ups and
     * intents. The cast requires the fragment to be attached to an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (Activity) context;
    }

    /**
     * Base-class hook for building the view, delegated to the private initView.
     */
    @Override
    protected void initView(View rootView) {
        initView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_performance_high_result;
    }

    /**
     * Reloads on every resume, so returning from a launched review screen refreshes the table.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        getData();
    }

    /**
     * Reads two JSON strings saved in shared preferences and parses them with Gson. Both must
     * exist and parse: a missing value leaves getUser or getPhone called on null. Also builds the
     * three pop-up adapters and links the two scrollers.
     */
    private void initView(){
        popWindowUtil=new PopWindowUtil();
        SpUtils spUtils = new SpUtils("loginInfo");
        LoginModifyBean loginInfo = new Gson().fromJson(spUtils.getString("userInfo"), LoginModifyBean.class);
        userId = loginInfo.getUser().getId();
        SpUtils spUser = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUser.getString("UserInfo"), UserInfo.class);
        phone=userInfo.getPhone();
        // Fixed period kinds, in this order. The pop-up position maps straight to these entries.
        durationList.add("年度");
        durationList.add("半年度");
        durationList.add("季度");
        durationList.add("月度");
        // Fixed year choices. Only these four can be picked from the year pop-up.
        durationYearList.add("2018");
        durationYearList.add("2019");
        durationYearList.add("2020");
        durationYearList.add("2021");
        popDurationAdpter=new FixAdapter(activity);
        popDurationAdpter.setList(durationList);
        popYearAdapter=new FixAdapter(activity);
        popYearAdapter.setList(durationYearList);
        popTypeAdapter=new FixAdapter(activity);
        popTypeAdapter.setList(durationTypeList);
        // Keeps the header aligned with the rows: every horizontal scroll of the rows scrolls the
        // header to the same x. For example, x=0 hides the divider and x=150 shows it.
        scrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                Log.e("x---",x+"");
                Log.e("oldx---",oldx+"");
                if(x==0){
                    view_line.setVisibility(View.GONE);
                }else {
                    view_line.setVisibility(View.VISIBLE);
                }
                customScrollView.smoothScrollTo(x,0);
            }
        });

    }
    /**
     * Rebuilds the whole table from list and fieldsBeans. It runs only from onNext, after list has
     * been refilled.
     */
    private void initData(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 120);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 80);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(300, 80);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 120);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 80);
        // Clears the previous load first, otherwise each reload would append a second copy of
        // every row.
        if (ll_first.getChildCount()>0){
            ll_first.removeAllViews();
        }
        if (ll_head.getChildCount()>0){
            ll_head.removeAllViews();
        }
        if (ll_content.getChildCount()>0){
            ll_content.removeAllViews();
        }
        // getResources, used below, fails once the fragment is detached, so a reply that arrives
        // late draws nothing.
        if (!isAdded()) {
            return;
        }
        // Name column: one cell per row, in black. A department-change flag of 1 turns it to the
        // statusbar colour and takes precedence over ustatus 2, which turns it red.
        for (int i=0; i <list.size(); i++){
            TextView textView=new TextView(activity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.x30));
            textView.setGravity(Gravity.CENTER);
            textView.setText(list.get(i).getUserName());
            textView.setTextColor(getResources().getColor(R.color.text_color_black));
            if (list.get(i).getIsDepChange()==1){
                textView.setTextColor(getResources().getColor(R.color.statusbar_bg));
            }else if (list.get(i).getUstatus()==2){
                textView.setTextColor(Color.RED);
            }
            // setLines(1) followed by setMaxLines(2) lets a name take one or two lines, cut with
            // an ellipsis at the end.
            textView.setMaxEms(6);
            textView.setLines(1);
            textView.setLineSpacing(6,1);
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            // Zebra striping: (i+1)%2==0 is true for odd i, so row 0 is white and row 1 grey. The
            // content rows below use the same test, so the stripes match across both parts.
            if ((i+1)%2==0){
                textView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            }  else {
                textView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            ll_first.addView(textView,params7);
        }
        // Ten header cells, whose order matches the per-row columns j=0..9 built below.
        for (int i=0; i<10;i++){
            TextView textView=new TextView(activity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.x30));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.text_color_black));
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
            }
            textView.setTextColor(getResources().getColor(R.color.text_color_black));
            ll_head.addView(textView, params7);
        }
        // One inflated horizontal container per row. Its cells are added in the same 0..9 order as
        // the header.
        for (int i=0;i<list.size();i++){
            View view=LayoutInflater.from(activity).inflate(R.layout.include_horzontal_column,
                    null);
            final LinearLayout linear= (LinearLayout) view.findViewById(R.id.ll_horizontal);
             PerformanceHighResultBean.ListBean item=list.get(i);
                if ((i+1)%2==0){
                    linear.setBackgroundColor(Color.parseColor("#F8F8F8"));
                }else {
                    linear.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            // Columns 0 to 8 are plain text cells, and column 9 holds the action links.
            for (int j = 0; j < 10; j++) {
               if (j!=9){
                   TextView textView=new TextView(activity);
                   textView.setGravity(Gravity.CENTER);
                   textView.setSingleLine();
                   textView.setEllipsize(TextUtils.TruncateAt.END);
                   textView.setWidth(DimensUtil.getDimensValue(R.dimen.x120));
                   textView.setHeight(DimensUtil.getDimensValue(R.dimen.x120));
                   textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.x30));
                   textView.setTextColor(getResources().getColor(R.color.text_color_black));
                   switch (j){
                       // An empty method name marks a user without a review plan. Column 0 then
                       // shows the placeholder text, and columns 1, 6 and 8 and the action cell
                       // change behaviour.
                       case 0:
                           if (!StringUtils.isEmpty(item.getMname())){
                               textView.setText(item.getMname());
                           }else {
                               textView.setText("无考核方案");
                           }
                           break;
                       // Shows the period kind currently in the filter label, not a per-row value,
                       // and only for rows that have a plan.
                       case 1:
                           if (!StringUtils.isEmpty(item.getMname())){
                               textView.setText(tv_duration.getText().toString());
                           }
                           break;
                       case 2:
                           if (!StringUtils.isEmpty(item.getStartTime())){
                               textView.setText(item.getStartTime());
                           }
                           break;
                       case 3:
                           if (!StringUtils.isEmpty(item.getEndTime())){
                               textView.setText(item.getEndTime());
                           }
                           break;
                       case 4:
                           if (!StringUtils.isEmpty(item.getCreator())){
                               textView.setText(item.getCreator());
                           }
                           break;
                       case 5:
                           if (!StringUtils.isEmpty(item.getExaminer())){
                               textView.setText(item.getExaminer());
                           }
                           break;
                       // Status codes 0 to 5 map to stage labels. Any other code leaves the cell
                       // blank.
                       case 6:
                           if (!StringUtils.isEmpty(item.getMname())){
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
                               }

                           }
                           break;
                       // leaderScore can be null, which leaves the cell blank. Otherwise it is
                       // formatted by DecimalUtil and given the score-unit suffix.
                       case 7:
                           if (item.getLeaderScore()!=null){
                               textView.setText(DecimalUtil.getDoubleString(item.getLeaderScore())+"分");
                           }
                           break;
                       // A letter grade is shown only when the first setting is onlyScore=no and
                       // the second is levelScore holding a JSON object with keys S, A, B and C.
                       // The else-if chain expects the thresholds to fall from S to C. A missing
                       // key throws JSONException, which is caught and leaves the cell blank, but
                       // a non-numeric value makes Double.valueOf throw NumberFormatException,
                       // which is not caught here.
                       case 8:
                           if(!StringUtils.isEmpty(item.getMname())){
                               if(fieldsBeans != null && fieldsBeans.size()>=2){
                                   PerformanceHighResultBean.FunDefinitionBean.FieldsBean itemOne = fieldsBeans.get(0);
                                   PerformanceHighResultBean.FunDefinitionBean.FieldsBean itemTwo = fieldsBeans.get(1);
                                   if(itemOne.getKey().equals("onlyScore")&& itemOne.getValue().equals("no")
                                           && itemTwo.getKey().equals("levelScore")){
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
                                           if (item.getLeaderScore()!=null){
                                               double score = item.getLeaderScore();
                                               // Example with S=90, A=80, B=70, C=60: a score of 85
                                               // fails the first test and meets the second, giving
                                               // A. A score of 55 meets none, giving D, and exactly
                                               // 90 gives S.
                                               if(score >= s){
                                                   textView.setText("S");
                                               }else if(score >=a && score < s){
                                                   textView.setText("A");
                                               }else if(score >= b && score < a){
                                                   textView.setText("B");
                                               }else if(score >= c && score < b){
                                                   textView.setText("C");
                                               }else {
                                                   textView.setText("D");
                                               }
                                           }
                                       } catch (JSONException e) {
                                           e.printStackTrace();
                                       }
                                   }

                               }

                           }
                           break;
                   }
                   linear.addView(textView, params7);
               }else {
                   // Role for the clicked row: 1 when the current user is the row's examiner, 0
                   // when it is the row's own user, otherwise 2. The examiner test runs first, so
                   // it wins when both ids match.
                   if (!StringUtils.isEmpty(item.getMname())){
                       final int role;
                       if (userId.equals(item.getExaminerId())){
                           isExaminer = true;
                           role=1;
                       }else if (userId.equals(item.getUid())){
                           isExaminer = false;
                           role=0;
                       }else {
                           isExaminer = false;
                           role=2;
                       }
                       // A row in status 0 or 5 gets a single view link. Every other status gets
                       // the progress and reminder pair below.
                       if (item.getStatus()==5||item.getStatus()==0){
                           TextView textView = new TextView(activity);
                           textView.setGravity(Gravity.CENTER);
                           textView.setSingleLine();
                           textView.setEllipsize(TextUtils.TruncateAt.END);
                           textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x26));
                           textView.setTextColor(getResources().getColor(R.color.statusbar_bg));
                           textView.setText("查看");
                           linear.addView(textView,params7);
                           textView.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   mid=item.getId();
                                   // Status 0 opens the execution screen, editable only by the
                                   // row's examiner. Status is always passed as a String.
                                   if (item.getStatus()==0){
                                       if (userId.equals(item.getExaminerId())){
                                           isCanEdit = true;
                                       }else {
                                           isCanEdit = false;
                                       }
                                       startActivity(new Intent(activity, ExecutePerformProcessActivity.class)
                                               .putExtra("caseId", mid).putExtra("isCanEdit", isCanEdit)
                                       .putExtra("role", role).putExtra("uid",item.getUid()).putExtra("status",String.valueOf(item.getStatus())));
                                   }else {
                                       // Status 5 opens the integration screen, and the
                                       // employerAgree extra is added only when it is non-null.
                                       if (item.getEmployerAgree()!=null){
                                           startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                                   .putExtra("status", String.valueOf(item.getStatus()))
                                                   .putExtra("mid", mid).putExtra("role", role).putExtra("isCanEdit", isCanEdit)
                                                   .putExtra("employerReview", item.getEmployerReview()).putExtra("employerAgree",item.getEmployerAgree())
                                                   .putExtra("quarrel",quarrel).putExtra("uid",item.getUid()));
                                       }else {
                                           startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                                   .putExtra("status", String.valueOf(item.getStatus()))
                                                   .putExtra("mid", mid).putExtra("role", role).putExtra("isCanEdit", isCanEdit)
                                                   .putExtra("employerReview", item.getEmployerReview())
                                                   .putExtra("quarrel",quarrel).putExtra("uid",item.getUid()));
                                       }
                                   }
                               }
                           });

                       }else {
                           // Inflates a second row layout to serve as one cell that holds two
                           // links side by side. It takes the same params7 size as the other
                           // cells.
                           final View  v=LayoutInflater.from(activity).inflate(R.layout.include_horzontal_column,
                                   null);
                           final LinearLayout linearLayout= (LinearLayout) v.findViewById(R.id.ll_horizontal);
                           TextView textView = new TextView(activity);
                           textView.setGravity(Gravity.CENTER);
                           textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x26));
                           textView.setTextColor(getResources().getColor(R.color.statusbar_bg));
                           textView.setPadding(10,0,10,0);
                           textView.setText("进度");
                           linearLayout.addView(textView);
                           textView.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   mid=item.getId();
                                   // Status 2 opens the execution screen, editable by the row's
                                   // own user. Status 3 opens the integration screen, also
                                   // editable by the row's own user. Status 4 is editable by the
                                   // examiner. Any other status, such as 1, only sets mid and
                                   // starts nothing.
                                   switch (item.getStatus()){
                                       case 2:
                                           if (userId.equals(item.getUid())) {
                                               isCanEdit = true;
                                           } else {
                                               isCanEdit = false;
                                           }
                                           startActivity(new Intent(activity, ExecutePerformProcessActivity.class)
                                           .putExtra("caseId", mid).putExtra("isCanEdit", isCanEdit)
                                           .putExtra("role", role).putExtra("uid",item.getUid()).putExtra("status",String.valueOf(item.getStatus())));
                                           break;
                                       case 3:
                                           if (userId.equals(item.getUid())) {
                                               isCanEdit = true;
                                           } else {
                                               isCanEdit = false;
                                           }
                                           startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                                   .putExtra("mid", mid).putExtra("status", String.valueOf(item.getStatus()))
                                                   .putExtra("isCanEdit", isCanEdit).putExtra("role", role).putExtra("uid", item.getUid())
                                                   .putExtra("employerReview", item.getEmployerReview()));
                                           break;
                                       case 4:
                                           if (userId.equals(item.getExaminerId())) {
                                               isCanEdit = true;
                                           } else {
                                               isCanEdit = false;
                                           }
                                           // Under status 4, employerReview and employerAgree are
                                           // added only when non-null, and quarrel is sent only
                                           // when both are present.
                                           if (item.getEmployerReview()!=null){
                                               if (item.getEmployerAgree()!=null){
                                                   startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                                           .putExtra("mid", mid).putExtra("status", String.valueOf(item.getStatus()))
                                                           .putExtra("isCanEdit", isCanEdit).putExtra("role", role)
                                                           .putExtra("uid",item.getUid()).putExtra("employerReview", item.getEmployerReview())
                                                   .putExtra("employerAgree",item.getEmployerAgree()).putExtra("quarrel",quarrel));
                                               }else {
                                                   startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                                           .putExtra("mid", mid).putExtra("status", String.valueOf(item.getStatus()))
                                                           .putExtra("isCanEdit", isCanEdit).putExtra("role", role)
                                                           .putExtra("uid",item.getUid()).putExtra("employerReview", item.getEmployerReview())
                                                   );
                                               }
                                           }else {
                                               startActivity(new Intent(activity, PerformanceIntegrationActivity.class)
                                                       .putExtra("mid", mid).putExtra("status", String.valueOf(item.getStatus()))
                                                       .putExtra("isCanEdit", isCanEdit).putExtra("role", role)
                                                       .putExtra("uid",item.getUid()));
                                           }
                                           break;
                                   }
                               }
                           });
                           // The drawable is drawn to the left of the reminder text.
                           // setCompoundDrawables ignores it unless setBounds has been called
                           // first.
                           Drawable drawable= activity.getResources().getDrawable(R.drawable.drawable_result_line);
                           drawable.setBounds(0, 0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                           final TextView textView1=new TextView(activity);
                           textView1.setGravity(Gravity.CENTER);
                           textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x26));
                           textView1.setTextColor(getResources().getColor(R.color.statusbar_bg));
                           textView1.setText("催办");
                           textView1.setPadding(0,0,10,0);
                           textView1.setCompoundDrawables(drawable,null,null,null);
                           textView1.setCompoundDrawablePadding(10);
                           linearLayout.addView(textView1);
                           linear.addView(linearLayout,params7);
                           // The reminder link gets a click listener only when the stored phone
                           // differs from this literal value. Otherwise it is shown but does
                           // nothing.
                           if (!phone.equals("10000000000")){
                               textView1.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // uid and mid must be set before doUrgent, which reads both
                                       // fields to build its request.
                                       uid=item.getUid();
                                       mid=item.getId();
                                       doUrgent();
                                   }
                               });
                           }

                       }
                   }else {
                       // A row without a plan gets only a reminder link, under the same phone
                       // condition.
                       TextView textView=new TextView(activity);
                       textView.setGravity(Gravity.CENTER);
                       textView.setWidth(240);
                       textView.setSingleLine();
                       textView.setEllipsize(TextUtils.TruncateAt.END);
                       textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x26));
                       textView.setTextColor(getResources().getColor(R.color.statusbar_bg));
                       textView.setText("催办");
                       linear.addView(textView,params7);
                       if (!phone.equals("10000000000")){
                           textView.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   uid=item.getUid();
                                   mid=item.getId();
                                   doUrgent();
                               }
                           });
                       }
                   }
               }
               }
            // The row is added last, after its ten cells, in the same order as its name cell in
            // ll_first.
            ll_content.addView(linear);
        }

    }
    /**
     * Maps the three filter labels to pop-up types: 0 for period kind, 1 for year, 2 for
     * sub-period.
     */
    @OnClick({R.id.tv_duration,R.id.tv_duration_year,R.id.tv_duration_type})
    void oUClick(View view){
        switch (view.getId()){
            case R.id.tv_duration:
                showPopWindow(0);
                break;
            case R.id.tv_duration_year:
                showPopWindow(1);
                break;
            case R.id.tv_duration_type:
                showPopWindow(2);
                break;
        }
    }

    /**
     * Builds a list pop-up for one filter. For type 2 it first rebuilds the options from the
     * current period-kind label, and it returns without showing anything for the annual kind,
     * which has no sub-period.
     */
    private void showPopWindow(final int type) {
        View popView= LayoutInflater.from(activity).inflate(R.layout.pop_performance_select,
                null);
        ListView listView= (ListView) popView.findViewById(R.id.lv_pop);
        if (type==0){
            listView.setAdapter(popDurationAdpter);
        }else if (type==1){
            listView.setAdapter(popYearAdapter);
        }else {
            // Clears the previous options so that reopening the pop-up does not list duplicates.
            if (durationTypeList!=null&&durationTypeList.size()>0){
                durationTypeList.clear();
            }
            listView.setAdapter(popTypeAdapter);
            String duration=tv_duration.getText().toString();
            switch (duration){
                case "季度":
                    durationTypeList.add("一季度");
                    durationTypeList.add("二季度");
                    durationTypeList.add("三季度");
                    durationTypeList.add("四季度");
                    popTypeAdapter.notifyDataSetChanged();
                    break;
                case "半年度":
                    durationTypeList.add("上半年");
                    durationTypeList.add("下半年");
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
                case "年度":
                    return;
            }
        }
        // Choosing a period kind resets year and sub-period to empty, puts the placeholder back in
        // both labels, and does not fetch. Choosing a year fetches only under the annual kind.
        // Choosing a sub-period always fetches. For example, quarterly, then 2019, then the second
        // quarter sends all three values in one request.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type){
                    case 0:
                        tv_duration.setText(durationList.get(position));
                        dur=durationList.get(position);
                        popWindowUtil.dissmiss();
                        durYear="";
                        durType="";
                        tv_duration_year.setText("请选择");
                        tv_duration_type.setText("请选择");
                        break;
                    case 1:
                        tv_duration_year.setText(durationYearList.get(position));
                        durYear=durationYearList.get(position);
                        popWindowUtil.dissmiss();
                        if (dur.equals("年度")){
                            getData();
                        }
                        break;
                    case 2:
                        tv_duration_type.setText(durationTypeList.get(position));
                        durType=durationTypeList.get(position);
                        popWindowUtil.dissmiss();
                        getData();
                        break;
                }

            }
        });
        // Sizes the sub-period pop-up by how many options there are. Half-year (2) and quarterly
        // (4) wrap their content, while monthly (12) is capped at half the screen height. The
        // annual kind returns without showing.
        if (type==2){
            int height;
            String duration=tv_duration.getText().toString();
            switch (duration){
                case "季度":
                    height=2;
                    break;
                case "半年度":
                    height=1;
                    break;
                case "月度":
                    height=3;
                    break;
                case "年度":
                    height=0;
                    break;
                default:
                    height=-1;
                    break;
            }
            switch (height){
                case 0:
                    return;
                case 1:
                case 2:
                    popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
                    break;
                case 3:
                    popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                   ScreenUtils.getScreenHeight()/2, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
                    break;
            }
        }else {
            popWindowUtil.makePopupWindow(activity, popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, R.color.white, true);
        }
        // Whichever pop-up was just built drops down under the filter bar.
        popWindowUtil.showAsDropDown(ll_filter,0,0,0);
    }
    /**
     * Requests all users' results for the current filter. The ProgressSubscriber, built with this
     * fragment, delivers the reply to onNext, and the flowable is added to the base class's
     * flowableList.
     */
    private void getData() {
        Flowable<PerformanceHighResultBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .findHighAllUserMethodStatus(middle,dur,durYear,durType);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }
    /**
     * Sends a reminder for the user and review stored in uid and mid, together with the current
     * filter. The reply arrives in onNext as an UrgentMsgBean.
     */
    private void doUrgent() {
        Flowable<UrgentMsgBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .autoRemind(dur,durYear,durType,uid,mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, activity, new DialogProgress(activity), true));
        flowableList.add(flowable);
    }
    /**
     * Dispatches on reply type. A results reply updates the filter state, grading settings and
     * rows, then redraws. A reminder reply only shows its message.
     */
    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if(t != null){
            if (t instanceof PerformanceHighResultBean){
             PerformanceHighResultBean performanceHighResultBean= (PerformanceHighResultBean) t;
             if (performanceHighResultBean!=null){
                 List<PerformanceHighResultBean.ListBean> listBeans=performanceHighResultBean.getList();
                 PerformanceHighResultBean.FunDefinitionBean funDefinitionBean = performanceHighResultBean.getFunDefinition();
                 if(funDefinitionBean != null){
                     fieldsBeans = funDefinitionBean.getFields();
                 }
                 // Non-empty period values echoed by the server replace the local filter, so a
                 // first load sent with empty filters still ends up with filled labels.
                 if (!StringUtils.isEmpty(performanceHighResultBean.getDur())){
                     tv_duration.setText(performanceHighResultBean.getDur());
                     dur=performanceHighResultBean.getDur();
                 }
                 if (!StringUtils.isEmpty(performanceHighResultBean.getDurYear())){
                     tv_duration_year.setText(performanceHighResultBean.getDurYear());
                     durYear=performanceHighResultBean.getDurYear();
                 }
                 if (!StringUtils.isEmpty(performanceHighResultBean.getDurType())){
                     tv_duration_type.setText(performanceHighResultBean.getDurType());
                     durType=performanceHighResultBean.getDurType();
                 }
                 // initData runs only when the reply has rows. With an empty reply the old row
                 // views stay in place, but showNoData hides them because list is now empty.
                 if (list!=null&&list.size()>0){
                     list.clear();
                 }
                 if (listBeans!=null&&listBeans.size()>0){
                     list.addAll(listBeans);
                     initData();
                 }
                 showNoData();
             }
            }else if (t instanceof UrgentMsgBean){
                UrgentMsgBean urgentMsgBean= (UrgentMsgBean) t;
                if (urgentMsgBean.getMessage()!=null){
                    ToastUtil.showShortMessage(activity,urgentMsgBean.getMessage());
                }
            }
        }
    }
    /**
     * 空页面显示
     */
    private void showNoData() {
        // Sets the placeholder image and text, then shows either the placeholder or the table,
        // depending on whether list is empty.
        ImageView imageView = (ImageView) empty.findViewById(R.id.image);
        TextView textView = (TextView) empty.findViewById(R.id.text);
        imageView.setImageResource(R.drawable.icon_jx_result);
        textView.setText("暂无绩效汇总结果");
        if (list.size()==0) {
            empty.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 列表适配
     */
    class FixAdapter extends BaseListAdapter<String> {

        /**
         * Adapter shared by the three filter pop-ups. Each item is one string, shown in a
         * pop_select_item row, and setList, mList and inflater come from BaseListAdapter.
         */
        public FixAdapter(Activity context) {
            super(context);

        }

        /**
         * Recycles convertView, using the ViewHolder kept in its tag, so that only new rows are
         * inflated and bound.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pop_select_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final String str = mList.get(position);
            holder.tv_title.setText(str);
            return convertView;
        }


        /**
         * Binds the title view once per inflated row through ButterKnife.
         */
        class ViewHolder {
            @Bind(R.id.item_tv_title)
            TextView tv_title;
            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }

    }
}
