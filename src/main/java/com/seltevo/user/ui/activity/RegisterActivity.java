/*
 * Drives the registration screen. The send label validates the phone number, asks LoginPresenter
 * for a register SMS code and runs a 60-second countdown on the label. The countdown's Disposable
 * and isDownFlag are shared by the timer callbacks, handleMessage and onDestroy, so a failure
 * reply with code 3 or the activity closing stops the timer and restores the label. The agreement
 * label and the register button open WebActivity pages, the latter only once an account has been
 * typed.
 */
package com.seltevo.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.user.entity.MsgCodeData;
import com.seltevo.user.presenter.LoginPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Registers this screen under the same route string that LoginActivity navigates to for
 * registration.
 */
@RouterAnno(
        hostAndPath = "user/register/page",
        desc = "用户注册"
)
public class RegisterActivity extends BaseActivity<LoginPresenter> implements IView {


    /**
     * Send label that doubles as the countdown display while a code request is pending.
     */
    @BindView(R.id.tv_policy_type)
    TextView mTvTimeCount;
    @BindView(R.id.tv_zhiwei)
    ImageView mIvSeeEnsurePassword;
    @BindView(R.id.iv_policy_type)
    Button mBtnLogin;
    @BindView(R.id.askPaper)
    ImageView mIvSeePassword;

    @BindView(R.id.ll_state_btn1)
    LinearLayout mLlBottomText;

    @BindView(R.id.tab_strategy)
    EditText mEtPassword;
    @BindView(R.id.ll_menu)
    EditText mEtAccount;
    @BindView(R.id.mSceneRvList)
    ImageView mIvCleanAccount;
    @BindView(R.id.tv_sc)
    EditText mEtVerificationCode;
    @BindView(R.id.rl_content_top)
    EditText mEtEnsurePassword;
    @BindView(R.id.mEtContent)
    TextView mTvAgreement;

    Context context;

    @BindView(com.seltevo.user.R.id.not_show)
    NestedScrollView mScrollView;

