/*
 * Shows an evaluation text and a plan text, either as read-only text or as edit boxes with live
 * character counters. newInstance packs status, eva, plan and isCanEdit into the arguments.
 * onCreateView inflates the layout, binds the view fields, then calls initView, which reads those
 * arguments and picks the display mode. Only status "3" can show the edit boxes; any other status
 * shows plain text, with the plan parsed as HTML. getEtEva and getEtPlan give callers the edit
 * boxes so they can read what was typed.
 */
package com.hb.qjy.fragment.performance;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.fragment.BaseFragment;
import com.hb.qjy.util.StringUtils;

public class ResultSelfEvaFragment extends BaseFragment {
    /**
     * These four fields are filled from the arguments in initView. status has to be present there,
     * because it is compared with equals without a null check.
     */
    private String status;
    private String plan;
    private String eva;
    private boolean isCanEdit;
    @Bind(R.id.tv_eva)
    TextView tv_eva;//自评
    @Bind(R.id.ll_eva)
    LinearLayout ll_eva;
    @Bind(R.id.et_eva)
    EditText et_eva;
    @Bind(R.id.tv_eva_num)
    TextView tv_eva_num;
    @Bind(R.id.tv_plan)
    TextView tv_plan;//计划
    @Bind(R.id.ll_plan)
    LinearLayout ll_plan;
    @Bind(R.id.et_plan)
    EditText et_plan;
    @Bind(R.id.tv_plan_num)
    TextView tv_plan_num;

    /**
     * The values go into the arguments Bundle rather than into fields, so the system keeps them if
     * it recreates the fragment and initView can read them back.
     */
    public static ResultSelfEvaFragment newInstance(String status, String eva, String plan, boolean isCanEdit) {
        ResultSelfEvaFragment fragment = new ResultSelfEvaFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("eva", eva);
        args.putString("plan", plan);
        args.putBoolean("isCanEdit", isCanEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against container.
        View v = inflater.inflate(R.layout.fragment_result_self_eva, null);
        // Binding has to come before initView, which reads every bound field.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        if (getArguments() != null) {
            status = getArguments().getString("status");
            eva = getArguments().getString("eva");
            plan = getArguments().getString("plan");
            isCanEdit = getArguments().getBoolean("isCanEdit", false);
        }
        // Only eva is tested. Under status "3", an empty eva with editing off shows the
        // placeholder for both texts, even if plan has text. Every other case shows the boxes.
        if (status.equals("3")) {
            if (StringUtils.isEmpty(eva) && !isCanEdit) {
                tv_eva.setVisibility(View.VISIBLE);
                ll_eva.setVisibility(View.GONE);
                tv_plan.setVisibility(View.VISIBLE);
                ll_plan.setVisibility(View.GONE);
                tv_eva.setText("暂未填写");
                tv_plan.setText("暂未填写");
            } else {
                tv_eva.setVisibility(View.GONE);
                ll_eva.setVisibility(View.VISIBLE);
                tv_plan.setVisibility(View.GONE);
                ll_plan.setVisibility(View.VISIBLE);
                et_eva.setText(eva);
                et_plan.setText(plan);
                // The boxes are filled before being enabled or disabled, so read-only mode still
                // shows the saved text.
                et_eva.setEnabled(isCanEdit);
                et_plan.setEnabled(isCanEdit);
                // A counter is set only for non-empty text; for example, a 37-character eva shows
                // "37/200". For empty text, the counter keeps its layout value until the first
                // edit.
                if (!StringUtils.isEmpty(eva))
                    tv_eva_num.setText(eva.length() + "/200");
                if (!StringUtils.isEmpty(plan))
                    tv_plan_num.setText(plan.length() + "/200");
                // One filter array, shared by both boxes, caps input at 200 characters to match
                // the counters. It is installed after the setText calls above, so saved text
                // longer than 200 characters is shown in full.
                InputFilter[] filters = {new InputFilter.LengthFilter(200)};
                et_eva.setFilters(filters);
                et_plan.setFilters(filters);
                // The watcher is added after setText, so it does not fire for the initial text.
                // That is why the counts were set by hand above.
                et_eva.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String content = s.toString();
                        if (!StringUtils.isEmpty(content)) {
                            // Both branches print the length over 200: 200 characters give
                            // "200/200", 57 give "57/200", and emptied text gives "0/200".
                            if (content.length() == 200) {
                                tv_eva_num.setText("200/200");
                            } else {
                                tv_eva_num.setText(content.length() + "/200");
                            }
                        } else {
                            tv_eva_num.setText("0/200");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Same counter logic as the eva box, driving tv_plan_num instead.
                et_plan.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String content = s.toString();
                        if (!StringUtils.isEmpty(content)) {
                            if (content.length() == 200) {
                                tv_plan_num.setText("200/200");
                            } else {
                                tv_plan_num.setText(content.length() + "/200");
                            }
                        } else {
                            tv_plan_num.setText("0/200");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        } else {
            // Any status other than "3" is read-only: both texts go into the plain TextViews, and
            // the edit rows are hidden.
            tv_eva.setVisibility(View.VISIBLE);
            ll_eva.setVisibility(View.GONE);
            tv_plan.setVisibility(View.VISIBLE);
            ll_plan.setVisibility(View.GONE);
            tv_eva.setText(eva);
            // 设置Html标签
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and up, a plan that StringUtils.isEmpty reports as empty leaves
                // tv_plan unchanged. Older versions always parse plan with the flagless overload.
                if (!StringUtils.isEmpty(plan))
                    tv_plan.setText(Html.fromHtml(plan, Html.FROM_HTML_MODE_LEGACY, null, null));
            } else {
                tv_plan.setText(Html.fromHtml(plan));
            }
        }
    }

    /**
     * Returns the eva edit box for callers to read input. The field is null until the views are
     * bound in onCreateView.
     */
    public EditText getEtEva() {
        return this.et_eva;
    }

    public EditText getEtPlan() {
        return this.et_plan;
    }
}
