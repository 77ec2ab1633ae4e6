/*
 * Dialog shown while a request runs, with a message text and no title, frame or dimming. It also
 * serves as the RequestError handler, turning a failed request into one of two toast messages.
 */
package com.hb.qjy.rxjavautil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.hb.qjy.R;
import com.hb.qjy.util.ToastUtil;

import java.io.IOException;

/**
 * 网络请求加载框
 */
public class DialogProgress extends Dialog implements RequestError {

    private TextView tv_msg;

    public DialogProgress(Context context) {
        super(context);
        // Must run before any content is set, which is why it is in the constructor rather than in
        // initDialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Call before show: the text view only exists after setContentView, and findViewById would
     * return null earlier.
     */
    public void initDialog(String msg) {
        setContentView(R.layout.dialog_progress);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    @Override
    public void requestError(Context context, DialogProgress dialogProgress, Throwable e) {
        // Connection failures such as timeouts or unknown hosts are IOExceptions and get the
        // network message; every other throwable gets the generic retry message.
        if (e instanceof IOException) {
            ToastUtil.showShortMessage(context, "网络连接失败，请检查网络后重试");
        } else {
            ToastUtil.showShortMessage(context, "请求失败，请稍后重试");
        }
    }
}
