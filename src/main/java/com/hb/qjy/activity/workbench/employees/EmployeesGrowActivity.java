/*
 * Shows the employee growth pages as tabs over a pager. onCreate builds the title bar and an
 * adapter over an empty page list, reads the account's roles from local storage, then requests the
 * examined records. When that result reaches onNext, the roles and the result decide whether the
 * advice page comes first, the other four pages and their titles are appended, and the adapter is
 * told to refresh. fragmentList and titles are read by the same position, so they must grow
 * together. Page changes set the title bar's right button, and an event from
 * ExecutePromotePlanActivity jumps to the plan-execution page.
 */
package com.hb.qjy.activity.workbench.employees;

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
import com.hb.qjy.bean.EventBusInfo;
import com.hb.qjy.bean.ExamineBean;
import com.hb.qjy.bean.PermissionBean;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.fragment.employee.CreateMinePlanFragment;
import com.hb.qjy.fragment.employee.LookStaffAdviceFragment;
import com.hb.qjy.fragment.employee.LookSuperiorAdviceFragment;
import com.hb.qjy.fragment.employee.MinePromotePlanFragment;
import com.hb.qjy.fragment.employee.StaffPromotePlanFragment;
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

/**员工成长页
 *
 */
public class EmployeesGrowActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tab)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;

    /**页面集合*/
    private List<Fragment> fragmentList=new ArrayList<>();
    /**
     * Created only in onNext when the account has company or department rights or has been
     * examined; otherwise it stays null and is not in fragmentList.
     */
    private LookStaffAdviceFragment fragment01;
    private StaffPromotePlanFragment fragment02;
    private LookSuperiorAdviceFragment fragment03;
    private CreateMinePlanFragment fragment04;
    private MinePromotePlanFragment fragment05;

    /**角色列表*/
    private List<QueryAllRolesBean.AllRolesBean> rolesList;
    /**
     * Reads pages from fragmentList and tab labels from titles at the same position.
     */
    private FragmentAdapter adapter;
    private String permission="normal performaces";
    private boolean hasPermission=false;
    /**
     * Tab labels; entry i labels page i of fragmentList.
     */
    private List<String >titles=new ArrayList<>();
    private boolean hasPermiss=false;
    /**
     * Only ever set to true, in onNext, when any role is named admin or hr.
     */
    private boolean hasCompanyPermission=false;
    /**
     * Set to true in onNext when any role is named principal.
     */
    private boolean hasDepPermission=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_employee_grow);
        // Runs after setContentView so the bound views exist before initView uses them.
        ButterKnife.bind(this);
        initView();
        // Sent after initView because its result, handled in onNext, fills the adapter created
        // there.
        getExamined();
    }

    /**
     * 初始化页面
     */
    private void initView(){
        titleHeaderBar.setTitle(getResources().getString(R.string.workbench13));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //本地获取角色信息
        SpUtils spUtils = new SpUtils("roles");
        String roles = spUtils.getString("roles");
        // Parses the JSON saved under key roles; the resulting role list is read later by onNext
        // to decide page access.
        QueryAllRolesBean rolesBean = (QueryAllRolesBean) new Gson().fromJson(roles, QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        //当账号有hr权限或者公司admin权限时，查看全部；
        // 账号有部门管理（principal）权限时，查看本部门；
        // 无公司或部门权限时，当前用户被评阅过才可看自己。

        adapter=new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(true);
        tabLayout.setupWithViewPager(viewPager);

        //默认选中第一项
        viewPager.setCurrentItem(0);

        // Added after setCurrentItem(0), so it reacts only to later page selections.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pages are told apart by type, not position, because the optional first page
                // shifts every later position by one.
                final Fragment fragment = fragmentList.get(position);
                //根据不同的页面处理右上角的标题显示内容
                if (fragment instanceof LookStaffAdviceFragment){
                    titleHeaderBar.setRightText("");
                    titleHeaderBar.setRightOnClickListener(null);

                }else if (fragment instanceof StaffPromotePlanFragment){
                    titleHeaderBar.setRightText("");
                    titleHeaderBar.setRightOnClickListener(null);
                }else if (fragment instanceof LookSuperiorAdviceFragment){
                    titleHeaderBar.setRightText("");
                    titleHeaderBar.setRightOnClickListener(null);
                }else if (fragment instanceof CreateMinePlanFragment){
                    // Only the create-plan page shows 保存; tapping it sets clickId to 1 on the
                    // fragment captured at selection and then calls its saveData.
                    titleHeaderBar.setRightText("保存");
                    titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((CreateMinePlanFragment) fragment).clickId=1;

                            ((CreateMinePlanFragment) fragment).saveData();
                        }
                    });
                }else if (fragment instanceof MinePromotePlanFragment){
                    titleHeaderBar.setRightText("");
                    titleHeaderBar.setRightOnClickListener(null);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 判断是否有权限
     */
    private void getPermission(){
        // Sends queryHasPermission with the permission string and adds the request to the
        // inherited flowableList, like getExamined.
        RxJavaInterface rxJavaInterface= RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class);
        Flowable<PermissionBean> flowable=rxJavaInterface.queryHasPermission(permission);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(EmployeesGrowActivity.this,EmployeesGrowActivity.this,new DialogProgress(EmployeesGrowActivity.this),true));
        flowableList.add(flowable);
    }

    /**
     * 查看是否被评阅过
     */
    private void getExamined(){

        RxJavaInterface rxJavaInterface= RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class);
        // Requests the examined records with argument 1; onNext treats the result as a list of
        // ExamineBean.
        Flowable<List<ExamineBean>>flowable=rxJavaInterface.getExamined(1);
        HttpUtil.toSubscribe(flowable,new ProgressSubscriber(this,this,new DialogProgress(this),true));
        flowableList.add(flowable);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentList.clear();
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o!=null){
            // Any non-null result is cast to the examined list; an empty list counts as not
            // examined.
            List<ExamineBean> examineBeans = (List<ExamineBean>) o;
            boolean hasExaminers=false;
            if (examineBeans!=null&&examineBeans.size()>0){
                hasExaminers=true;
            }
            //判断是否有员工读看所有建议权限
            if (rolesList!=null){
                // Every role is checked, so an account holding both hr and principal gets both
                // flags.
                for (int i=0;i<rolesList.size();i++){
                    QueryAllRolesBean.AllRolesBean item = rolesList.get(i);
                    String role=item.getName();
                    if (role.equals("admin")||role.equals("hr")){
                        hasCompanyPermission=true;

                    }
                    if (role.equals("principal")){
                        hasDepPermission=true;

                    }
                }
            }

            // Example: roles [principal] with an empty list sets hasDepPermission, so five pages
            // are built with the advice page at position 0; roles without admin, hr or principal
            // and an empty list give four pages, with 员工成长计划 at position 0.
            if (hasCompanyPermission||hasDepPermission||hasExaminers) {
                fragment01 = LookStaffAdviceFragment.newInstance(hasCompanyPermission,hasDepPermission,examineBeans);
                // Each title is added next to its page so the two lists keep matching positions.
                titles.add("员工成长建议");
                fragmentList.add(fragment01);
            }
            fragment02=new StaffPromotePlanFragment();
            fragment03=new LookSuperiorAdviceFragment();
            fragmentList.add(fragment02);
            fragmentList.add(fragment03);
            titles.add("员工成长计划");
            titles.add("查看上级建议");
            fragment04=new CreateMinePlanFragment();
            fragmentList.add(fragment04);
            titles.add("创建我的计划");
            fragment05=new MinePromotePlanFragment();
            fragmentList.add(fragment05);
            titles.add("执行我的计划");
            // Makes the adapter report the new count, and the linked TabLayout rebuilds its tabs
            // from the titles.
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // eventBundle is inherited; only the flag ExecutePromotePlanActivity is handled here.
        if (eventBundle.getString("flag").equals("ExecutePromotePlanActivity")){
            // The plan-execution page is found by type because it sits at position 3 or 4
            // depending on whether the advice page was added.
            for (int i=0;i<fragmentList.size();i++){
                Fragment fragment=fragmentList.get(i);
                if (fragment instanceof MinePromotePlanFragment){
                    viewPager.setCurrentItem(i);
                    // The right button is cleared directly as well, since no selection callback
                    // runs when this page is already current.
                    titleHeaderBar.setRightText("");
                    titleHeaderBar.setRightOnClickListener(null);
                    break;
                }
            }

        }

    }

    /**
     * Serves pages and labels straight from the activity's lists, so it must be notified whenever
     * they change.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm){
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, the state before onNext has run.
            if(fragmentList != null && fragmentList.size() > 0){
                return fragmentList.size();
            }
            return 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on titles having an entry at every position fragmentList has.
            return titles.get(position);
        }
    }

}
