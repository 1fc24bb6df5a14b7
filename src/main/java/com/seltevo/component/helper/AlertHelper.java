/*
 * Shows toasts, loading dialogs and stock prompt dialogs. getInstance builds a single instance on
 * the application context, and that instance owns the current loading dialog and countdown state,
 * while one static Toast is reused across calls. Each showLoading call replaces any dialog this
 * helper already shows. The clock variant also starts a 60-second Chronometer countdown that
 * closes the dialog, and hideLoading can close it earlier. The static ShowDialog overloads build
 * AlertDialogs on the Context they are given, so that Context must be able to host a dialog, such
 * as an Activity.
 */
package com.seltevo.component.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltevo.component.R;

/**
 * 提示框帮助类
 */
public class AlertHelper {

    private Context mContext;
    /**
     * Created on the first getInstance call and kept afterwards; later calls ignore their context
     * argument.
     */
    public static AlertHelper mAlertHelper;
    MyProgressDialog mProgressDialog;
    /**
     * The loading dialog currently shown, or null; shared by both showLoading variants and
     * dismissLoadingDialog.
     */
    Dialog ad;
    //等待提示的倒计时
    Chronometer mChronometer;
    /**
     * Seconds left on the countdown; reset to 60 by the clock variant of showLoading and
     * decremented on each tick.
     */
    int s = 60;

    private AlertHelper() {

    }

    private AlertHelper(Context context) {
        mContext = context;
    }

    public static AlertHelper getInstance(Context context) {
        if (mAlertHelper == null) {
            // Holding the application context keeps the singleton from referencing an Activity; it
            // is used for strings and toasts.
            mAlertHelper = new AlertHelper(context.getApplicationContext());
        }
        return mAlertHelper;
    }

    /**
     * 简单提示框
     */
    public void showToast(String message) {
        // -1 means no gravity is set, so a newly created toast keeps the platform's default
        // position.
        showToast(mContext, message, -1);
    }

    public void showToast(int msg_id) {
        if (mContext != null) {
            showToast(mContext, mContext.getString(msg_id), Gravity.BOTTOM);
        }
    }

    public void showCenterToast(String message) {
        if (mContext != null) {
            showToast(mContext, message, Gravity.CENTER);
        }
    }

    public void showCenterToast(int msg_id) {
        if (mContext != null) {
            showToast(mContext, mContext.getString(msg_id), Gravity.CENTER);
        }
    }


    //自定义Toast
    protected static Toast toast = null;

    public static void showToast(Context context, String s, int gravity) {
        if (!ComCheckhelper.isNullOrEmpty(s)) {
            // The first call creates the shared toast; later calls only swap its text, so a new
            // message replaces the one on screen instead of queueing behind it.
            if (toast == null) {
                View toastRoot = LayoutInflater.from(context).inflate(R.layout.common_layout_custome_toast, null);
                toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
                if (gravity != -1) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            } else {
                toast.setText(s);
                // With -1 the reused toast keeps whatever gravity an earlier call gave it, e.g.
                // CENTER after showCenterToast.
                if (gravity != -1) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    /**
     * 显示等待
     */
    public void showLoading(Activity mActivity, String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (msg == null) {
            msg = mContext.getString(R.string.common_loading_msg);
        }

        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Any dialog still open is dismissed first, so this helper keeps at most one loading
        // dialog on screen.
        if (ad != null) {
            ad.dismiss();
        }

        ad = new AlertDialog.Builder(mActivity).create();
        ad.setCanceledOnTouchOutside(false);
        // show() comes before setContentView because AlertDialog builds its own content when first
        // shown; setting the layout afterwards replaces that content with the loading layout.
        ad.show();
        Window window = ad.getWindow();
        @SuppressWarnings("unused")
        WindowManager.LayoutParams params = window.getAttributes();
        window.setContentView(R.layout.common_layout_loading_dialog);
        // A transparent window background leaves only the layout's own drawing visible.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView imageView = (ImageView) window.findViewById(R.id.iv_loading_img);
        TextView tv_loading_content = (TextView) window.findViewById(R.id.tv_loading_content);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mActivity,R.anim.loading);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the loaded animation at constant speed rather than easing at
        // each cycle.
        hyperspaceJumpAnimation.setInterpolator(lin);
        imageView.startAnimation(hyperspaceJumpAnimation);
        tv_loading_content.setText(msg);
    }

    /**
     * 显示等待
     */
    public void showLoading(Activity mActivity, String msg, boolean isTimeOutDismiss) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (msg == null) {
            msg = mContext.getString(R.string.common_loading_msg);
        }
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (ad != null) {
            ad.dismiss();
        }
        ad = new AlertDialog.Builder(mActivity).create();
        ad.setCanceledOnTouchOutside(false);
        // With the flag set, the back key cannot cancel the dialog; outside touches are already
        // blocked, so it closes through hideLoading, a later showLoading or the countdown.
        if (isTimeOutDismiss) {
            ad.setCancelable(false);
        }
        ad.show();
        Window window = ad.getWindow();
        @SuppressWarnings("unused")
        WindowManager.LayoutParams params = window.getAttributes();
        window.setContentView(R.layout.common_layout_loading_dialog_clock);
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView imageView = (ImageView) window.findViewById(R.id.iv_loading_img);
        TextView tv_loading_content = (TextView) window.findViewById(R.id.tv_loading_content);
        mChronometer = (Chronometer) window.findViewById(R.id.timecount);
        // Reset before each countdown so a new dialog starts from 60 even if an earlier countdown
        // stopped partway.
        s = 60;
        downTimeHelper(mChronometer);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mActivity,R.anim.loading);
        LinearInterpolator lin = new LinearInterpolator();
        hyperspaceJumpAnimation.setInterpolator(lin);
        imageView.startAnimation(hyperspaceJumpAnimation);
        tv_loading_content.setText(msg);
    }

