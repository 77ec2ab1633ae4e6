/*
 * Sets up a screen whose back control closes it. onCreate installs the layout, binds the click
 * handlers through ButterKnife, and then runs view setup.
 */
package com.hb.qjy.activity.workbench;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.immersive.Immersive;
import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;

/**
 * 其他信息编辑
 */
public class StaffOtherActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the back and
        // save views in it and fails if they are absent.
        Immersive.setContentView(this, R.layout.activity_staff_other, R.color.black, 0, false, true);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {

    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_save})
    void onUClick(View view) {
        // Both bound views share this method, so it branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
