package com.hb.qjy.activity.workbench.ability;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.fragment.ability.CapabilityAssessResultFragment;
import com.hb.qjy.fragment.ability.CompetencyAssessFragment;
import com.hb.qjy.fragment.ability.CompetencyEnquiryFragment;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.NoScrollViewPager;
import com.hb.qjy.widget.TitleHeaderBar;

import java.util.ArrayList;
import java.util.List;

/**能力评估页
 *
 */
public class AbilityEvaHomeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tab)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<QueryAllRolesBean.AllRolesBean> rolesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_ability_eva_home);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle(getResources().getString(R.string.workbench12));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //本地获取角色信息
        SpUtils spUtils = new SpUtils("roles");
        QueryAllRolesBean rolesBean = new Gson().fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        rolesList = rolesBean.getAllRoles();
        //公司权限查看全部，部门负责人查看本部门，其他只看自己
        String type = "3";
        boolean deputyPermission = false;
        if (rolesList != null && rolesList.size() > 0) {
            for (int i = 0; i < rolesList.size(); i++) {
                String role = rolesList.get(i).getName();
                if (role.equals("admin") || role.equals("hr") || role.equals("leader") || role.equals("capmanage")) {
                    type = "1";
                } else if ((role.equals("principal") || role.equals("duptymange")) && !type.equals("1")) {
                    type = "2";
                }
                // deputyPermission depends only on the duptymange role. It does not depend on
                // type, so a user can have type "1" and still have it true.
                if (role.equals("duptymange")) {
                    deputyPermission = true;
                }
            }
        } else {
            // With no stored roles, the result tab gets deputyPermission true while the other two
            // tabs keep type "3".
            deputyPermission = true;
        }
        // The order here must match the titles added below, because getPageTitle indexes titles by
        // the same position.
        fragmentList.add(CompetencyAssessFragment.newInstance(type));
        fragmentList.add(CompetencyEnquiryFragment.newInstance(type));
        fragmentList.add(CapabilityAssessResultFragment.newInstance(deputyPermission));
        titles.add("能力评估");
        titles.add("能力问诊");
        titles.add("评估结果");

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // Paging only happens through tab taps, since swiping is turned off.
        viewPager.setNoScroll(true);
        // A limit of 2 keeps the views of all three pages alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // Runs after setAdapter so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentList.clear();
    }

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
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
