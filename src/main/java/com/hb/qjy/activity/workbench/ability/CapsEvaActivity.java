/*
 * Lets a user score people against competency items within one evaluation plan. onCreate reads the
 * plan id and calls getPerson, and every network reply comes back through the single onNext
 * override, which branches on the reply type. A people reply fills the head grid and selects the
 * first person still waiting on the first examiner entry, then calls getData. A content reply
 * splits that person's items by type into up to three pager pages. onCommitClick then goes through
 * doCommit, the confirmation dialog and save, and the save reply either closes the screen or
 * reloads the people.
 */
package com.hb.qjy.activity.workbench.ability;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.CapsContentAdapter;
import com.hb.qjy.adapter.CapsHeadAdapter;
import com.hb.qjy.bean.CapsContentBean;
import com.hb.qjy.bean.CapsSaveScoreBean;
import com.hb.qjy.bean.EvaluatePersonBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.fragment.ability.CapsEvaModifyFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.DecimalUtil;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.StringUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.TimesUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.NoScrollViewPager;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * CAPS测评
 */
public class CapsEvaActivity extends BaseActivity implements CapsEvaModifyFragment.OnCommitClickListener {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_case)
    TextView tv_case;//方案
    @Bind(R.id.tv_creator)
    TextView tv_creator;//创建人
    @Bind(R.id.tv_time)
    TextView tv_time;//时间
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;//离期限天数
    @Bind(R.id.rv_head)
    RecyclerView headRecylerView;
    @Bind(R.id.lv)
    ListView listView;//content
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.view_line_one)
    View view_line_one;
    @Bind(R.id.view_line_two)
    View view_line_two;
    @Bind(R.id.view_line_three)
    View view_line_three;
    @Bind(R.id.tab)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;

    private CapsHeadAdapter headAdapter;
    private CapsContentAdapter adapter;
    /**
     * 1 lets the next people reply rebuild the head grid; a tap on a head sets 2, and a people
     * reply then stops before rebuilding.
     */
    private int clickId = 1; //判断点击头像是更新数据还是第一次请求数据
    /**
     * Entries shown in the head grid, a subset of dataList whose first examiner entry is not done;
     * the grid adapter holds this same list object.
     */
    private List<EvaluatePersonBean.ContainsBean> personList = new ArrayList<>();
    /**
     * Every entry of the last people reply, passed to NeedEvaluatorActivity and searched in
     * onActivityResult.
     */
    private List<EvaluatePersonBean.ContainsBean> dataList = new ArrayList<>();
    /**
     * All items of the selected person; the content list adapter holds this same list object, so
     * it is only cleared and refilled in place.
     */
    private List<CapsContentBean.CapsBean> capsList = new ArrayList<>();
    /**
     * Items of type 1, 2 and 3 go to capsListOne, capsListTwo and capsListThree, and each feeds
     * one pager page and one part of the commit.
     */
    private List<CapsContentBean.CapsBean> capsListOne = new ArrayList<>();
    private List<CapsContentBean.CapsBean> capsListTwo = new ArrayList<>();
    private List<CapsContentBean.CapsBean> capsListThree = new ArrayList<>();
    /**
     * Name and score rows for the confirmation dialog, rebuilt on each doCommit.
     */
    private List<DialogEntity> dialogEntityList = new ArrayList<>();
    private DynamicFragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Page titles kept parallel to fragmentList, so title i belongs to page i.
     */
    private List<String> titles = new ArrayList<>();
    private String phone;
    /**
     * Assessor id of the selected person, sent with mid and exid by getData.
     */
    private String uid;
    private String mid;
    /**
     * Id of the selected person's first examiner entry.
     */
    private String exid;
    /**
     * Score strings index-aligned with capsListOne, capsListTwo and capsListThree. They start as
     * one "1" per item, and a page's change listener swaps in its own list.
     */
    private List<String> stringOneList = new ArrayList<>();
    private List<String> stringTwoList = new ArrayList<>();
    private List<String> stringThreeList = new ArrayList<>();
    /**
     * Examiner from the latest content reply whose examiner was non-null; its id goes into every
     * submitted score.
     */
    private CapsContentBean.ExaminerBean examinerBean; //考官
    private boolean evaSelf;
    /**
     * JSON built by doCommit and posted by save.
     */
    private String scores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_caps_eva);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        initView();
        // Called after initView so the adapters and pager exist when the reply reaches onNext.
        getPerson(); //获取CAPS测评方案人员数据
    }

    private void initView() {
        // Plan id, used by every request on this screen.
        mid = getIntent().getStringExtra("mid"); //获取方案id
        SpUtils spUser = new SpUtils("UserInfo");
        String userJson = spUser.getString("UserInfo");
        // The stored user record is a JSON string in shared preferences under "UserInfo"; only its
        // phone is kept, for the check in onCommitClick.
        UserInfo userInfo = new Gson().fromJson(userJson, UserInfo.class);
        phone = userInfo.getPhone();

        titleHeaderBar.setTitle(getResources().getString(R.string.workbench12));
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapters keep references to personList and capsList, so later in-place clear/add
        // plus notifyDataSetChanged refreshes them; assigning new lists to those fields would
        // leave the adapters on the old ones.
        headAdapter = new CapsHeadAdapter(this);
        headAdapter.setList(personList);
        gridView.setAdapter(headAdapter);
        adapter = new CapsContentAdapter(this);
        adapter.setList(capsList);
        listView.setAdapter(adapter);
        initListener();

        // The adapter copies fragmentList, so later changes must be pushed with updateData.
        fragmentAdapter = new CapsEvaActivity.DynamicFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Pages are changed from code in onCommitClick rather than by swiping.
        viewPager.setNoScroll(true);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // With at most three pages and a limit of 2 on each side of the current page, all pages
        // stay created.
        viewPager.setOffscreenPageLimit(2);
        // A selected tab gets a styled TextView and its fragment learns the page count and its own
        // index. The cast holds because only CapsEvaModifyFragment pages are ever added.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = new TextView(CapsEvaActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x34));
                textView.setTextColor(getResources().getColor(R.color.text_color_black));
                textView.setText(tab.getText());
                textView.setTextAppearance(CapsEvaActivity.this, R.style.TabLayoutTextStyle);
                tab.setCustomView(textView);
                CapsEvaModifyFragment capsEvaFragment = (CapsEvaModifyFragment) fragmentList.get(tab.getPosition());
                capsEvaFragment.setCount(fragmentList.size());
                capsEvaFragment.setPosition(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view returns an unselected tab to the default tab look.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Shows the dialogEntityList rows built by doCommit; only confirm calls save, so cancelling
     * sends nothing.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CapsEvaActivity.this);
        final View view = View.inflate(CapsEvaActivity.this, R.layout.dialog_caps_score, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final ListView listView = (ListView) view.findViewById(R.id.lv);
        CapsEvaActivity.DialogAdapter dialogAdapter = new CapsEvaActivity.DialogAdapter(CapsEvaActivity.this);
        dialogAdapter.setList(dialogEntityList);
        listView.setAdapter(dialogAdapter);

        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set on the dialog window after show(), replacing the default
        // AlertDialog content.
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the display, for example 1080 px gives 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                save();
            }
        });
    }

    /**
     * 根据 ListView 的位置获取 View
     *
     * @param pos
     * @param listView
     * @return View
     */
    private View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    private void initListener() {
        // Tapping a head compares ids so exactly the matching entries are checked and the rest
        // unchecked. Each match sets uid and exid and loads that person's content.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                EvaluatePersonBean.ContainsBean containsBean = personList.get(position);
                for (EvaluatePersonBean.ContainsBean tempBean : personList) {
                    if (tempBean.getId().equals(containsBean.getId())) {
                        EvaluatePersonBean.ContainsBean.AssessorBean assessorBean = tempBean.getAssessor();
                        assessorBean.setCheck(true);
                        uid = assessorBean.getId();
                        exid = containsBean.getExaminers().get(0).getId();
                        // Set before getData; a later people reply with this value returns before
                        // rebuilding the grid.
                        clickId = 2; // 更新页面数据
                        getData(); //获取CAPS测评数据
                    } else {
                        EvaluatePersonBean.ContainsBean.AssessorBean assessorBean = tempBean.getAssessor();
                        assessorBean.setCheck(false);
                    }
                }
                headAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getData() {
        // No request once the activity is finishing or destroyed.
        if (this == null || isDestroyed() || isFinishing()) {
            return;
        }
        // The reply reaches onNext as a CapsContentBean.
        Flowable<CapsContentBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getcaps(uid, mid, exid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, this, new DialogProgress(this), true));
        // Recorded in the inherited flowableList like every request here.
        flowableList.add(flowable);
    }

    private void getPerson() {
        Flowable<EvaluatePersonBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).evaluateMethod(mid);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }

    private void save() {
        // Posts the JSON built by doCommit; the reply reaches onNext as a CapsSaveScoreBean.
        Flowable<CapsSaveScoreBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).saveScore(scores);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, this, new DialogProgress(this), true));
        flowableList.add(flowable);
    }

    @OnClick({R.id.iv_jump})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_jump:
                //跳转我需要别人测评的人员
                startActivity(new Intent(this, NeedEvaluatorActivity.class).putExtra("list", (Serializable) dataList).putExtra("mid", mid));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK and data is handled.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String id = data.getStringExtra("uid");
            // If the returned id is already uid, nothing changes. Otherwise the first dataList
            // entry with that assessor id becomes uid and is appended to personList unless
            // personList is already as long as dataList. For example, with 5 in dataList, 3 in
            // personList and a match at index 4, personList grows to 4. With no match, uid stays.
            for (int i = 0; i < dataList.size(); i++) {
                EvaluatePersonBean.ContainsBean containsBean = dataList.get(i);
                EvaluatePersonBean.ContainsBean.AssessorBean assessorBean = containsBean.getAssessor();
                if (id.equals(uid)) { //点击头像情况
                    break;
                } else if (assessorBean.getId().equals(id)) { // 添加头像情况
                    this.uid = id;
                    if (personList.size() != dataList.size()) {
                        personList.add(dataList.get(i));
                        break;
                    }
                }
            }

            // Re-marks the grid so only the entry matching uid is checked, then reloads content
            // for it.
            for (int i = 0; i < personList.size(); i++) {
                EvaluatePersonBean.ContainsBean containsBean = personList.get(i);
                EvaluatePersonBean.ContainsBean.AssessorBean assessorBean = containsBean.getAssessor();
                if (assessorBean.getId().equals(uid)) {
                    assessorBean.setCheck(true);
                } else {
                    assessorBean.setCheck(false);
                }
            }
            headAdapter.notifyDataSetChanged();
            getData();
        }
    }

    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object == null) {
            return;
        }
        // People reply: rebuild the list of people still to score.
        if (object instanceof EvaluatePersonBean) {
            EvaluatePersonBean evaluatePersonBean = (EvaluatePersonBean) object;
            if (evaluatePersonBean == null) {
                return;
            }
            EvaluatePersonBean.MethodBean methodBean = evaluatePersonBean.getMethod();
            List<EvaluatePersonBean.ContainsBean> containsBeans = evaluatePersonBean.getContains();
            // Cleared in place so the grid adapter keeps its list object.
            if (personList != null && personList.size() > 0) {
                personList.clear();
            }
            if (dataList != null && dataList.size() > 0) {
                dataList.clear();
            }
            //只在第一次进入该页面时处理
            if (containsBeans == null || containsBeans.size() <= 0 || clickId != 1) {
                return;
            }
            dataList.addAll(containsBeans);
            // Keeps an entry only when its first examiner entry is not done. For example, done
            // flags true, false, false, true keep the 2nd and 3rd. Every entry needs at least one
            // examiner.
            for (int i = 0; i < containsBeans.size(); i++) {
                EvaluatePersonBean.ContainsBean containsBean = containsBeans.get(i);
                List<EvaluatePersonBean.ContainsBean.ExaminersBean> examinersBeanList = containsBean.getExaminers();
                EvaluatePersonBean.ContainsBean.ExaminersBean examinersBean = examinersBeanList.get(0);
                if (!examinersBean.isDone()) {
                    personList.add(containsBean);
                }
            }
            // With nobody left, show the empty text, hide the three divider lines and request no
            // content.
            if (personList == null || personList.size() <= 0) {
                //没有待测评人员，显示空视图
                if (tv_empty != null) {
                    tv_empty.setVisibility(View.VISIBLE);
                }
                if (view_line_one != null) {
                    view_line_one.setVisibility(View.GONE);
                }
                if (view_line_two != null) {
                    view_line_two.setVisibility(View.GONE);
                }
                if (view_line_three != null) {
                    view_line_three.setVisibility(View.GONE);
                }
                return;
            }

            // Only index 0 is checked and supplies uid and exid; the other entries keep their
            // flags from the reply.
            for (int i = 0; i < personList.size(); i++) {
                EvaluatePersonBean.ContainsBean containsBean = personList.get(i);
                if (i == 0) {
                    containsBean.getAssessor().setCheck(true);
                    uid = containsBean.getAssessor().getId();
                    exid = containsBean.getExaminers().get(0).getId();
                }
            }

            if (methodBean != null) {
                if (tv_case != null) {
                    tv_case.setText(methodBean.getName());
                }
                if (tv_creator != null) {
                    tv_creator.setText("创建人：" + methodBean.getCreator().getName());
                }
                if (tv_time != null) {
                    tv_time.setText("时间：" + methodBean.getStartTime() + " — " + methodBean.getEndTime());
                }
                // Days from now to the end date, parsed as yyyy-MM-dd; a parse failure is logged
                // and the deadline text is left unchanged.
                try {
                    Date beginDate = new Date();
                    Date endDate = TimesUtil.stringToDate(methodBean.getEndTime(), "yyyy-MM-dd");
                    if (tv_deadline != null) {
                        tv_deadline.setText("距到期：" + TimesUtil.getTimeDistance(beginDate, endDate) + "天");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            headAdapter.notifyDataSetChanged();
            getData();
        } else if (object instanceof CapsContentBean) {
            CapsContentBean capsContentBean = (CapsContentBean) object;
            if (capsContentBean == null) {
                return;
            }
            List<CapsContentBean.CapsBean> capsBeans = capsContentBean.getCaps();
            CapsContentBean.ExaminerBean bean = capsContentBean.getExaminer();
            evaSelf = capsContentBean.isSelf();

            // All collections are emptied so nothing from the previous person carries over.
            if (capsList != null && capsList.size() > 0) {
                capsList.clear();
            }
            if (stringOneList != null && stringOneList.size() > 0) {
                stringOneList.clear();
            }
            if (stringTwoList != null && stringTwoList.size() > 0) {
                stringTwoList.clear();
            }
            if (stringThreeList != null && stringThreeList.size() > 0) {
                stringThreeList.clear();
            }

            if (capsListOne != null && capsListOne.size() > 0) {
                capsListOne.clear();
            }
            if (capsListTwo != null && capsListTwo.size() > 0) {
                capsListTwo.clear();
            }
            if (capsListThree != null && capsListThree.size() > 0) {
                capsListThree.clear();
            }

            if (titles != null && titles.size() > 0) {
                titles.clear();
            }
            if (fragmentList != null && fragmentList.size() > 0) {
                fragmentList.clear();
            }

            if (bean != null) {
                this.examinerBean = bean;
            }
            if (capsBeans != null && capsBeans.size() > 0) {
                capsList.addAll(capsBeans);
            }
            if (capsList != null && capsList.size() > 0) {
                // Splits by type and adds a default "1" per item. For example, types 1, 2, 1, 3
                // give two items and ["1","1"] for type 1, and one item each for types 2 and 3.
                // Items of any other type appear on no page and are not submitted.
                for (int i = 0; i < capsList.size(); i++) {
                    CapsContentBean.CapsBean capsBean = capsList.get(i);
                    if (capsBean.getType() == 1) {
                        capsListOne.add(capsBean);
                        stringOneList.add("1");
                    } else if (capsBean.getType() == 2) {
                        capsListTwo.add(capsBean);
                        stringTwoList.add("1");
                    } else if (capsBean.getType() == 3) {
                        capsListThree.add(capsBean);
                        stringThreeList.add("1");
                    }
                }
            }

            // Pages are added only for non-empty groups in type order 1, 2, 3, so titles and
            // fragmentList stay parallel. The examiner's done flag is passed negated. The listener
            // replaces the whole score list that doCommit later indexes by item.
            if (capsListOne != null && capsListOne.size() > 0) {
                CapsEvaModifyFragment capsEvaFragment = CapsEvaModifyFragment.newInstance(1, capsListOne, !bean.isDone());
                titles.add("职业素养");
                fragmentList.add(capsEvaFragment);
                capsEvaFragment.setChangeListener(new CapsEvaModifyFragment.OnChangeListener() {
                    @Override
                    public void onChange(List<String> mList) {
                        stringOneList = mList;
                    }
                });
            }
            if (capsListTwo != null && capsListTwo.size() > 0) {
                CapsEvaModifyFragment capsEvaFragment = CapsEvaModifyFragment.newInstance(2, capsListTwo, !bean.isDone());
                titles.add("通用能力");
                fragmentList.add(capsEvaFragment);
                capsEvaFragment.setChangeListener(new CapsEvaModifyFragment.OnChangeListener() {
                    @Override
                    public void onChange(List<String> mList) {
                        stringTwoList = mList;
                    }
                });
            }
            if (capsListThree != null && capsListThree.size() > 0) {
                CapsEvaModifyFragment capsEvaFragment = CapsEvaModifyFragment.newInstance(3, capsListThree, !bean.isDone());
                titles.add("专业能力");
                fragmentList.add(capsEvaFragment);
                capsEvaFragment.setChangeListener(new CapsEvaModifyFragment.OnChangeListener() {
                    @Override
                    public void onChange(List<String> mList) {
                        stringThreeList = mList;
                    }
                });
            }
            // Hands the new pages to the adapter's copy and returns to the first page.
            fragmentAdapter.updateData(fragmentList);
            viewPager.setCurrentItem(0);
        } else if (object instanceof CapsSaveScoreBean) { //提交测评分数
            CapsSaveScoreBean scoreBean = (CapsSaveScoreBean) object;
            if (scoreBean == null) {
                return;
            }
            String value = scoreBean.getValue();
            if (StringUtils.isEmpty(value)) {
                return;
            }
            ToastUtil.showShortMessage(this, value);
            if (personList != null && personList.size() == 1) {
                finish();
            } else {
                clickId = 1;
                if (stringOneList != null && stringOneList.size() > 0) {
                    stringOneList.clear();
                }
                if (stringTwoList != null && stringTwoList.size() > 0) {
                    stringTwoList.clear();
                }
                if (stringThreeList != null && stringThreeList.size() > 0) {
                    stringThreeList.clear();
                }
                getPerson();
            }
        }
    }

    /**
     * CapsEvaModifyFragment 提交/下一步回调
     *
     * @param isCommit
     */
    @Override
    public void onCommitClick(boolean isCommit) {
        // true commits and false moves to the next page. A commit is skipped silently when the
        // stored phone equals the fixed value below.
        if (isCommit) {
            if (phone.equals("10000000000")) {
                return;
            }
            doCommit();
        } else {
            Log.e("viewPager currenItem---", "" + viewPager.getCurrentItem());
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentList.clear();
    }

    /**
     * For each page, one entry per item of that type holds the item id, the examiner id (left
     * unset when no examiner is known), the self flag and a score. The score is taken at the same
     * index from the type's score list, or is "1" when that list is empty, then formatted by
     * DecimalUtil. For example, a type 2 page with three items and ["3","4.5","2"] adds three
     * entries and three dialog rows. The score list must be at least as long as the item list.
     */
    private void doCommit() {
        List<CapsEvaActivity.UserCapsEntity> list = new ArrayList<>();
        if (dialogEntityList != null && dialogEntityList.size() > 0) {
            dialogEntityList.clear();
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            CapsEvaModifyFragment fragment = (CapsEvaModifyFragment) fragmentList.get(i);
            switch (fragment.getType()) {
                case 1:
                    for (int j = 0; j < capsListOne.size(); j++) {
                        CapsEvaActivity.UserCapsEntity userCapsEntity = new CapsEvaActivity.UserCapsEntity();
                        // UserEntity and ExaminerEntity are inner classes, so each needs an
                        // enclosing UserCapsEntity; a separate new one is created for that, not
                        // userCapsEntity.
                        CapsEvaActivity.UserCapsEntity.UserEntity userEntity = new CapsEvaActivity.UserCapsEntity().new UserEntity();
                        CapsContentBean.CapsBean bean = capsListOne.get(j);
                        userEntity.setId(bean.getId());
                        CapsEvaActivity.UserCapsEntity.ExaminerEntity entity = new CapsEvaActivity.UserCapsEntity().new ExaminerEntity();
                        if (examinerBean != null) {
                            entity.setId(examinerBean.getId());
                        }
                        userCapsEntity.setUsercap(userEntity);
                        userCapsEntity.setExaminer(entity);
                        userCapsEntity.setSelf(evaSelf);
                        String score = "1";
                        if (stringOneList != null && stringOneList.size() > 0) {
                            score = stringOneList.get(j);
                        }
                        // Double.valueOf throws NumberFormatException on a non-numeric score
                        // string.
                        score = DecimalUtil.getDoubleString(Double.valueOf(score));
                        userCapsEntity.setScore(score);
                        list.add(userCapsEntity);

                        DialogEntity dialogEntity = new DialogEntity();
                        dialogEntity.setName(capsListOne.get(j).getName());
                        dialogEntity.setScore(score);
                        dialogEntityList.add(dialogEntity);
                    }
                    break;
                case 2:
                    for (int j = 0; j < capsListTwo.size(); j++) {
                        CapsEvaActivity.UserCapsEntity userCapsEntity = new CapsEvaActivity.UserCapsEntity();
                        CapsEvaActivity.UserCapsEntity.UserEntity userEntity = new CapsEvaActivity.UserCapsEntity().new UserEntity();
                        CapsContentBean.CapsBean bean = capsListTwo.get(j);
                        userEntity.setId(bean.getId());
                        CapsEvaActivity.UserCapsEntity.ExaminerEntity entity = new CapsEvaActivity.UserCapsEntity().new ExaminerEntity();
                        if (examinerBean != null) {
                            entity.setId(examinerBean.getId());
                        }
                        userCapsEntity.setUsercap(userEntity);
                        userCapsEntity.setExaminer(entity);
                        userCapsEntity.setSelf(evaSelf);
                        String score = "1";
                        if (stringTwoList != null && stringTwoList.size() > 0) {
                            score = stringTwoList.get(j);
                        }
                        score = DecimalUtil.getDoubleString(Double.valueOf(score));
                        userCapsEntity.setScore(score);
                        list.add(userCapsEntity);

                        DialogEntity dialogEntity = new DialogEntity();
                        dialogEntity.setName(capsListTwo.get(j).getName());
                        dialogEntity.setScore(score);
                        dialogEntityList.add(dialogEntity);
                    }
                    break;
                case 3:
                    for (int j = 0; j < capsListThree.size(); j++) {
                        CapsEvaActivity.UserCapsEntity userCapsEntity = new CapsEvaActivity.UserCapsEntity();
                        CapsEvaActivity.UserCapsEntity.UserEntity userEntity = new CapsEvaActivity.UserCapsEntity().new UserEntity();
                        CapsContentBean.CapsBean bean = capsListThree.get(j);
                        userEntity.setId(bean.getId());
                        CapsEvaActivity.UserCapsEntity.ExaminerEntity entity = new CapsEvaActivity.UserCapsEntity().new ExaminerEntity();
                        if (examinerBean != null) {
                            entity.setId(examinerBean.getId());
                        }
                        userCapsEntity.setUsercap(userEntity);
                        userCapsEntity.setExaminer(entity);
                        userCapsEntity.setSelf(evaSelf);
                        String score = "1";
                        if (stringThreeList != null && stringThreeList.size() > 0) {
                            score = stringThreeList.get(j);
                        }
                        score = DecimalUtil.getDoubleString(Double.valueOf(score));
                        userCapsEntity.setScore(score);
                        list.add(userCapsEntity);

                        DialogEntity dialogEntity = new DialogEntity();
                        dialogEntity.setName(capsListThree.get(j).getName());
                        dialogEntity.setScore(score);
                        dialogEntityList.add(dialogEntity);
                    }
                    break;
            }
        }
        // Gson uses field names as keys, giving an array of objects with usercap {id}, score, self
        // and examiner {id}.
        this.scores = new Gson().toJson(list);
        Log.e("scores---", scores);
        showDialog();
    }

    @Override
    public void onUserEvent(EventBusInfo eventInfo) {
        super.onUserEvent(eventInfo);
        // eventBundle comes from the base class. The flag "CapsEvaDetailActivity" closes this
        // screen, and "CapsFooterAdapter" does nothing.
        if (eventBundle.getString("flag").equals("CapsEvaDetailActivity")) {
            finish();
        } else if (eventBundle.getString("flag").equals("CapsFooterAdapter")) {

        }
    }

    /**
     * Keeps its own fragment list, replaced by updateData. getItemPosition returns POSITION_NONE
     * for fragments no longer listed or not added, so the pager drops them and builds the current
     * ones.
     */
    class DynamicFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments = new ArrayList<Fragment>();    //fragments

        private FragmentManager mFragmentManager;

        public DynamicFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mFragmentManager = fm;
            if (list != null) {
                mFragments.addAll(list);
            }
        }

        /**
         * update fragments
         */
        public void updateData(List<Fragment> list) {
            if (list != null) {
                mFragments.clear();
                mFragments.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int position) {
            //创建新的Fragment时, 调用
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * 设置  POSITION_NONE 强制刷新创建Fragment
         */
        @Override
        public int getItemPosition(Object object) {
            // An added fragment still in the list keeps its index; anything else is reported as
            // gone.
            return ((Fragment) object).isAdded() && mFragments.contains(object) ? mFragments.indexOf(object) : POSITION_NONE;
        }

        /**
         * add Fragment to container
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may return a fragment already held by the FragmentManager for this
            // position. If it is not the current list's fragment, the current one is added
            // directly.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            Fragment compareFragment = mFragments.get(position);
            if (fragment != compareFragment) {
                fragment = compareFragment;
                mFragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
            }
            return fragment;
        }

        /**
         * destroy fragment
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // Listed fragments go through the base class, and unlisted ones are removed right
            // away.
            if (mFragments.contains(fragment)) {
                super.destroyItem(container, position, object);
            } else {
                mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the activity's titles, parallel to the fragments passed in.
            return titles.get(position);
        }
    }

    /**
     * Reads the activity's fragmentList and titles directly instead of keeping a copy.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * One submitted score row; Gson turns its field names into the JSON keys.
     */
    class UserCapsEntity implements Serializable {
        private UserEntity usercap;
        private String score;
        private boolean self;
        private ExaminerEntity examiner;

        public UserEntity getUsercap() {
            return usercap;
        }

        public void setUsercap(UserEntity usercap) {
            this.usercap = usercap;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public boolean isSelf() {
            return self;
        }

        public void setSelf(boolean self) {
            this.self = self;
        }

        public ExaminerEntity getExaminer() {
            return examiner;
        }

        public void setExaminer(ExaminerEntity examiner) {
            this.examiner = examiner;
        }

        public class UserEntity implements Serializable {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        public class ExaminerEntity implements Serializable {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    /**
     * One name and score row of the confirmation dialog.
     */
    class DialogEntity implements Serializable {
        private String name;
        private String score;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Reuses row views through a tagged ViewHolder.
     */
    class DialogAdapter extends BaseListAdapter<DialogEntity> {

        public DialogAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_dialog_caps_score, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DialogEntity bean = mList.get(position);
            holder.tv_title.setText(bean.getName());
            // The score is passed through DecimalUtil again; doCommit already formatted it.
            holder.tv_result.setText(DecimalUtil.getDoubleString(Double.valueOf(bean.getScore())));
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_title)
            TextView tv_title;
            @Bind(R.id.tv_result)
            TextView tv_result;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
