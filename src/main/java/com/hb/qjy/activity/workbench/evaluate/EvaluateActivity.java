/*
 * Presents performance and growth evaluation fragments as two tabbed pages of a pager beneath a
 * title bar whose left action closes the screen. initView builds the fragments into fragmentList,
 * which EvaFragmentAdapter serves with labels from mTitles. A page-change listener asks the newly
 * selected fragment to load its data each time the selected page changes.
 */
package com.hb.qjy.activity.workbench.evaluate;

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

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.fragment.evaluate.GrowEvaluateFragment;
import com.hb.qjy.fragment.evaluate.PerformanceEvaluateFragment;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.NoScrollViewPager;
import com.hb.qjy.widget.TitleHeaderBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */

public class EvaluateActivity extends BaseActivity {
    @Bind(R.id.tab)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    private PerformanceEvaluateFragment performanceEvaluateFragment;
    private GrowEvaluateFragment growEvaluateFragment;
    private EvaFragmentAdapter adapter;
    /**
     * Labels by position, matching fragmentList order: index 0 performance, index 1 growth.
     */
    private String[] mTitles = new String[]{"绩效评价", "成长评价"};
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        titleHeaderBar.setTitle("评价");
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        performanceEvaluateFragment = new PerformanceEvaluateFragment();
        growEvaluateFragment = new GrowEvaluateFragment();
        // Insertion order fixes the page indices that both getPageTitle and onPageSelected depend
        // on.
        fragmentList.add(performanceEvaluateFragment);
        fragmentList.add(growEvaluateFragment);
        adapter = new EvaFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(true);

        tabLayout.setupWithViewPager(viewPager);
        // Page 0 is selected before the listener is attached, so this call never reaches
        // onPageSelected below.
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Any position other than 0 is treated as the growth page; with two pages,
                // selecting tab 1 calls growEvaluateFragment.getData().
                if (position == 0) {
                    performanceEvaluateFragment.getData();
                } else {
                    growEvaluateFragment.getData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, EvaFragmentAdapter.getCount reports 0 and getItem would fail for any
        // position.
        fragmentList.clear();
    }

    class EvaFragmentAdapter extends FragmentPagerAdapter {
        public EvaFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the same fragment instances created in initView rather than new ones.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, else its size, which is 2 after initView.
            return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position indexes mTitles directly, so it must stay below 2.
            return mTitles[position];
        }
    }
}
