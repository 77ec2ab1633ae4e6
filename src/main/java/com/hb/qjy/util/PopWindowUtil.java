/*
 * Builds and shows a focusable PopupWindow that closes on an outside touch, and can dim the host
 * Activity while it is open. makePopupWindow must run before either show method or dissmiss, since
 * it creates the window and stores the context and window attributes they use. Showing with
 * windowTrans set lowers the Activity window's alpha to 0.5. The dismiss listener restores it to
 * 1.0 and then notifies the OnDissmissListener.
 */
package com.hb.qjy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.hb.qjy.application.CustomApplication;

public class PopWindowUtil {

    private PopupWindow mPopupWindow;
    private OnDissmissListener mListener;
    private boolean windowTrans;
    /**
     * The host Activity's window attributes, shared by the show methods and the dismiss listener
     * so both change the same alpha.
     */
    private WindowManager.LayoutParams parms;
    private Context context;

    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    public PopupWindow makePopupWindow(final Context context, View layoutId, int windowWith, int windowHeight, int anim, int drawableId, boolean windowTrans) {
        parms = ((Activity) context).getWindow().getAttributes();
        mPopupWindow = new PopupWindow(context);
        // -1 means no background; the drawable is loaded through the application context.
        if (drawableId != -1) {
            mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(CustomApplication.getContext(), drawableId));
        }
        mPopupWindow.setWidth(windowWith);
        mPopupWindow.setHeight(windowHeight);
        mPopupWindow.setContentView(layoutId);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Zero keeps the default animation.
        if (anim != 0) {
            mPopupWindow.setAnimationStyle(anim);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                parms.alpha = 1.0f;
                ((Activity) context).getWindow().setAttributes(parms);
                if (mListener != null) {
                    mListener.dissmiss();
                }
            }
        });
        this.windowTrans = windowTrans;
        this.context = context;
        return mPopupWindow;
    }

    public void setOnDissmissListener(OnDissmissListener listener) {
        this.mListener = listener;
    }


    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (windowTrans) {
            parms.alpha = 0.5f;
            ((Activity) context).getWindow().setAttributes(parms);
        }
        // On API 24 and later the drop-down position is computed by hand. y is the anchor's screen
        // top plus its height plus yoff, so top 300, height 80 and yoff 10 give 390, and the
        // window is placed there with showAtLocation.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int y = location[1] + anchor.getHeight() + yoff;
            mPopupWindow.showAtLocation(anchor, gravity, xoff, y);

        } else {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff, gravity);

        }

    }

    public void showAtLocation(View parent, int x, int y, int gravity) {
        if (windowTrans) {
            parms.alpha = 0.5f;
            ((Activity) context).getWindow().setAttributes(parms);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public interface OnDissmissListener {
        void dissmiss();
    }

}
