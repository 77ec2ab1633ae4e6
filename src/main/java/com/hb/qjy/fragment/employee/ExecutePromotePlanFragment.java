/*
 * Shows a panel that one image button folds and unfolds. onCreateView inflates the layout and
 * binds the fields before anything reads them. Each click on iv_expand_grow shows or hides
 * rl_conclusion according to isExpand and swaps the arrow icon. It then flips isExpand, so the
 * next click does the opposite.
 */
package com.hb.qjy.fragment.employee;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.fragment.BaseFragment;

public class ExecutePromotePlanFragment extends BaseFragment {
    /**  执行提升计划 */

    private Activity activity;

    @Bind(R.id.iv_expand_grow)
    ImageView iv_expand_grow;

    @ Bind(R.id.rl_conclusion)
    RelativeLayout rl_conclusion;

    /**
     * This starts false, so the first click makes rl_conclusion visible whatever visibility the
     * layout gave it; later clicks alternate.
     */
    private boolean isExpand = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached with a context that is
        // not an Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_execute_promote_plan, null);
        // Binding has to come before initView and before any click, because the bound fields stay
        // null until this call.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

    }

    @OnClick({R.id.iv_expand_grow})
    void onUClick(View v) {
        switch (v.getId()) {
            case R.id.iv_expand_grow:
                expandOrFold(isExpand, rl_conclusion, iv_expand_grow);
                isExpand = !isExpand;
                break;
        }
    }

    /**
     * Example: when isExpand is false the panel becomes VISIBLE with the down icon, and when it is
     * true the panel becomes GONE with the up icon. The parameter named View resolves View.VISIBLE
     * and View.GONE through itself.
     */
    private void expandOrFold(boolean isExpand, View View, ImageView ivNext) {
        if (!isExpand) {
            View.setVisibility(View.VISIBLE);
            ivNext.setImageResource(R.drawable.icon_zwsms_down);
        } else {
            View.setVisibility(View.GONE);
            ivNext.setImageResource(R.drawable.icon_zwsms_up);
        }
    }

    public void save() {
        Log.e("ExecutePromotePlan--", "save");
    }
}
