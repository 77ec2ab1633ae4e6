/*
 * Builds the performance screen's tabs from the user's stored roles and the server's examined
 * list. onCreate binds the views, initView parses the roles JSON saved in preferences into
 * rolesList, and getExamined sends a request whose result arrives in onNext. onNext turns the role
 * names into flags and fills fragmentList and titles in step. It then wires a FragmentAdapter over
 * those two lists into the pager and tab strip. The number of tabs chosen decides the tab mode and
 * whether the strip is shown at all.
 */
package com.hb.qjy.activity.workbench.performance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.ExamineBean;
import com.hb.qjy.bean.PermissionBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.fragment.performance.CompanyPerformanceFragment;
import com.hb.qjy.fragment.performance.DepStaffPerformanceFragment;
import com.hb.qjy.fragment.performance.HighPerformanceFragment;
import com.hb.qjy.fragment.performance.MinePerformanceFragment;
import com.hb.qjy.fragment.performance.PerformanceResultFragment;
import com.hb.qjy.fragment.performance.StaffPerformanceFragment;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.NoScrollViewPager;
import com.hb.qjy.widget.TitleHeaderBar;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class PerformanceManageActivity extends BaseActivity {
    @Bind(R.id.tab)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    private FragmentAdapter adapter;
    /**
     * fragmentList and titles are parallel lists: titles.get(i) is the tab label of
     * fragmentList.get(i), so every add to one is matched by an add to the other.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private Fragment fragment01,fragment02,fragment03,fragment04;
    private MinePerformanceFragment fragment05;
    private PerformanceResultFragment fragment06;
    private List<String> titles = new ArrayList<String>();
    private boolean hasPermission = false;
    /**
     * Sent as the query argument by getPermission.
     */
    private String permission = "normal performaces";
    /**
     * Set once in initView from stored JSON; onNext builds no tabs while this is null.
     */
    private List<QueryAllRolesBean.AllRolesBean> rolesList;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_performance_manage);
        // Has to run after setContentView so the bound views exist, and before initView, which
        // uses titleHeaderBar and viewPager.
        ButterKnife.bind(this);
        initView();

        // The reply is handled in onNext, which reads rolesList, so initView has to have set it
        // first.
        getExamined();
    }

    private void initView(){
        titleHeaderBar.setTitle("绩效管理");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

        SpUtils spUtils = new SpUtils("roles");
        // Roles are kept as JSON under the key "roles" in the "roles" preference store and are
        // parsed here once per screen creation.
        QueryAllRolesBean rolesBean = new Gson().fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }
    private void getPermission(){
        Flowable<PermissionBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .queryHasPermission(permission);
        // The subscriber is given this activity, so the response is delivered to this class's
        // onNext; the flowable is also recorded in flowableList, which is inherited from
        // BaseActivity.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }
    private void getExamined(){
        Flowable<List<ExamineBean>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .getExamined(1);
        // The examined list from this call is what onNext casts and uses to decide whether to add
        // the examiner tab.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new DialogProgress(this), false));
        flowableList.add(flowable);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment references held for the adapter once the screen is destroyed.
        fragmentList.clear();
    }

    /**
     * Reads the outer fragmentList and titles directly, so both have to be filled before
     * setAdapter is called.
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
            // Reports the list size, or 0 when the list is null or empty.
            return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes titles is at least as long as fragmentList, which the paired adds in onNext
            // keep true.
            return titles.get(position);
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o != null ) {
            List<ExamineBean> examineBeans = (List<ExamineBean>) o;
            boolean hasExaminers = false;
            // Users with a non-empty examined list may get a department-staff tab built from that
            // list.
            if(examineBeans!=null&&examineBeans.size()>0){
                hasExaminers = true;
            }
            boolean isAdmin = false;
            boolean isHr = false;
            boolean isPermanage =false;
            boolean isPrincipal =false;
            boolean isLeader = false;
            boolean isDuptymange = false;
            if(rolesList!=null){
                // Each role name sets its flag; a user can hold several roles, so several flags
                // can be true together.
                for (QueryAllRolesBean.AllRolesBean i :rolesList) {
                    String role = i.getName();
                    if(role.equals("admin")){
                        isAdmin = true;
                    }
                    if(role.equals("leader")){
                        isLeader = true;
                    }
                    if(role.equals("hr")){
                        isHr = true;
                    }
                    if(role.equals("permanage")){
                        isPermanage = true;
                    }
                    if(role.equals("principal")){
                        isPrincipal = true;
                    }
                    if(role.equals("duptymange")){
                        isDuptymange = true;
                    }
                }



                // Any of the four manager roles (leader, admin, permanage, hr) gets the company
                // and high-performance tabs first, in that order.
                if (isLeader||isAdmin||isPermanage||isHr) {
                    fragment01 = new CompanyPerformanceFragment();
                    fragment02 = new HighPerformanceFragment();
                    fragmentList.add(fragment01);
                    fragmentList.add(fragment02);
                    titles.add(getResources().getString(R.string.performance01));
                    titles.add(getResources().getString(R.string.performance02));
                }
                // The same four roles add the staff tab as the third entry.
                if(isLeader||isAdmin||isPermanage||isHr){
                    fragment03 = new StaffPerformanceFragment();
                    fragmentList.add(fragment03);
                    titles.add(getResources().getString(R.string.performance03));
                }

                // Principal or duptymange holders with none of the manager roles get the plain
                // department-staff tab. In one pass fragment03 is set only under the manager roles
                // that this branch excludes, so on the first response the literal title is the one
                // used.
                if((isPrincipal||isDuptymange) && !isLeader && !isAdmin && !isPermanage && !isHr){
                    fragment04 = new DepStaffPerformanceFragment();
                    fragmentList.add(fragment04);
                    if(fragment03==null){
                        titles.add("员工绩效");
                    }else {
                        titles.add(getResources().getString(R.string.performance04));
                    }
                }else if(hasExaminers && !isLeader && !isAdmin && !isPermanage && !isHr){
                    fragment04 = DepStaffPerformanceFragment.newInstance(examineBeans);
                    fragmentList.add(fragment04);
                    if(fragment03==null){
                        titles.add("员工绩效");
                    }else {
                        titles.add(getResources().getString(R.string.performance04));
                    }
                }

                // Added for every user, so fragmentList always has at least one entry by this
                // point.
                fragment05 = new MinePerformanceFragment();
                fragmentList.add(fragment05);
                titles.add(getResources().getString(R.string.performance05));

                if (isLeader||isAdmin||isPermanage||isHr||isPrincipal||isDuptymange){
                    // Only principal or duptymange, with no manager role, builds the result tab
                    // with false; any manager role builds it with true.
                    if(!isLeader&&!isAdmin&&!isPermanage&&!isHr&&(isPrincipal||isDuptymange)){
                        fragment06 = PerformanceResultFragment.newInstance(false);
                    }else {
                        fragment06 = PerformanceResultFragment.newInstance(true);
                    }

                    fragmentList.add(fragment06);
                    titles.add(getResources().getString(R.string.performance14));
                }
                adapter = new FragmentAdapter(getSupportFragmentManager());
                viewPager.setAdapter(adapter);
                viewPager.setNoScroll(true);

                // Two or three tabs fit as fixed tabs; other counts scroll. For example, principal
                // only gives department staff, mine and result, which is 3 tabs and fixed. Admin
                // gives company, high, staff, mine and result, which is 5 tabs and scrollable. A
                // non-manager with examiners gets 2 tabs, fixed.
                if (fragmentList.size() == 3 || fragmentList.size() == 2) {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                } else {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }


                // Called after setAdapter so the tabs are created from the adapter's page titles.
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(0);
                // At most five tabs can be built, so a limit of 4 on each side of page 0 keeps
                // every page alive.
                viewPager.setOffscreenPageLimit(4);
                // A lone tab, for example a plain user with no examiners who sees only their own
                // performance, hides the strip.
                if(fragmentList.size() ==1){
                    tabLayout.setVisibility(View.GONE);
                }

            }
        }

    }

}
