/*
 * Hosts one of three performance screens in the fl_container child slot and swaps between them
 * when a button in radioGroup is checked. After layout setup, initView shows a
 * CompanyPerformanceFragment and starts listening to the group. onCheckedChanged then builds a
 * fresh child for the chosen button and replaces the container's content. The current child is
 * kept in fragment, and setUserVisibleHint uses it to set that child's isUpdate flag whenever this
 * fragment becomes visible.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.hb.qjy.R;
import com.hb.qjy.fragment.LazyLoadBaseFragment;

public class RealtimeDynamicFragment extends LazyLoadBaseFragment implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.radiogroup)
    RadioGroup radioGroup;
    private Fragment fragment;
    private boolean hasPermission = false;
    private Activity activity;

    /**
     * Stores hasPermission in the arguments bundle under the key hasPermission and attaches the
     * bundle before returning the new instance.
     */
    public static RealtimeDynamicFragment newInstance(boolean hasPermission) {
        RealtimeDynamicFragment fragment = new RealtimeDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasPermission", hasPermission);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the hosting context is an Activity and throws ClassCastException
        // otherwise.
        activity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the transition to visible flags the child. Before initView has run, fragment is
        // null, no instanceof test matches and nothing happens.
        if (isVisibleToUser) {
            if (fragment instanceof CompanyPerformanceFragment) {
                ((CompanyPerformanceFragment) fragment).isUpdate = true;
            } else if (fragment instanceof HighPerformanceFragment) {
                ((HighPerformanceFragment) fragment).isUpdate = true;
            } else if (fragment instanceof StaffPerformanceFragment) {
                ((StaffPerformanceFragment) fragment).isUpdate = true;
            }
        }
    }

    /**
     * Receives the root view but ignores it, delegating to the private overload.
     */
    @Override
    protected void initView(View view) {
        initView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_real_time_dynamic;
    }

    private void initView() {
        if (hasPermission) {

        }
        // Company performance is shown first, whichever button the layout marks as checked.
        fragment = new CompanyPerformanceFragment();
        // commit is asynchronous, so the child is attached on a later main-thread pass rather than
        // before this method returns. The listener is registered afterwards, so radioGroup must
        // already be bound here or this throws NullPointerException.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        radioGroup.setOnCheckedChangeListener(this);
    }


    /**
     * Each check builds a new child instance, so any state in the previous child is dropped when
     * replace removes it. An id outside the three cases, such as -1 when the group is cleared,
     * leaves fragment unchanged, and the same instance is passed to replace again.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_company://企业绩效
                fragment = new CompanyPerformanceFragment();
                break;
            case R.id.rb_high://高级绩效
                fragment = new HighPerformanceFragment();
                break;
            case R.id.rb_staff://员工
                fragment = new StaffPerformanceFragment();
                break;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
