/*
 * Runs a capability-evaluation screen. It loads the evaluation method and its people, then loads
 * either the items to score (when the "type" extra is "1") or earlier score records. It splits
 * them by category 1, 2 and 3 into up to three tab fragments. The fragments report score lists
 * back through callbacks. On commit, doCommit turns these into JSON, a confirm dialog lists each
 * item with its score, and save sends the JSON. Every network result comes back through the
 * inherited onNext, which picks its branch by the runtime type of the data.
 */
package com.hb.qjy.activity.workbench.ability;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.CapsContentBean;
import com.hb.qjy.bean.CapsSaveScoreBean;
import com.hb.qjy.bean.EvaCapsScoreBean;
import com.hb.qjy.bean.EvaluatePersonBean;
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.UserInfo;
import com.hb.qjy.fragment.ability.CapsEvaFragment;
import com.hb.qjy.fragment.ability.CapsScoresEvaFragment;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the per-screen state: the request ids, the parsed category lists and the latest score list
 * of each category. Page fragments and tab titles are kept in parallel lists so that index i is
 * both page i and its title.
 */
public class CapsEvaDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tab)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;
    @Bind(R.id.tv_case)
    TextView tv_case;
    @Bind(R.id.tv_creator)
    TextView tv_creator;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;


    /**
     * Request ids read from the launch intent. The person response later overwrites uid and exid
     * with the first pending person's ids.
     */
    private String uid;
    private String exid;
    private String mid;
    private String type;
    /**
     * The logged-in user's phone, read from stored user info. Commit callbacks compare it against
     * a fixed string and do nothing on a match.
     */
    private String phone;

    /**
     * Examiner from the most recent content response that had one. Its id is put into every
     * submitted entry.
     */
    private CapsContentBean.ExaminerBean examinerBean;
    /**
     * Self flag from the content response, copied onto every submitted entry.
     */
    private boolean evaSelf;

    /**
     * Latest score list reported by the category-1 page, replaced whole on each change callback.
     * Entry j is taken as the score of item j in capsListOne; stringTwoList and stringThreeList
     * pair with their lists the same way.
     */
    private List<String> stringOneList;
    private List<String> stringTwoList;
    private List<String> stringThreeList;

    private DynamicFragmentAdapter fragmentAdapter;

    /**
     * JSON built by doCommit and sent by save, so doCommit must run before save.
     */
    private String scores;

    /**
     * Starts at 1 and is not reassigned in this class, so the person response always takes the
     * branch that checks it.
     */
    private int clickId = 1;
    /**
     * personList keeps only people whose first examiner is not done; dataList keeps every person
     * from the same response.
     */
    private List<EvaluatePersonBean.ContainsBean> personList = new ArrayList<EvaluatePersonBean.ContainsBean>();
    private List<EvaluatePersonBean.ContainsBean> dataList = new ArrayList<EvaluatePersonBean.ContainsBean>();

    /**
     * All capability items from the content response, with the per-category subsets below it
     * filled by each item's type.
     */
    private List<CapsContentBean.CapsBean> capsList = new ArrayList<CapsContentBean.CapsBean>();
    private List<CapsContentBean.CapsBean> capsListOne = new ArrayList<CapsContentBean.CapsBean>();
    private List<CapsContentBean.CapsBean> capsListTwo = new ArrayList<CapsContentBean.CapsBean>();
    private List<CapsContentBean.CapsBean> capsListThree = new ArrayList<CapsContentBean.CapsBean>();

    /**
     * Earlier score records and their per-category subsets, grouped by the type of each record's
     * usercap.
     */
    private List<EvaCapsScoreBean> capsBeanList = new ArrayList<EvaCapsScoreBean>();
    private List<EvaCapsScoreBean> capsBeanListOne = new ArrayList<EvaCapsScoreBean>();
    private List<EvaCapsScoreBean> capsBeanListTwo = new ArrayList<EvaCapsScoreBean>();
    private List<EvaCapsScoreBean> capsBeanListThree = new ArrayList<EvaCapsScoreBean>();

    /**
     * Rows for the confirm dialog, rebuilt on each commit.
     */
    private List<DialogEntity> dialogEntityList = new ArrayList<DialogEntity>();


    /**
     * Pages and their tab titles, filled in the same order so titles.get(i) names
     * fragmentList.get(i). The adapter keeps its own copy, so changes only reach the pager through
     * updateData.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_caps_eva_detail);
        // Views must be bound before initView, which uses them at once.
        ButterKnife.bind(this);

        initView();
        // Sent after initView has already requested content or scores. Both calls are
        // asynchronous, so their responses can reach onNext in either order.
        getPerson();
    }

    private void initView() {

        // "type" selects which request is sent at the end of this method. The ids here are the
        // ones those first requests use.
        type = getIntent().getStringExtra("type");
        exid = getIntent().getStringExtra("exid");
        mid = getIntent().getStringExtra("mid");
        uid = getIntent().getStringExtra("uid");

        // Parses the user info stored as JSON under "UserInfo" to get the phone used by the commit
        // callbacks.
        SpUtils spUtils = new SpUtils("UserInfo");
        UserInfo userInfo = new Gson().fromJson(spUtils.getString("UserInfo"), UserInfo.class);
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

        // The list is still empty here. Pages appear only when a response handler calls
        // updateData.
        fragmentAdapter = new DynamicFragmentAdapter(this.getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Swiping is turned off, so the page changes only by tapping a tab or through a page's
        // "next" callback.
        viewPager.setNoScroll(true);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps two pages on each side alive, so with at most three categories every
        // page stays built.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TextView tv = new TextView(CapsEvaDetailActivity.this);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x34));
                tv.setTextColor(getResources().getColor(R.color.text_color_black));
                tv.setText(tab.getText());
                tv.setTextAppearance(CapsEvaDetailActivity.this, R.style.TabLayoutTextStyle);
                tab.setCustomView(tv);

                Fragment fragment = fragmentList.get(tab.getPosition());
                if (fragment instanceof CapsEvaFragment) {
                    CapsEvaFragment capsEvaFragment = (CapsEvaFragment) fragment;
                    capsEvaFragment.setCount(fragmentList.size());
                    capsEvaFragment.setPosition(tab.getPosition());
                } else if (fragment instanceof CapsScoresEvaFragment) {
                    CapsScoresEvaFragment capsEvaFragment = (CapsScoresEvaFragment) fragment;
                    capsEvaFragment.setCount(fragmentList.size());
                    capsEvaFragment.setPosition(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Any value other than "1" loads earlier scores instead of items to score.
        if (type.equals("1")) {
            getData();
        } else {
            getScores();
        }
    }

    /**
     * Pager adapter whose whole fragment list can be swapped at runtime. It removes fragments that
     * were dropped and adds fragments that the state adapter would not hand back.
     */
    class DynamicFragmentAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragments = new ArrayList<>();
        private FragmentManager mFragmentManager;

        /**
         * Copies the list given, so later edits to the caller's list are not seen until
         * updateData.
         */
        public DynamicFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mFragmentManager = fm;
            if (list != null) {
                mFragments.addAll(list);
            }
        }

        /**
         * Replaces the list and calls notifyDataSetChanged. The pager then asks getItemPosition
         * about every live fragment. A null list leaves everything unchanged.
         */
        public void updateData(List<Fragment> mlist) {
            if (mlist != null) {
                mFragments.clear();
                mFragments.addAll(mlist);
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int arg0) {
            return mFragments.get(arg0);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * A fragment that is still added and still in the list keeps its new index. Any other
         * gives POSITION_NONE, and the pager then destroys it. For example, after updateData swaps
         * [A,B] for [C,D,E], both A and B get POSITION_NONE and are removed.
         */
        @Override
        public int getItemPosition(Object object) {
            return ((Fragment) object).isAdded() && mFragments.contains(object) ? mFragments.indexOf(object) : POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            Fragment fragment = mFragments.get(position);
            if (obj != fragment) {
                obj = fragment;
                mFragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
            }

            return obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            Fragment fragment = (Fragment) object;
            if (mFragments.contains(fragment)) {
                super.destroyItem(container, position, object);
            } else {
                mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            return titles.get(position);
        }

    }

    private void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_caps_score, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        ListView listView = (ListView) view.findViewById(R.id.lv);

        DialogAdapter dialogAdapter = new DialogAdapter(this);
        dialogAdapter.setList(dialogEntityList);
        listView.setAdapter(dialogAdapter);

        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // The content view and background are set after show(), once the dialog's window is set
        // up.
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.shape_permission_dialog);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog takes 80% of the display width. A 1080 px display gives 864 px.
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                save();
            }
        });

    }

    private void getPerson() {
        // Requests the method and its people by mid. The observable is kept in the inherited
        // flowableList, and the result arrives in onNext as an EvaluatePersonBean.
        final Flowable<EvaluatePersonBean> findUsers = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).evaluateMethod(mid);
        HttpUtil.toSubscribe(findUsers, new ProgressSubscriber(this, this, new
                DialogProgress(this), false));
        flowableList.add(findUsers);
    }

    private void getData() {
        // Requests the items to score for the current uid, mid and exid. The result arrives in
        // onNext as a CapsContentBean.
        final Flowable<CapsContentBean> twoData = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getcaps(uid, mid, exid);
        HttpUtil.toSubscribe(twoData, new ProgressSubscriber(this, this, new
                DialogProgress(this), true));
        flowableList.add(twoData);
    }

    private void getScores() {
        // Requests earlier scores by exid alone. The result arrives in onNext as a list, which the
        // final else branch handles.
        final Flowable<List<EvaCapsScoreBean>> scores = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getScores(exid);
        HttpUtil.toSubscribe(scores, new ProgressSubscriber(this, this, new
                DialogProgress(this), true));
        flowableList.add(scores);
    }

    private void save() {
        // Sends the JSON in scores. The reply arrives in onNext as a CapsSaveScoreBean.
        final Flowable<CapsSaveScoreBean> score = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).saveScore(scores);
        HttpUtil.toSubscribe(score, new ProgressSubscriber(this, this, new
                DialogProgress(this), true));
        flowableList.add(score);
    }

    @Override
    public void onNext(Object data) {
        super.onNext(data);
        if (data != null) {
            if (data instanceof EvaluatePersonBean) {
                EvaluatePersonBean evaluatePersonBean = (EvaluatePersonBean) data;
                if (evaluatePersonBean != null) {

                    EvaluatePersonBean.MethodBean bean = evaluatePersonBean.getMethod();
                    List<EvaluatePersonBean.ContainsBean> beanList = evaluatePersonBean.getContains();

                    if (bean != null) {
                        tv_case.setText(bean.getName());
                        // Header texts use a fixed label, a full-width colon and the value. The
                        // method's creator must be non-null here.
                        tv_creator.setText("创建人：" + bean.getCreator().getName());
                        tv_time.setText("时间：" + bean.getStartTime() + " — " + bean.getEndTime());

                        try {
                            // Shows the days from now to the end date, parsed as yyyy-MM-dd. If
                            // parsing fails, the stack trace is printed and the deadline text
                            // stays as it was.
                            Date beginDate = new Date();
                            Date endDate = TimesUtil.stringToDate(bean.getEndTime(), "yyyy-MM-dd");
                            tv_deadline.setText("距到期：" + TimesUtil.getTimeDistance(beginDate, endDate) + "天");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    // Cleared before refilling, so a repeated response does not add duplicates.
                    if (personList != null && personList.size() > 0) {
                        personList.clear();
                    }
                    if (dataList != null && dataList.size() > 0) {
                        dataList.clear();
                    }

                    if (beanList != null && beanList.size() > 0) {
                        if (clickId == 1) {
                            dataList.addAll(beanList);

                            // Takes each person's first examiner, so every person in the response
                            // must have at least one. People whose first examiner is done are left
                            // out of personList.
                            for (int i = 0; i < beanList.size(); i++) {
                                EvaluatePersonBean.ContainsBean containsBean = beanList.get(i);
                                List<EvaluatePersonBean.ContainsBean.ExaminersBean> examinersBeanList = containsBean.getExaminers();
                                EvaluatePersonBean.ContainsBean.ExaminersBean examinersBean = examinersBeanList.get(0);
                                if (!examinersBean.isDone()) {
                                    personList.add(containsBean);
                                }
                            }

                            // Only index 0 does anything. The first pending person is marked
                            // checked, and their assessor id and first examiner id become uid and
                            // exid. If no one is pending, uid and exid keep their intent values.
                            for (int i = 0; i < personList.size(); i++) {
                                EvaluatePersonBean.ContainsBean personBean = personList.get(i);
                                if (i == 0) {
                                    personBean.getAssessor().setCheck(true);
                                    uid = personBean.getAssessor().getId();
                                    exid = personBean.getExaminers().get(0).getId();
                                }
                            }
                        }
                    }
                }
            } else if (data instanceof CapsContentBean) {
                CapsContentBean capsContentBean = (CapsContentBean) data;
                if (capsContentBean != null) {

                    // This local list shadows the field with the same name. The field holding
                    // score records is not touched in this branch.
                    List<CapsContentBean.CapsBean> capsBeanList = capsContentBean.getCaps();
                    CapsContentBean.ExaminerBean bean = capsContentBean.getExaminer();
                    evaSelf = capsContentBean.isSelf();

                    // Clears every list that this response rebuilds, including titles and pages,
                    // so the tabs match this response only.
                    if (capsList != null && capsList.size() > 0) {
                        capsList.clear();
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
                        // A response without an examiner keeps the one already stored.
                        examinerBean = bean;
                    }

                    if (capsBeanList != null && capsBeanList.size() > 0) {
                        capsList.addAll(capsBeanList);
                    }

                    if (capsList != null && capsList.size() > 0) {

                        // Sorts items by type. Types other than 1, 2 and 3 are dropped. For
                        // example, types [1,3,1,2] give two items in capsListOne and one each in
                        // capsListTwo and capsListThree.
                        for (int i = 0; i < capsList.size(); i++) {
                            CapsContentBean.CapsBean bean1 = capsList.get(i);
                            if (bean1.getType() == 1) {
                                capsListOne.add(bean1);
                            } else if (bean1.getType() == 2) {
                                capsListTwo.add(bean1);
                            } else if (bean1.getType() == 3) {
                                capsListThree.add(bean1);
                            }
                        }
                    }

                    // A page is made only for a non-empty category, so there are between zero and
                    // three tabs, always in category order 1, 2, 3. The last argument is whether
                    // the examiner's isDone() is false, and bean must be non-null at this point.
                    if (capsListOne != null && capsListOne.size() > 0) {

                        CapsEvaFragment one = CapsEvaFragment.newInstance(1, capsListOne, !bean.isDone());
                        titles.add("职业素养");
                        fragmentList.add(one);
                        // Each change replaces the stored list for this category. The values
                        // doCommit reads are therefore the last ones this page reported.
                        one.setChangeListener(new CapsEvaFragment.OnChangeListener() {
                            @Override
                            public void onChange(List<String> scoreList) {
                                stringOneList = scoreList;
                            }
                        });
                        // A true flag means commit: doCommit runs unless the stored phone equals
                        // the fixed string, in which case nothing happens. A false flag moves to
                        // the next page.
                        one.setCommitClickListener(new CapsEvaFragment.OnCommitClickListener() {
                            @Override
                            public void onCommitClick(boolean isCommit) {
                                if (isCommit) {
                                    if (phone.equals("19900000000")) {

                                    } else {
                                        doCommit();
                                    }

                                } else {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            }
                        });
                    }

                    if (capsListTwo != null && capsListTwo.size() > 0) {
                        CapsEvaFragment two = CapsEvaFragment.newInstance(2, capsListTwo, !bean.isDone());
                        titles.add("通用能力");
                        fragmentList.add(two);
                        two.setChangeListener(new CapsEvaFragment.OnChangeListener() {
                            @Override
                            public void onChange(List<String> scoreList) {
                                stringTwoList = scoreList;
                            }
                        });
                        two.setCommitClickListener(new CapsEvaFragment.OnCommitClickListener() {
                            @Override
                            public void onCommitClick(boolean isCommit) {
                                if (isCommit) {
                                    if (phone.equals("19900000000")) {

                                    } else {
                                        doCommit();
                                    }
                                } else {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            }
                        });
                    }

                    if (capsListThree != null && capsListThree.size() > 0) {
                        CapsEvaFragment three = CapsEvaFragment.newInstance(3, capsListThree, !bean.isDone());
                        titles.add("专业能力");
                        fragmentList.add(three);
                        three.setChangeListener(new CapsEvaFragment.OnChangeListener() {
                            @Override
                            public void onChange(List<String> scoreList) {
                                stringThreeList = scoreList;
                            }
                        });
                        three.setCommitClickListener(new CapsEvaFragment.OnCommitClickListener() {
                            @Override
                            public void onCommitClick(boolean isCommit) {
                                if (isCommit) {
                                    if (phone.equals("19900000000")) {

                                    } else {
                                        doCommit();
                                    }
                                } else {
                                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                                }
                            }
                        });
                    }
                    // Hands the rebuilt pages to the adapter and goes back to the first tab.
                    fragmentAdapter.updateData(fragmentList);
                    viewPager.setCurrentItem(0);
                }
            } else if (data instanceof CapsSaveScoreBean) {
                CapsSaveScoreBean capsSaveScoreBean = (CapsSaveScoreBean) data;
                if (capsSaveScoreBean != null) {
                    String value = capsSaveScoreBean.getValue();
                    // Only a non-empty value counts as success. The screen then posts an event
                    // carrying this activity's name as "flag", shows the value as a toast and
                    // closes. An empty value leaves the screen open.
                    if (!StringUtils.isEmpty(value)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "CapsEvaDetailActivity");
                        EventBus.getDefault().post(new EventBusInfo(bundle));
                        ToastUtil.showShortMessage(CapsEvaDetailActivity.this, value);

                        finish();
                    }
                }
            } else {
                // Score records are added to the field list without clearing it, and titles and
                // fragmentList are not cleared in this branch either.
                List<EvaCapsScoreBean> capsScoreList = (List<EvaCapsScoreBean>) data;

                if (capsScoreList != null && capsScoreList.size() > 0) {
                    capsBeanList.addAll(capsScoreList);
                }

                if (capsBeanList != null && capsBeanList.size() > 0) {

                    for (int i = 0; i < capsBeanList.size(); i++) {
                        EvaCapsScoreBean bean = capsBeanList.get(i);
                        if (bean != null) {
                            EvaCapsScoreBean.UsercapBean usercapBean = bean.getUsercap();
                            // The usercap of every non-null record must be present. Records whose
                            // type is not 1, 2 or 3 get no page.
                            if (usercapBean.getType() == 1) {
                                capsBeanListOne.add(bean);
                            } else if (usercapBean.getType() == 2) {
                                capsBeanListTwo.add(bean);
                            } else if (usercapBean.getType() == 3) {
                                capsBeanListThree.add(bean);
                            }
                        }
                    }
                }

                if (capsBeanListOne != null && capsBeanListOne.size() > 0) {
                    // Same page setup as the content branch, using score-record pages. Callbacks
                    // write to the same stringOneList to stringThreeList and commit through the
                    // same doCommit.
                    CapsScoresEvaFragment one = CapsScoresEvaFragment.newInstance(1, capsBeanListOne);
                    titles.add("职业素养");
                    fragmentList.add(one);
                    one.setChangeListener(new CapsScoresEvaFragment.OnChangeListener() {
                        @Override
                        public void onChange(List<String> scoreList) {
                            stringOneList = scoreList;
                        }
                    });
                    one.setCommitClickListener(new CapsScoresEvaFragment.OnCommitClickListener() {
                        @Override
                        public void onCommitClick(boolean isCommit) {
                            if (isCommit) {
                                if (phone.equals("19900000000")) {

                                } else {
                                    doCommit();
                                }
                            } else {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }
                    });
                }

                if (capsBeanListTwo != null && capsBeanListTwo.size() > 0) {
                    CapsScoresEvaFragment two = CapsScoresEvaFragment.newInstance(2, capsBeanListTwo);
                    titles.add("通用能力");
                    fragmentList.add(two);
                    two.setChangeListener(new CapsScoresEvaFragment.OnChangeListener() {
                        @Override
                        public void onChange(List<String> scoreList) {
                            stringTwoList = scoreList;
                        }
                    });
                    two.setCommitClickListener(new CapsScoresEvaFragment.OnCommitClickListener() {
                        @Override
                        public void onCommitClick(boolean isCommit) {
                            if (isCommit) {
                                if (phone.equals("19900000000")) {

                                } else {
                                    doCommit();
                                }
                            } else {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }
                    });
                }

                if (capsBeanListThree != null && capsBeanListThree.size() > 0) {
                    CapsScoresEvaFragment three = CapsScoresEvaFragment.newInstance(3, capsBeanListThree);
                    titles.add("专业能力");
                    fragmentList.add(three);
                    three.setChangeListener(new CapsScoresEvaFragment.OnChangeListener() {
                        @Override
                        public void onChange(List<String> scoreList) {
                            stringThreeList = scoreList;
                        }
                    });
                    three.setCommitClickListener(new CapsScoresEvaFragment.OnCommitClickListener() {
                        @Override
                        public void onCommitClick(boolean isCommit) {
                            if (isCommit) {
                                if (phone.equals("19900000000")) {

                                } else {
                                    doCommit();
                                }
                            } else {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }
                    });
                }
                // Unlike the content branch, the current tab is not reset here.
                fragmentAdapter.updateData(fragmentList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity's page references when the screen is destroyed.
        fragmentList.clear();
    }

    private void doCommit() {

        List<UserCapsEntity> entityList = new ArrayList<UserCapsEntity>();
        // Rows from an earlier commit are removed, so the dialog shows only this run.
        if (dialogEntityList != null && dialogEntityList.size() > 0) {
            dialogEntityList.clear();
        }

        for (int i = 0; i < fragmentList.size(); i++) {
            CapsEvaFragment fragment = (CapsEvaFragment) fragmentList.get(i);
            int type = fragment.getType();
            switch (type) {
                case 1:
                    for (int j = 0; j < capsListOne.size(); j++) {
                        UserCapsEntity entity = new UserCapsEntity();
                        // The second entry serves only as the outer instance required to create
                        // the inner UserEntity and ExaminerEntity, since those classes are not
                        // static.
                        UserCapsEntity userCapsEntity = new UserCapsEntity();

                        UserCapsEntity.UserEntity userEntity = userCapsEntity.new UserEntity();
                        userEntity.setId(capsListOne.get(j).getId());

                        UserCapsEntity.ExaminerEntity examinerEntity = userCapsEntity.new ExaminerEntity();
                        if (examinerBean != null) {
                            // Without a stored examiner, the examiner object's id stays null.
                            examinerEntity.setId(examinerBean.getId());
                        }

                        entity.setUsercap(userEntity);
                        entity.setExaminer(examinerEntity);
                        entity.setSelf(evaSelf);
                        String score;
                        if (stringOneList != null && stringOneList.size() > 0) {
                            score = stringOneList.get(j);
                        } else {
                            score = "1";
                        }
                        entity.setScore(score);

                        entityList.add(entity);

                        DialogEntity entity1 = new DialogEntity();
                        entity1.setName(capsListOne.get(j).getName());
                        entity1.setScore(score);
                        dialogEntityList.add(entity1);
                    }
                    break;
                case 2:
                    for (int j = 0; j < capsListTwo.size(); j++) {
                        UserCapsEntity entity = new UserCapsEntity();
                        UserCapsEntity userCapsEntity = new UserCapsEntity();
                        UserCapsEntity.UserEntity userEntity = userCapsEntity.new UserEntity();
                        userEntity.setId(capsListTwo.get(j).getId());

                        UserCapsEntity.ExaminerEntity examinerEntity = userCapsEntity.new ExaminerEntity();
                        if (examinerBean != null) {
                            examinerEntity.setId(examinerBean.getId());
                        }
                        entity.setUsercap(userEntity);
                        entity.setExaminer(examinerEntity);
                        entity.setSelf(evaSelf);
                        String score;
                        if (stringTwoList != null && stringTwoList.size() > 0) {
                            score = stringTwoList.get(j);
                        } else {
                            score = "1";
                        }
                        entity.setScore(score);

                        entityList.add(entity);

                        DialogEntity entity2 = new DialogEntity();
                        entity2.setName(capsListTwo.get(j).getName());
                        entity2.setScore(score);
                        dialogEntityList.add(entity2);
                    }
                    break;
                case 3:
                    for (int j = 0; j < capsListThree.size(); j++) {
                        UserCapsEntity entity = new UserCapsEntity();
                        UserCapsEntity userCapsEntity = new UserCapsEntity();
                        UserCapsEntity.UserEntity userEntity = userCapsEntity.new UserEntity();
                        userEntity.setId(capsListThree.get(j).getId());

                        UserCapsEntity.ExaminerEntity examinerEntity = userCapsEntity.new ExaminerEntity();
                        if (examinerBean != null) {
                            examinerEntity.setId(examinerBean.getId());
                        }

                        entity.setUsercap(userEntity);
                        entity.setExaminer(examinerEntity);
                        entity.setSelf(evaSelf);

                        String score;
                        if (stringThreeList != null && stringThreeList.size() > 0) {
                            score = stringThreeList.get(j);
                        } else {
                            score = "1";
                        }
                        entity.setScore(score);

                        entityList.add(entity);

                        DialogEntity entity3 = new DialogEntity();
                        entity3.setName(capsListThree.get(j).getName());
                        entity3.setScore(score);
                        dialogEntityList.add(entity3);
                    }
                    break;
            }
        }

        Gson gson = new Gson();
        // The JSON is only stored here. Nothing is sent until the dialog's confirm calls save.
        scores = gson.toJson(entityList);
        Log.e("scores---", scores);

        showDialog();


    }

    /**
     * One submitted score. Gson turns its field names into the JSON keys usercap, score, self and
     * examiner, with usercap and examiner each holding an id.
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

        public class ExaminerEntity implements Serializable {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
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


    }

    class DialogAdapter extends BaseListAdapter<DialogEntity> {

        public DialogAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_dialog_caps_score, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DialogEntity entity = mList.get(position);

            holder.tv_title.setText(entity.getName());
            // The score string is parsed as a double before formatting, so a non-numeric score
            // throws NumberFormatException when the row is drawn.
            holder.tv_result.setText(DecimalUtil.getDoubleString(Double.valueOf(entity.getScore())));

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

    /**
     * One confirm-dialog row: the item name and the score string that will be submitted for it.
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

}
