/*
 * Lists four admin roles and opens an editing screen for the one tapped, passing a role code and a
 * title. The isPrincipal and isLeader flags are read once in onCreate and forwarded unchanged by
 * openAdmin, so each target screen sees exactly what this screen received.
 */
package com.hb.qjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.qjy.R;
import com.hb.qjy.activity.mine.EditAdminActivity;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

/**
 * 管理权限：各类管理员
 */
public class ManagePermissionActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    private boolean isPrincipal = false;
    private boolean isLeader = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_manage_permission);
        ButterKnife.bind(this);
        // Both flags default to false when the starting intent omits them.
        isPrincipal = getIntent().getBooleanExtra("isPrincipal", false);
        isLeader = getIntent().getBooleanExtra("isLeader", false);
        titleHeaderBar.setTitle("管理权限");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The system admin entry goes to ChangeAdminActivity. The other three share EditAdminActivity
     * and differ only by the role code and title passed to it.
     */
    @OnClick({R.id.tv_system_admin, R.id.tv_hr_admin, R.id.tv_performance_admin, R.id.tv_ability_admin})
    void onUClick(View view) {
        switch (view.getId()) {
            case R.id.tv_system_admin:
                openAdmin(ChangeAdminActivity.class, "2", "系统管理员");
                break;
            case R.id.tv_hr_admin:
                openAdmin(EditAdminActivity.class, "3", "人事管理员");
                break;
            case R.id.tv_performance_admin:
                openAdmin(EditAdminActivity.class, "4", "公司绩效管理员");
                break;
            case R.id.tv_ability_admin:
                openAdmin(EditAdminActivity.class, "9", "员工能力管理员");
                break;
        }
    }

    /**
     * Builds the intent from the current field values, so onCreate must have read the flags before
     * any click reaches here.
     */
    private void openAdmin(Class<?> screen, String role, String title) {
        startActivity(new Intent(this, screen)
                .putExtra("role", role)
                .putExtra("title", title)
                .putExtra("isLeader", isLeader)
                .putExtra("isPrincipal", isPrincipal));
    }
}