    @BindView(com.seltevo.user.R.id.search_edit_frame)
    CustomNavigatorBar mLlBarMenu;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.user.R.layout.user_activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
    }

    /**
     * Countdown length in seconds. The timer takes count + 1 ticks, so the label runs from count
     * down to 0.
     */
    int count = 60;

    /**
     * True while a countdown is live. The map and onNext read it, so clearing it makes the label
     * show the send text instead of a number.
     */
    boolean isDownFlag = false;

    /**
     * Subscription of the running countdown, kept so that a new countdown, a failure reply or
     * onDestroy can stop it.
     */
    Disposable mDownDisposable;

    @Override
    public void initListener() {
        // The navigation bar's left image closes this screen.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Tapping the send label starts validation and, on valid input, the code request and the
        // countdown.
        mTvTimeCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                downTimeHelper();
            }
        });
        // Opens the agreement in WebActivity, passing the page address and a title as extras.
        mTvAgreement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
                intent.putExtra("url", "http://agreement.example:8020/yhzcxy.html");
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
            }
        });

        mBtnLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Registration itself happens in a web page. The account is required, then
                // URL-encoded into the query so that characters such as & cannot split it; for
                // example, a&b becomes a%26b.
                if (ComCheckhelper.isNullOrEmpty(mEtAccount.getText().toString())) {
                    AlertHelper.getInstance(context).showCenterToast("请输入账号！");
                } else {

                    Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
                    intent.putExtra("url", "/sfzc.html?account=" + Uri.encode(mEtAccount.getText().toString()));
                    intent.putExtra("title", "身份注册");
                    startActivity(intent);

                }

            }
        });
    }

    /**
     * Checks first for an empty phone and then its format with isTelNum. Only valid input requests
     * a code and starts the countdown; invalid input only shows a toast.
     */
    void downTimeHelper() {
        String phone = mEtAccount.getText().toString();
        if (ComCheckhelper.isNullOrEmpty(phone)) {
            AlertHelper.getInstance(context).showCenterToast("手机不能为空!");
        } else if (!ComCheckhelper.isTelNum(phone)) {
            AlertHelper.getInstance(context).showCenterToast("手机格式不正确!");
        } else {
            // The code request is issued before the timer starts. If the presenter replies with
            // code 3, handleMessage disposes this timer.
            getMsgCode();
            isDownFlag = true;
            try {
                // interval with a zero initial delay ticks at once, and take(61) emits 0 through
                // 60. The map turns these into 60, 59 and so on down to 0, so after 15 seconds the
                // label reads 45. The sequence then completes and onComplete resets the label.
                Observable
                        .interval(0, 1, TimeUnit.SECONDS)
                        .take(count + 1)
                        .map(new Function<Long, Long>() {//将已过秒数转换为剩余秒数
                            @Override
                            public Long apply(@NonNull Long increaseTime)
                                    throws Exception {
                                return isDownFlag ? count - increaseTime : 0;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())//切换线程
                        .doOnSubscribe(new Consumer<Disposable>() {//无返回值，执行订阅前的操作
                            @Override
                            public void accept(@NonNull Disposable disposable)//无返回值
                                    throws Exception {
                                // Disables the label while counting so it cannot start a second
                                // request. The null check guards against views that are no longer
                                // bound.
                                if (mTvTimeCount != null) {
                                    mTvTimeCount.setEnabled(false);
                                    mTvTimeCount.setTextColor(Color.WHITE);

                                }
                            }
                        })
                        .subscribe(new Observer<Long>() {//订阅
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // Disposes any earlier countdown before keeping the new one, so
                                // two timers never write to the label together.
                                if (mDownDisposable != null) {
                                    mDownDisposable.dispose();
                                }
                                mDownDisposable = d;
                            }

                            @Override
                            public void onNext(@NonNull Long no) {
                                try {
                                    if (mTvTimeCount != null) {
                                        // Shows the remaining seconds while the flag is set, and
                                        // the send text once something has cleared it.
                                        if (mTvTimeCount != null && isDownFlag) {
                                            mTvTimeCount.setText("剩余" + no + "秒");
                                        } else {
                                            mTvTimeCount.setText("发送");
                                        }

                                    }
                                } catch (Exception e) {

                                }

                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // 重置按钮
                                if (mTvTimeCount != null) {
                                    // Re-enables the label and clears the flag after the last
                                    // tick, so the next tap can start a new countdown.
                                    mTvTimeCount.setEnabled(true);
                                    mTvTimeCount.setText("发送");
                                    isDownFlag = false;

                                }
                            }
                        });
            } catch (Exception e) {

            }
        }
    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Code 3 is treated as a failed code send: it stops the timer, clears the flag, restores
        // the label and shows a failure toast.
        if (message.what == 3) {
            if (mDownDisposable != null) {
                mDownDisposable.dispose();
            }
            isDownFlag = false;
            if (mTvTimeCount != null) {
                mTvTimeCount.setEnabled(true);
                mTvTimeCount.setText("发送");
            }
            AlertHelper.getInstance(context).showCenterToast("验证码发送失败！");
        }
    }

    void getMsgCode() {
        MsgCodeData.MsgCode msgCode = new MsgCodeData.MsgCode();
        msgCode.mobile = mEtAccount.getText().toString();
        msgCode.tpl_id = "register";
        // Sends the mobile number with the register template, with this activity as the message
        // target, so the presenter's replies arrive in handleMessage.
        mPresenter.getMsgCode(context, msgCode, Message.obtain(this));
    }

    @Override
    protected void onDestroy() {
        // Disposes the countdown before the activity is destroyed, so no later tick updates the
        // label of a closed screen.
        if (mDownDisposable != null) {
            mDownDisposable.dispose();
            mDownDisposable = null;
        }
        super.onDestroy();
    }


}
