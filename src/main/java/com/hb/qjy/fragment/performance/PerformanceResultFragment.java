/*
 * Shows performance results in R.id.fl_container and chooses the child fragment by a permission
 * flag. newInstance stores the flag in the arguments, and onCreate reads it back. initView then
 * either fixes a department view in place or shows a company view with a radio group that swaps
 * the child on each check.
 */
package com.hb.qjy.fragment.performance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.hb.qjy.R;
import com.hb.qjy.fragment.LazyLoadBaseFragment;

/**
 * 绩效考核结果
 */

public class PerformanceResultFragment extends LazyLoadBaseFragment implements RadioGroup.OnCheckedChangeListener {

	@Bind(R.id.rb_company)
	RadioButton radioButtonCompany;
	@Bind(R.id.rb_high)
	RadioButton radioButtonHigh;
	@Bind(R.id.rb_staff)
	RadioButton radioButtonStaff;
	@Bind(R.id.radiogroup)
	RadioGroup radioGroup;
	/**
	 * This stays false when no arguments were set, so an instance built without newInstance shows
	 * the restricted layout.
	 */
	private boolean hasPermission;
	/**
	 * Holds the child fragment most recently put into fl_container.
	 */
	private Fragment fragment;

	public static PerformanceResultFragment newInstance(boolean hasPermission) {

		PerformanceResultFragment performanceHighFragment = new PerformanceResultFragment();
		Bundle args = new Bundle();
		args.putBoolean("hasPermission", hasPermission);
		performanceHighFragment.setArguments(args);
		return performanceHighFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			hasPermission = getArguments().getBoolean("hasPermission");
		}
	}

	@Override
	protected void initView(View view) {
		initView();
	}


	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_performance_result;
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
	}

	private void initView() {
		if (!hasPermission) {
			fragment = PerformanceDepartResultFragment.newInstance(hasPermission);
			radioGroup.setVisibility(View.GONE);
			// The radio group is hidden and gets no listener, so without permission the child can
			// never be switched.
			getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
		} else {
			fragment = new PerformanceCompanyResultFragment();
			getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
			// The listener is registered only in this branch, so onCheckedChanged runs only when
			// hasPermission is true.
			radioGroup.setOnCheckedChangeListener(this);
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

		switch (checkedId) {
			case R.id.rb_company:
				fragment = new PerformanceCompanyResultFragment();

				break;

			case R.id.rb_high:
				fragment = new PerformanceHighResultFragment();

				break;
			case R.id.rb_staff:
				fragment = PerformanceDepartResultFragment.newInstance(hasPermission);

				break;
		}

		// Each check builds a new fragment, and replace removes the previous child, so switching
		// tabs does not keep the old child's state.
		getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
	}

}
