/*
 * Shows the star-level settings screen: a radio group of four tabs, each of which swaps a
 * different criteria fragment into the container and updates a description line above it. Every
 * fragment gets a callback that turns the number it reports into threshold text, a score for the
 * first two tabs and a count for the other two. Views come from the generated binder, so binding
 * must finish before initView touches them. The activity holds the current tab's type code and
 * fragment, and rebuilds both on every tab change.
 */
package com.hb.qjy.activity.workbench.star;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.fragment.star.StarGrowFragment;
import com.hb.qjy.fragment.star.StarHelpFragment;
import com.hb.qjy.fragment.star.StarPerformanceFragment;
import com.hb.qjy.fragment.star.StarThumbsFragment;
import com.hb.qjy.util.SystemBarUtil;

/**
 * Description 星级修改设置
 */
public class StartModifyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Filled in by the generated view binder during ButterKnife.bind; null before that call.
     */
    @Bind(R.id.tv_description)
    TextView tv_description;
    @Bind(R.id.radiogroup)
    RadioGroup radioGroup;
    @Bind(R.id.rb_performance)
    RadioButton rb_performance;
    @Bind(R.id.rb_grow)
    RadioButton rb_grow;
    @Bind(R.id.rb_thumbs)
    RadioButton rb_thumbs;
    @Bind(R.id.rb_help)
    RadioButton rb_help;

    /**
     * Tab code handed to each fragment factory: "1" performance, "2" grow, "3" thumbs, "4" help.
     * It starts at "1" to match the fragment shown first.
     */
    private String type = "1";
    /**
     * Fragment currently placed in fl_container; each tab change replaces it with a new instance.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.star_modify_bg, this);
        // The layout must be set before binding, and binding must happen before initView, which
        // dereferences tv_description and radioGroup.
        setContentView(R.layout.activity_modify_star);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Starts on the performance tab. commit() only schedules the transaction, so the listener
        // attached just below is already set by the time the fragment is created.
        fragment = StarPerformanceFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        StarPerformanceFragment fragment1 = (StarPerformanceFragment) fragment;
        fragment1.setDescriptionListener(new StarPerformanceFragment.OnDescriptionListener() {
            @Override
            public void setDescription(String score) {
                // For example, a reported score of "80" makes the line read "绩效得分大于等于80分".
                tv_description.setText("绩效得分大于等于" + score + "分");
            }
        });
        // Registered after the first fragment is placed, so only later checks in the group go
        // through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Back closes the screen; iv_back is the only id this handler reacts to.
     */
    @OnClick(R.id.iv_back)
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Each case follows the same steps: record the tab code, build that tab's fragment, attach a
     * description callback with the tab's wording, then set the checked button to opaque white and
     * the other three to white at alpha 0x80, about half opacity. An id that matches no case
     * leaves type and fragment as they were.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_performance:
                type = "1";
                fragment = StarPerformanceFragment.newInstance(type);
                StarPerformanceFragment performanceFragment = (StarPerformanceFragment) fragment;
                performanceFragment.setDescriptionListener(new StarPerformanceFragment.OnDescriptionListener() {
                    @Override
                    public void setDescription(String score) {
                        tv_description.setText("绩效得分大于等于" + score + "分");
                    }
                });
                rb_performance.setTextColor(Color.parseColor("#ffffff"));
                rb_grow.setTextColor(Color.parseColor("#80ffffff"));
                rb_thumbs.setTextColor(Color.parseColor("#80ffffff"));
                rb_help.setTextColor(Color.parseColor("#80ffffff"));
                break;
            case R.id.rb_grow:
                type = "2";
                fragment = StarGrowFragment.newInstance(type);
                StarGrowFragment growFragment = (StarGrowFragment) fragment;
                growFragment.setDescriptionListener(new StarGrowFragment.OnDescriptionListener() {
                    @Override
                    public void setDescription(String score) {
                        tv_description.setText("成长得分大于等于" + score + "分");
                    }
                });
                rb_grow.setTextColor(Color.parseColor("#ffffff"));
                rb_performance.setTextColor(Color.parseColor("#80ffffff"));
                rb_thumbs.setTextColor(Color.parseColor("#80ffffff"));
                rb_help.setTextColor(Color.parseColor("#80ffffff"));
                break;
            // The thumbs and help tabs report a count, not a score, so their text ends with "次". A
            // count of "5" gives "点赞次数大于等于5次".
            case R.id.rb_thumbs:
                type = "3";
                fragment = StarThumbsFragment.newInstance(type);
                StarThumbsFragment thumbsFragment = (StarThumbsFragment) fragment;
                thumbsFragment.setDescriptionListener(new StarThumbsFragment.OnDescriptionListener() {
                    @Override
                    public void setDescription(String num) {
                        tv_description.setText("点赞次数大于等于" + num + "次");
                    }
                });
                rb_thumbs.setTextColor(Color.parseColor("#ffffff"));
                rb_performance.setTextColor(Color.parseColor("#80ffffff"));
                rb_grow.setTextColor(Color.parseColor("#80ffffff"));
                rb_help.setTextColor(Color.parseColor("#80ffffff"));
                break;
            case R.id.rb_help:
                type = "4";
                fragment = StarHelpFragment.newInstance(type);
                StarHelpFragment helpFragment = (StarHelpFragment) fragment;
                helpFragment.setDescriptionListener(new StarHelpFragment.OnDescriptionListener() {
                    @Override
                    public void setDescription(String num) {
                        tv_description.setText("帮助次数大于等于" + num + "次");
                    }
                });
                rb_help.setTextColor(Color.parseColor("#ffffff"));
                rb_performance.setTextColor(Color.parseColor("#80ffffff"));
                rb_grow.setTextColor(Color.parseColor("#80ffffff"));
                rb_thumbs.setTextColor(Color.parseColor("#80ffffff"));
                break;
        }
        // One shared replace for every case. It swaps the container to whatever fragment the
        // switch left in the field.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
