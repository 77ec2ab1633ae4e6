/*
 * Shows a fixed text page. It inflates activity_text_page, binds the title bar and text view,
 * fills them with the user agreement, and closes when the left button is tapped.
 * LookPrivacyActivity reuses this setup and overwrites both texts.
 */
package com.hb.qjy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

public class UserAgreeActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        setContentView(R.layout.activity_text_page);
        ButterKnife.bind(this);
        // Subclasses replace the title and text after super.onCreate returns, so these values act
        // only as defaults.
        titleHeaderBar.setTitle("用户声明");
        tv_content.setText(R.string.user_agree);
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
