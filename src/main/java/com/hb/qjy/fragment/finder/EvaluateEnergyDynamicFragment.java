/*
 * Hosts a child fragment under fl_container and swaps it whenever a different radio button in
 * radioGroup is checked. initView shows a new DepCapsEvaFragment first and then starts listening
 * for checks. The fragment field always points at the current child, and setUserVisibleHint uses
 * it to set that child's isUpdate flag when this fragment becomes visible.
 */
package com.hb.qjy.fragment.finder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.hb.qjy.R;
import com.hb.qjy.fragment.LazyLoadBaseFragment;

public class EvaluateEnergyDynamicFragment extends LazyLoadBaseFragment implements RadioGroup.OnCheckedChangeListener {


    private Activity activity;
    @Bind(R.id.radiogroup)
    RadioGroup radioGroup;
    private Fragment fragment;



    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_eva_energy_dynamic;
    }

    @Override
    protected void initView(View view) {
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting assumes the host context is an Activity, and a ClassCastException is thrown
        // otherwise.
        activity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before initView, while fragment is still null. instanceof is
        // false for null, so no flag is set in that case.
        if (isVisibleToUser) {
            if (fragment instanceof DepCapsEvaFragment){
                ((DepCapsEvaFragment) fragment).isUpdate=true;
            }else if (fragment instanceof StaffCapsEvaFragment){
                ((StaffCapsEvaFragment) fragment).isUpdate=true;
            }

        }
    }

    private void initView() {
        fragment = new DepCapsEvaFragment();
        // radioGroup must already be bound when this runs, or the next line throws a
        // NullPointerException.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container,fragment).commit();
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Every check builds a new child instance, so the state of the previous child is lost when
        // it is replaced.
        switch (id){
            case R.id.rb_depart:
                fragment = new DepCapsEvaFragment();
                break;
            case R.id.rb_staff:
                fragment =  new StaffCapsEvaFragment();
                if (fragment instanceof StaffCapsEvaFragment){
                }
                break;
        }
        // If the checked id matches neither case, fragment keeps its current instance and is
        // passed to replace again.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container,fragment).commit();
    }


}
