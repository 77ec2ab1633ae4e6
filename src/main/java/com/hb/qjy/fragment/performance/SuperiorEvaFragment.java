/*
 * Shows and edits a superior's evaluation and advice for a performance record, together with an
 * agree/disagree choice. The factory methods pack seven values into the arguments Bundle, and
 * onCreateView binds the views and calls initView to read them back. For status "4", initView
 * shows editable text boxes with live x/200 counters; for any other status it shows read-only HTML
 * text. initView also decides whether the approval radio row is shown and which button starts
 * checked. The getters hand the radio group and both edit boxes to callers so they can read what
 * the user entered.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.fragment.BaseFragment;
import com.hb.qjy.util.StringUtils;

// 上级评价

public class SuperiorEvaFragment extends BaseFragment {
	@Bind(R.id.tv_eva)
	TextView tv_eva;
	@Bind(R.id.ll_eva)
	LinearLayout ll_eva;
	@Bind(R.id.et_eva)
	EditText et_eva;
	@Bind(R.id.tv_eva_num)
	TextView tv_eva_num;
	@Bind(R.id.tv_advice)
	TextView tv_advice;
	@Bind(R.id.ll_advice)
	LinearLayout ll_advice;
	@Bind(R.id.et_advice)
	EditText et_advice;
	@Bind(R.id.tv_advice_num)
	TextView tv_advice_num;
	@Bind(R.id.ll_check)
	LinearLayout ll_check;
	@Bind(R.id.tv_advice_title)
	TextView tv_advice_title;// 建议标题
	@Bind(R.id.radioGroup)
	RadioGroup radioGroup;
	@Bind(R.id.rb_agree)
	RadioButton radioAgree;
	@Bind(R.id.rb_disagree)
	RadioButton radioDisagree;
	private String status;// 状态类型，4待编辑
	private String eva;// 评价
	private String advice;// 建议
	private boolean isCheck;// 是否审核过
	private boolean isEdit;// 是否可编辑
	private Boolean employerReview;// 雇主是否审核通过，true通过，false未通过，null未审核
	/**
	 * Only the emptiness of sid is checked, and only when isCheck is true: an empty sid shows the
	 * approval row with agree preselected.
	 */
	private String sid;

	/**
	 * employerReview is stored as a Serializable so that its null state (not yet reviewed)
	 * survives, which putBoolean could not carry.
	 */
	public static SuperiorEvaFragment newInstance(String status, String eva, String advice, boolean isCheck, boolean isEdit, Boolean employerReview, String sid) {
		SuperiorEvaFragment fragment = new SuperiorEvaFragment();
		Bundle args = new Bundle();
		args.putString("status", status);
		args.putString("eva", eva);
		args.putString("advice", advice);
		args.putBoolean("isCheck", isCheck);
		args.putBoolean("isEdit", isEdit);
		args.putSerializable("employerReview", employerReview);
		args.putString("sid", sid);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Stores the same seven keys as newInstance, so initView treats fragments from either factory
	 * the same way.
	 */
	public static SuperiorEvaFragment newInstance2(String status, String eva, String advice, boolean isCheck, boolean isEdit, Boolean employerReview, String sid) {
		SuperiorEvaFragment fragment = new SuperiorEvaFragment();
		Bundle args = new Bundle();
		args.putString("status", status);
		args.putString("eva", eva);
		args.putString("advice", advice);
		args.putBoolean("isCheck", isCheck);
		args.putBoolean("isEdit", isEdit);
		args.putSerializable("employerReview", employerReview);
		args.putString("sid", sid);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_superior_eva, null);
		// Views must be bound before initView, which touches all of them.
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	private void initView() {
		if (getArguments() != null) {
			status = getArguments().getString("status");
			eva = getArguments().getString("eva");
			advice = getArguments().getString("advice");
			isCheck = getArguments().getBoolean("isCheck");
			isEdit = getArguments().getBoolean("isEdit");
			employerReview = (Boolean) getArguments().getSerializable("employerReview");
			sid = (String) getArguments().getSerializable("sid");
		}
		// status must be non-null here. "4" selects the editable layout, and anything else selects
		// the read-only one.
		if (status.equals("4")) {
			tv_eva.setVisibility(View.GONE);
			ll_eva.setVisibility(View.VISIBLE);
			tv_advice.setVisibility(View.GONE);
			ll_advice.setVisibility(View.VISIBLE);
			et_eva.setText(eva);
			et_advice.setText(advice);
			et_eva.setEnabled(isEdit);
			et_advice.setEnabled(isEdit);
			// 审核已通过则不可编辑，否则按isEdit决定
			if (employerReview != null && employerReview) {
				et_eva.setEnabled(false);
				et_advice.setEnabled(false);
			} else {
				et_eva.setEnabled(isEdit);
				et_advice.setEnabled(isEdit);
			}

			// The radio buttons are disabled only by isEdit. An approved employerReview locks the
			// text boxes but leaves the buttons enabled when isEdit is true.
			if (!isEdit) {
				for (int i = 0; i < radioGroup.getChildCount(); i++) {
					radioGroup.getChildAt(i).setEnabled(false);
				}
			}
			// 最大输入长度
			InputFilter[] filters = {new InputFilter.LengthFilter(200)};
			// One LengthFilter array serves both boxes, so typing or pasting stops at 200
			// characters in each.
			et_eva.setFilters(filters);
			et_advice.setFilters(filters);
			// 评语
			et_eva.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The counter shows the current length over 200, e.g. 37 typed characters give
					// "37/200". The filter keeps the length from going past 200, and an empty box
					// shows "0/200".
					String str = s.toString();
					if (!StringUtils.isEmpty(str)) {
						if (str.length() == 200) {
							tv_eva_num.setText("200/200");
						} else {
							tv_eva_num.setText(str.length() + "/200");
						}
					} else {
						tv_eva_num.setText("0/200");
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			// 建议
			et_advice.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Uses the same counting as the evaluation box, written to tv_advice_num.
					String str = s.toString();
					if (!StringUtils.isEmpty(str)) {
						if (str.length() == 200) {
							tv_advice_num.setText("200/200");
						} else {
							tv_advice_num.setText(str.length() + "/200");
						}
					} else {
						tv_advice_num.setText("0/200");
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		} else {
			tv_eva.setVisibility(View.VISIBLE);
			// From API 24 the flag-taking fromHtml is used with FROM_HTML_MODE_LEGACY; older
			// devices use the single-argument form. An empty eva leaves the TextView's existing
			// text in place.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				if (!StringUtils.isEmpty(eva)) {
					tv_eva.setText(Html.fromHtml(eva, Html.FROM_HTML_MODE_LEGACY, null, null));
				}
			} else if (!StringUtils.isEmpty(eva)) {
				tv_eva.setText(Html.fromHtml(eva));
			}

			// The edit containers are hidden, so only the rendered text is visible in this mode.
			ll_eva.setVisibility(View.GONE);
			tv_advice.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				if (!StringUtils.isEmpty(advice)) {
					tv_advice.setText(Html.fromHtml(advice, Html.FROM_HTML_MODE_LEGACY, null, null));
				}
			} else if (!StringUtils.isEmpty(advice)) {
				tv_advice.setText(Html.fromHtml(advice));
			}
			ll_advice.setVisibility(View.GONE);
		}
		// Approval row when isCheck is false: it shows if eva is empty (no button preset), or if
		// eva exists and employerReview is null (disagree preset). It hides once employerReview is
		// true or false. When isCheck is true, it hides if sid is non-empty and otherwise shows
		// with agree preset.
		if (!isCheck) {
			if (StringUtils.isEmpty(eva)) {// 该条绩效考核尚未填写评价
				ll_check.setVisibility(View.VISIBLE);
			} else {
				if (employerReview == null) {
					ll_check.setVisibility(View.VISIBLE);
					radioAgree.setChecked(false);
					radioDisagree.setChecked(true);
				} else {
					ll_check.setVisibility(View.GONE);
				}
			}
		} else {
			if (!StringUtils.isEmpty(sid)) {
				ll_check.setVisibility(View.GONE);
			} else {
				ll_check.setVisibility(View.VISIBLE);
				radioAgree.setChecked(true);
				radioDisagree.setChecked(false);
			}
		}
	}

	/**
	 * These getters let callers read the selected radio button and the entered text. They return
	 * null until onCreateView has bound the views.
	 */
	public RadioGroup getRadioGroup() {
		return radioGroup;
	}

	public EditText getEt_advice() {
		return et_advice;
	}

    public EditText getEt_eva() {
        return et_eva;
    }
}
