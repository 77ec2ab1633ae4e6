/*
 * Shows a scoring screen: a title bar with back and submit actions, two sections that fold and
 * unfold from their icons, and a ruler whose position sets the displayed score. initView sets up
 * the title bar, links the horizontal scroll view to the ruler so scroll changes reach it, and
 * formats each value the ruler reports into tv_score. Fold state lives in two booleans that
 * onUClick flips after each expandOrFold call. No network request is made; submit only shows a
 * message.
 */
package com.hb.qjy.activity.workbench.employees;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.util.MyHorizontalScrollView;
import com.hb.qjy.util.RuleView;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.util.ToastUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import java.text.DecimalFormat;

/**
 * 领导评价
 */

public class LeaderGiveScoreActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.rl_conclusion)
    RelativeLayout rl_conclusion;
    @Bind(R.id.rl_leader_eva)
    RelativeLayout rl_leader_eva;
    @Bind(R.id.iv_expand_grow)
    ImageView expandGrow;
    @Bind(R.id.iv_expand_eva)
    ImageView expandEva;
    @Bind(R.id.tv_score)
    TextView tv_score;
    @Bind(R.id.hor_scrollview)
    MyHorizontalScrollView scrollView;
    @Bind(R.id.rule_view)
    RuleView ruleView;

    /**
     * False means the next tap on that section's icon shows it; onUClick flips each flag after
     * every tap.
     */
    private boolean isExpandGrow = false;
    private boolean isExpandEva = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_leader_give_score);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Title, colours and the right-hand submit label are set in code rather than read from the
        // layout.
        titleHeaderBar.setTitle("查看员工提升建议");
        titleHeaderBar.setCenterTextColor(getResources().getColor(R.color.white));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setRightText("提交");

        // Left action closes the screen, like a back button.
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShortMessage(LeaderGiveScoreActivity.this, "提交成功");
            }
        });


        // Over-scroll effects are turned off. ruleView is given the scroll view and receives every
        // scroll change through the listener below, so both must be wired before the user drags.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ruleView.setHorizontalScrollView(scrollView);
        scrollView.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                ruleView.setScrollerChanaged(x, y, oldx, oldy);
            }
        });

        // One decimal place with a leading zero: a slide value of 8 shows as "8.0" and 0.46 as
        // "0.5".
        final DecimalFormat df = new DecimalFormat("0.0");
        ruleView.onChangedListener(new RuleView.onChangedListener() {
            @Override
            public void onSlide(float number) {
                int hight = (int) (number * 100);
                String rate = "" + df.format(number);
                tv_score.setText(rate);
            }
        });
    }

    @OnClick({R.id.iv_expand_grow, R.id.iv_expand_eva})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.iv_expand_grow:
                // expandOrFold gets the flag before it is flipped, so it acts on the old state.
                // From false it shows the section with the packup icon, then the flag becomes true
                // and the next tap folds it.
                expandOrFold(isExpandGrow, rl_conclusion, expandGrow);
                isExpandGrow = !isExpandGrow;
                break;
            case R.id.iv_expand_eva:
                expandOrFold(isExpandEva, rl_leader_eva, expandEva);
                isExpandEva = !isExpandEva;
                break;
        }
    }

    /**
     * b is the current expanded state and the method applies the opposite. With b=false the layout
     * becomes VISIBLE with the packup icon; with b=true it becomes GONE with the unfold icon,
     * which also removes the section's space from the layout.
     */
    private void expandOrFold(boolean b, View myLayout, ImageView imageView) {
        boolean isExpand = !b;
        if (isExpand) {
            myLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.packup);
        } else {
            myLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.unfold);
        }
    }
}
