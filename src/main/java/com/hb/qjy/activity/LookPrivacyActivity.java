/*
 * Shows the privacy policy on the user-agreement page: super.onCreate inflates and binds the
 * views, then the title and body text are overwritten.
 */
package com.hb.qjy.activity;

import android.os.Bundle;

import com.hb.qjy.R;

/**
 * 隐私政策，与用户声明同样的文字页
 */
public class LookPrivacyActivity extends UserAgreeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleHeaderBar.setTitle("隐私政策");
        tv_content.setText(R.string.privacy);
    }
}