    //倒计时效果
    void downTimeHelper(final Chronometer mChronometer) {
        // Any exception while wiring the chronometer is swallowed, leaving the dialog open without
        // a countdown.
        try {
            this.mChronometer = mChronometer;
            // The Chronometer ticks about once a second. From s = 60, the first tick shows "59 s"
            // and the 60th shows "0 s". The 61st tick stops it, clears the text and calls
            // dismissLoadingDialog.
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer mChronometer) {
                    // s is the instance field, so ticks from every chronometer started here
                    // decrement the same counter.
                    s--;
                    try {
                        if (s < 0) {
                            s = 0;
                            mChronometer.stop();
                            mChronometer.setText("");
                            dismissLoadingDialog();
                        } else {
                            mChronometer.setText(s + " s");
                        }
                    } catch (Exception e) {
                        LogHelper.e("curry==", "设置时间异常！");
                    }
                }
            });
            mChronometer.start();
        } catch (Exception e) {

        }
    }

    /**
     * 关闭等待
     */
    private void dismissLoadingDialog() {
        // Acts only when a loading dialog is open; clearing the static toast there makes the next
        // showToast build a fresh one.
        if (ad != null) {
            ad.dismiss();
            ad = null;
            if (toast != null) {
                toast = null;
            }
        }
    }

    /**
     * 关闭等待对话框
     */
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * 直接关闭
     */
    public void dismissLoading() {
        // Handles mProgressDialog, which is separate from the dialog that hideLoading closes.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    /**
     * 简单提示对话框
     */
    public static void ShowDialog(Context context, String content_msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The OK button has no listener; AlertDialog buttons close the dialog on click anyway.
        builder.setTitle("提示").setMessage(content_msg).setPositiveButton("确定", null);
        AlertDialog ad = builder.create();
        ad.show();
    }

    public static void ShowDialog(Context context, String content_msg, String btn_msg_one, DialogInterface.OnClickListener listener_one, String btn_msg_two, DialogInterface.OnClickListener listener_two) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(content_msg).setPositiveButton(btn_msg_one, listener_one).setNegativeButton(btn_msg_two, listener_two).setTitle("提示");
        AlertDialog ad = builder.create();
        ad.show();
    }

    public static void ShowDialog(Context context, String content_msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage(content_msg).setPositiveButton("确定", listener);
        AlertDialog ad = builder.create();
        ad.show();
    }

    public static void ShowDialog(Context context, String content_msg, View contentView, String btn_msg_one, DialogInterface.OnClickListener listener_one, boolean has_two_bth) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView).setTitle("提示");
        // Both a custom view and a message are set, so they appear together; the optional second
        // button uses the cancel label and only closes the dialog.
        builder.setMessage(content_msg).setPositiveButton(btn_msg_one, listener_one);
        if (has_two_bth) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog ad = builder.create();
        ad.show();
    }

    public static void ShowDialog(Context context, String content_msg, View contentView, String btn_msg_one, DialogInterface.OnClickListener listener_one, boolean has_two_bth, String btn_msg_two) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView).setTitle("提示");
        builder.setMessage(content_msg).setPositiveButton(btn_msg_one, listener_one);
        if (has_two_bth) {
            // An empty label falls back to the default cancel text; the button has no listener
            // either way, so it just closes the dialog.
            if ("".equals(btn_msg_two)) {
                builder.setNegativeButton("取消", null);
            } else {
                builder.setNegativeButton(btn_msg_two, null);
            }
        }
        AlertDialog ad = builder.create();
        ad.show();
    }

    public static void ShowDialog(Context context, String[] choiceItem, String title, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b2 = new AlertDialog.Builder(context);
        b2.setItems(choiceItem, listener);
        // The title is added only when non-empty, so a null or empty title gives a bare list; the
        // listener receives the index of the chosen item.
        if (title != null && !title.equals("")) {
            b2.setTitle(title);
        }
        AlertDialog ad2 = b2.create();
        ad2.show();
    }

    /**
     * Progress dialog that reacts to the back key.
     */
    private class MyProgressDialog extends ProgressDialog {
        private Context mnContext;

        public MyProgressDialog(Context context) {
            super(context);
            mnContext = context;
        }

        public MyProgressDialog(Context context, int theme) {
            super(context, theme);
            mnContext = context;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // On back key down it clears mProgressDialog through dismissLoading, then still passes
            // the event to the default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {

                    case KeyEvent.KEYCODE_BACK:
                        dismissLoading();
                        break;
                }
            }
            return super.dispatchKeyEvent(event);
        }
    }

}
