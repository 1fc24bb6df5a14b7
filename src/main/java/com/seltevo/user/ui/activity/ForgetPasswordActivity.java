/*
 * Lets a user reset a password by mobile number. A tappable label requests an SMS code and shows a
 * per-second countdown, and the submit button checks that four fields are filled before sending a
 * reset request through LoginPresenter. Codes arriving in handleMessage drive the outcome: 4
 * closes the page, and 3 stops the countdown and restores the label. The countdown's Disposable
 * and isDownFlag are shared by the timer pipeline, handleMessage and onDestroy, so any of them can
 * end it early.
 */
package com.seltevo.user.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

@RouterAnno(
        hostAndPath = "user/forget/password/page",
        desc = "忘记密码页面"
)
public class ForgetPasswordActivity extends BaseActivity<LoginPresenter> implements IView {
    /**
     * Set to this activity in initData. Every AlertHelper call here passes it, so it is null
     * before that runs.
     */
    Context context;
    /**
     * Countdown length in seconds. The timer emits count + 1 ticks, so the label runs from count
     * down to 0.
     */
    int count = 60;
    @BindView(R.id.ll_menu)//账号
     EditText mEtAccount;
    @BindView(R.id.tab_strategy)//密码
     EditText mEtPassword;
    @BindView(R.id.askPaper)//能看见密码
     ImageView mIvSeePassword;
    @BindView(R.id.rl_content_top)//确认密码
             EditText mEtEnsurePassword;
    @BindView(R.id.tv_sc)//验证码
             EditText mEtVerificationCode;
    @BindView(R.id.tv_policy_type)
    TextView mTvTimeCount;
    /**
     * True while a countdown is running. Clearing it makes the timer map every later tick to 0 and
     * makes the label show the send text instead of a remaining time.
     */
    boolean isDownFlag=false;
    /**
     * Handle for the running countdown, stored in onSubscribe so handleMessage and onDestroy can
     * stop it.
     */
    Disposable mDownDisposable;
    @BindView(R.id.tv_zhiwei)//能看见确认密码
    ImageView mIvSeeEnsurePassword;
    @BindView(R.id.mSceneRvList)//去除账号密码
        ImageView mIvCleanAccount;
    @BindView(com.seltevo.user.R.id.not_show)//滚动页面
        NestedScrollView mScrollView;
    @BindView(R.id.iv_policy_type)//登录
    Button mBtnLogin;
    @BindView(com.seltevo.user.R.id.search_edit_frame)//头部
    CustomNavigatorBar mLlBarMenu;
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // what 4: 密码已重置，回到登录页用新密码登录
        if (message.what == 4) {
            AlertHelper.getInstance(context).showToast("密码重置成功！");
            finish();
        } else if (message.what == 3) {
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

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.user.R.layout.user_activity_forget_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        // Tapping the time label requests a code and starts the countdown; the label stays
        // disabled until the countdown completes or the code request fails.
        mTvTimeCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
               downTimeHelper();
            }
        });

        mBtnLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Checks run in the order account, password, confirmation, code. Only the first
                // empty one is reported, and resetPwd runs only when all four have text.
                if(ComCheckhelper.isNullOrEmpty(mEtAccount.getText().toString())){
                    AlertHelper.getInstance(context).showCenterToast("请输入账号！");
                }
                else if(ComCheckhelper.isNullOrEmpty(mEtPassword.getText().toString())){
                    AlertHelper.getInstance(context).showCenterToast("请输入密码！");
                }
                else if(ComCheckhelper.isNullOrEmpty(mEtEnsurePassword.getText().toString())){
                    AlertHelper.getInstance(context).showCenterToast("请输入确认密码！");
                }
                else if(ComCheckhelper.isNullOrEmpty(mEtVerificationCode.getText().toString())){
                    AlertHelper.getInstance(context).showCenterToast("请输入验证码！");
                }
                else {
                    resetPwd();
                }
            }
        });

    }
    /**
     * 开启倒计时
     */
    void downTimeHelper() {
        // A code is requested only for a number that passes the phone format check. Otherwise a
        // toast explains why and no timer starts.
        String telnum = mEtAccount.getText().toString();
        if (ComCheckhelper.isNullOrEmpty(telnum)) {
            AlertHelper.getInstance(context).showCenterToast("手机不能为空!");
        } else if (!ComCheckhelper.isTelNum(telnum)) {
            AlertHelper.getInstance(context).showCenterToast("手机格式不正确!");
        } else {
            getMsgCode();
            isDownFlag = true;
            try {
                // interval(0, 1) emits 0, 1, 2, … one second apart, starting at once. With count
                // 60, take(61) stops after tick 60, and the map turns tick n into 60 − n, so the
                // label reads 剩余60秒 down to 剩余0秒 before onComplete.
                Observable.interval(0, 1, TimeUnit.SECONDS).take(count + 1).map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return isDownFlag ? count - aLong : 0;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
                    // Runs at subscription, before the first tick, and disables the label so a
                    // second tap cannot start another timer.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (mTvTimeCount != null) {
                            mTvTimeCount.setEnabled(false);
                            mTvTimeCount.setTextColor(Color.WHITE);
                        }
                    }
                }).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        try {
                            if (mTvTimeCount != null) {
                                // Once isDownFlag has been cleared, any ticks still arriving show
                                // the send text rather than a count.
                                if (mTvTimeCount != null && isDownFlag) {
                                    mTvTimeCount.setText("剩余" + aLong + "秒");
                                } else {
                                    mTvTimeCount.setText("发送");
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the last tick. Re-enabling the label here is what lets the
                        // user request a new code.
                        if (mTvTimeCount != null) {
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
    protected void onDestroy() {
        // Stops the timer so no further ticks try to update this activity's views after it is
        // destroyed.
        if (mDownDisposable != null) {
            mDownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
    /**
     * 获取验证码
     */
    void getMsgCode() {
        // Builds the code request from the account field, which downTimeHelper has already checked
        // as a phone number, together with the fixed tpl_id shown.
        MsgCodeData.MsgCode msgCode = new MsgCodeData.MsgCode();
        msgCode.mobile = mEtAccount.getText().toString();
        msgCode.tpl_id = "register";
        mPresenter.getMsgCode(context, msgCode, Message.obtain(this));
    }

    /**
     * 重置密码
     */
    void resetPwd() {
        MsgCodeData.ResetPwd resetPwd = new MsgCodeData.ResetPwd();
        resetPwd.mobile = mEtAccount.getText().toString();
        resetPwd.code = mEtVerificationCode.getText().toString();
        resetPwd.newPwd = mEtPassword.getText().toString();
        resetPwd.rePwd = mEtEnsurePassword.getText().toString();
        mPresenter.resetPwd(context, resetPwd, Message.obtain(this));
    }
}
