/*
 * Three-tab screen whose pages depend on the user's roles. initView reads the roles JSON from
 * SpUtils storage, sets a company flag or a principal flag from the role names, and fills
 * fragmentList with three fragments for that role tier. It then adds three titles in the same
 * order and wires the pager and tabs through FragmentAdapter, which indexes both lists by
 * position. Company roles win over principal roles, and users with neither get the staff pages.
 */
package com.hb.qjy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hb.qjy.R;
import com.hb.qjy.bean.QueryAllRolesBean;
import com.hb.qjy.fragment.finder.CapsEvaStaffUIFragment;
import com.hb.qjy.fragment.finder.DepStaffCpasEvaFragment;
import com.hb.qjy.fragment.finder.EvaluateEnergyDynamicFragment;
import com.hb.qjy.fragment.finder.PerformanceDynamicStaffUIFragment;
import com.hb.qjy.fragment.finder.ProformanceDynamicPrincipalFragment;
import com.hb.qjy.fragment.finder.RealtimeDynamicFragment;
import com.hb.qjy.fragment.finder.StaffGrowDynamicFragment;
import com.hb.qjy.fragment.finder.StaffSelfGrowFragment;
import com.hb.qjy.util.SpUtils;
import com.hb.qjy.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 取景器：绩效、能力、成长动态，按角色显示公司、部门或个人的视图
 */
public class ViewFinderFragment extends BaseFragment {
    @Bind(R.id.tab)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout params from XML are not applied
        // against a container.
        View view = inflater.inflate(R.layout.fragment_view_finder, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        SpUtils spUtils = new SpUtils("roles");
        // Gson returns null for a missing (null) stored string, which the null check below treats
        // the same as no roles.
        QueryAllRolesBean rolesBean = new Gson().fromJson(spUtils.getString("roles"), QueryAllRolesBean.class);
        boolean isCompany = false;
        boolean isPrincipal = false;
        if (rolesBean != null && rolesBean.getAllRoles() != null) {
            for (QueryAllRolesBean.AllRolesBean i : rolesBean.getAllRoles()) {
                String role = i.getName();
                // Checked per role with no early exit. For example, roles [principal, hr] set both
                // flags, and the company branch below wins.
                if (role.equals("admin") || role.equals("leader") || role.equals("hr") || role.equals("permanage")) {
                    isCompany = true;
                }
                // Any one of these two names sets the principal flag, but it only matters when no
                // company role matched.
                if (role.equals("principal") || role.equals("duptymange")) {
                    isPrincipal = true;
                }
            }
        }
        // Each branch adds exactly three fragments, matching the three titles added after it; a
        // mismatch would make getPageTitle index past the end of titles.
        if (isCompany) {
            fragmentList.add(RealtimeDynamicFragment.newInstance(true));
            fragmentList.add(new EvaluateEnergyDynamicFragment());
            fragmentList.add(StaffGrowDynamicFragment.newInstance("1"));
        } else if (isPrincipal) {
            fragmentList.add(new ProformanceDynamicPrincipalFragment());
            fragmentList.add(new DepStaffCpasEvaFragment());
            fragmentList.add(StaffGrowDynamicFragment.newInstance("2"));
        } else {
            fragmentList.add(new PerformanceDynamicStaffUIFragment());
            fragmentList.add(new CapsEvaStaffUIFragment());
            fragmentList.add(new StaffSelfGrowFragment());
        }
        // Titles are positional and apply to whichever set of fragments was chosen.
        titles.add("绩效动态");
        titles.add("能力评估");
        titles.add("员工成长");

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        viewPager.setNoScroll(true);
        // With 3 pages and a limit of 2, every page stays within range of any selected page, so
        // all three remain created.
        viewPager.setOffscreenPageLimit(2);
        // Tabs are built from the adapter, taking their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reads fragmentList and titles from the outer fragment, so both lists must be filled before
     * setAdapter.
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
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
