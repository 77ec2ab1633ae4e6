/*
 * Shows a fixed "about" screen whose title bar gets a title and a left button that closes the
 * activity.
 */
package com.hb.qjy.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

public class AboutMiracleCloudActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_about_miracle_cloud);
        // Binding must follow setContentView, because ButterKnife looks the title bar up in the
        // layout just inflated; initView then relies on titleHeaderBar being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("关于奇绩云");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through BaseActivity.finish, so closing also plays the push_right
                // transition.
                finish();
            }
        });
    }
}
