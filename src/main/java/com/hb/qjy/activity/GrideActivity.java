/*
 * Shows a three-page image guide and, when the last page is selected, a privacy consent dialog
 * that decides whether the app continues. The dialog text holds two clickable spans that open the
 * privacy policy and user agreement screens. Agreeing opens the login screen and records
 * first_enter in shared user info before closing the guide; declining finishes the tracked
 * activities and ends the process. MyPagerAdapter creates one ImageView per image resource on
 * demand and removes it when the pager discards the page.
 */
package com.hb.qjy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.login.LoginHomeActivity;
import com.hb.qjy.util.AppManager;
import com.hb.qjy.util.DimensUtil;
import com.hb.qjy.util.ShareUserInfoUtil;
import com.hb.qjy.util.SpannableStringUtils;
import com.hb.qjy.util.SystemBarUtil;

public class GrideActivity extends BaseActivity {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Sets the page order of the guide; getCount uses its length, so adding an image adds a page,
     * while the dialog trigger below stays fixed at index 2.
     */
    private int[] imgs = new int[]{R.drawable.guide_one,
            R.drawable.guide_two, R.drawable.guide_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gride);
        ButterKnife.bind(this);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        getWindow().getDecorView().setBackgroundColor(
                ContextCompat.getColor(this, R.color.white));
        pagerAdapter = new MyPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last page with the current three images; selecting it
                // again after swiping away builds and shows a new dialog each time.
                if (position == 2) {
                    showDialog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_privacy, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        //特殊的文字变色的方法
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Each append starts a new segment and the setters after it style that segment; the two
        // bracketed titles carry the click spans and the accent color, and the movement method set
        // above is what lets those spans receive taps.
        tv_content.setText(SpannableStringUtils.getBuilder("")
                .append("感谢您使用示例APP。为了更好地保障你的权益，请在使用之前认真阅读 ")
                .setProportion(1f).append("《隐私政策》")
                .setClickSpan(new PrvacyClick(this)).setProportion(1f).setForegroundColor(getResources()
                        .getColor(R.color.statusbar_bg)).append("和").setProportion(1f)
                .append("《用户声明》").setClickSpan(new UserAgreeClick(this)).setProportion(1f)
                .setForegroundColor(getResources().getColor(
                        R.color.statusbar_bg)).append("，其中阐述了我们将如何收集和使用您的个人信息。如有疑问，请咨询电话：")
                .setProportion(1f).append("400-000-0000").setBold().setProportion(1f)
                .append("。如果您同意以上协议，请选择 【立即登录】！").setProportion(1f).create());

        TextView tv_disagree = (TextView) view.findViewById(R.id.tv_disagree);
        TextView tv_login = (TextView) view.findViewById(R.id.tv_login);
        final AlertDialog dialog = builder.create();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set on the window after show, replacing the content the AlertDialog
        // builds when shown, and the rounded shape replaces the default background.
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable
                .shape_dialog_privacy
        );
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Width comes from the x500 dimension resource through DimensUtil; the height keeps the
        // window's existing value.
        p.width = DimensUtil.getDimensValue(R.dimen.x500);  //设置宽度
        window.setAttributes(p);

        tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //彻底退出客户端
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(GrideActivity.this, LoginHomeActivity.class));
                // first_enter is written only on agreement, so declining leaves the stored flag as
                // it was.
                ShareUserInfoUtil.getInstance(true)
                        .putBoolean("first_enter", true);
                finish();
            }
        });
    }

    /**
     * Opens UserAgreeActivity when the agreement title is tapped; updateDrawState repaints the
     * span text in a fixed blue without the default link underline.
     */
    public class UserAgreeClick extends ClickableSpan {

        private Context context;

        public UserAgreeClick(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#43A6FF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(context, UserAgreeActivity.class));
        }
    }

    /**
     * Draws the same way as UserAgreeClick but opens LookPrivacyActivity when the privacy title is
     * tapped.
     */
    public class PrvacyClick extends ClickableSpan {
        private Context context;

        public PrvacyClick(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#43A6FF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(context, LookPrivacyActivity.class));
        }

    }

    public class MyPagerAdapter extends PagerAdapter {
        private Context mContext;

        public MyPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = (ImageView) View.inflate(mContext, R.layout.item_gride, null);
            view.setImageResource(imgs[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
