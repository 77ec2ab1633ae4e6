/*
 * Shows three plan fragments as tabbed pages of a pager under a title bar. onCreate sets the
 * layout and binds the views, then initView builds the three fragments into fragmentList. The
 * inner adapter reads that list for its pages and count, and reads titles for the tab labels. The
 * title bar's right action saves whichever page is current by calling that fragment's own save
 * method.
 */
package com.hb.qjy.activity.workbench.employees;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.fragment.employee.CreateMinePlanFragment;
import com.hb.qjy.fragment.employee.ExecutePromotePlanFragment;
import com.hb.qjy.fragment.employee.MinePromotePlanFragment;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.NoScrollViewPager;
import com.hb.qjy.widget.TitleHeaderBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长计划
 */

public class StaffGrowPlanActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tab)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;

    /**
     * Tab labels indexed by pager position; must stay the same length and order as fragmentList.
     */
    private String[] titles;

    private CreateMinePlanFragment fragment01;
    private MinePromotePlanFragment fragment02;
    private ExecutePromotePlanFragment fragment03;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_staff_grow_plan);
        // Binding needs the inflated layout, and initView dereferences the bound fields, so these
        // three calls must keep this order.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleHeaderBar.setTitle(getResources().getString(R.string.workbench13));
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setRightText("保存");

        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch relies on page index matching insertion order below: 0 is
                // CreateMinePlanFragment, 1 MinePromotePlanFragment, 2 ExecutePromotePlanFragment;
                // any other index does nothing.
                switch (viewPager.getCurrentItem()){
                    case 0:
                        fragment01.saveData();
                        break;
                    case 1:
                        fragment02.save();
                        break;
                    case 2:
                        fragment03.save();
                        break;
                }

            }
        });
        titles = new String[]{"创建提升计划", "我的提升计划", "执行提升计划"};
        fragment01 = new CreateMinePlanFragment();
        fragment02 = new MinePromotePlanFragment();
        fragment03 = new ExecutePromotePlanFragment();

        fragmentList.add(fragment01);
        fragmentList.add(fragment02);
        fragmentList.add(fragment03);

        adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(true);

        // Tabs are generated from the adapter's count and getPageTitle, so the adapter must be set
        // before this call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the list makes getCount return 0 for any later adapter query.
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
            // A null or empty list yields 0; otherwise the list size, which is 3 after initView.
            return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes position is below titles.length, which holds while fragmentList has at most
            // three entries.
            return titles[position];
        }
    }
}
