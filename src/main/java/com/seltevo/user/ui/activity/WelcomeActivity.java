/*
 * Splash screen that waits two seconds and then either logs in automatically or sends the user to
 * the guide or main page, depending on flags stored in shared preferences. The timer callback
 * checks the remember-password flag first: if saved login info exists it logs in with it,
 * otherwise it clears the flag and falls back to initLoginView. With no remembered password, the
 * default flag picks between a login with fixed credentials and initLoginView. LoginPresenter
 * reports back through handleMessage, where what 1 connects RongIM and routes to the weather main
 * page, and what 2 falls back to initLoginView.
 */
package com.seltevo.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.user.R;
import com.seltevo.user.helper.RongIMHelper;
import com.seltevo.user.presenter.LoginPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@RouterAnno(
        desc = "启动页面",
        host = "user",
        path = "/welcome"
)
public class WelcomeActivity extends BaseActivity<LoginPresenter> implements IView {

    /**
     * Set to this activity in initData, so the timer callback and router calls can use it.
     */
    Context context;
    /**
     * Snapshot of the first-launch preference taken in initData; later writes to that preference
     * do not change this field, so initLoginView decides on the value read at start.
     */
    private boolean isFirstFlag;
    private boolean isDefault;
    /**
     * Created anew on each login attempt and handed to the presenter inside the Message.
     */
    private RxPermissions mRxPermissions;
    /**
     * Kept so onDestroy can cancel the pending timer and stop its callback from starting screens
     * after this activity is gone.
     */
    private Disposable mTimerDisposable;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.user_activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ArtUtils.statuInScreen(this);
        isFirstFlag = SharedPreHelper.getBooleanSF(context,"SGY_IS_LOGIN_FRIST");
        isDefault = SharedPreHelper.getBooleanSF(context,"SGY_IS_DEFAULT");
        // One-shot 2000 ms delay; observeOn switches to the main thread because the callback
        // starts activities and calls finish.
        mTimerDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        // Read when the timer fires, not in initData.
                        boolean isRemenberPwd = SharedPreHelper.getBooleanSF(context,"SGY_REMIND_PWD");
                        if(isRemenberPwd){
                            LoginData.LoginInfo loginInfo = CommDateGlobal.getLoginInfo(context);
                            if(null != loginInfo){
                                onLogin(loginInfo);
                            }else {
                                // No saved login info despite the flag, so the flag is cleared and
                                // the next launch skips this branch.
                                SharedPreHelper.setBooleanSF(context,"SGY_REMIND_PWD",false);
                                initLoginView();
                            }
                        }else {
                            if(isDefault){
                                // Marks the first launch as done before the default login; if that
                                // login reports what 2, initLoginView still uses the earlier
                                // isFirstFlag snapshot.
                                SharedPreHelper.setBooleanSF(context,"SGY_IS_LOGIN_FRIST",true);
                                onDefaultLogin();
                            }else {
                                SharedPreHelper.setBooleanSF(context,"SGY_REMIND_PWD",false);
                                initLoginView();
                            }
                        }

                    }
                });
    }

    /**
     * Called from the timer and from handleMessage what 2. On a first launch it opens
     * GuidePageActivity and sets the flag; otherwise it routes straight to "weather/mainPage".
     * Both paths finish the splash screen.
     */
    void initLoginView(){
        if(!isFirstFlag){
            Intent intent = new Intent(this, GuidePageActivity.class);
            SharedPreHelper.setBooleanSF(context,"SGY_IS_LOGIN_FRIST",true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ArtUtils.startActivity(intent);
            finish();
            // Applied right after finish so the slide animation replaces the default transition.
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }else {
            Router.with(context).hostAndPath("weather/mainPage").navigate();
            SharedPreHelper.setBooleanSF(context,"SGY_IS_LOGIN_FRIST",true);
            finish();
        }

    }



    /**
     * Copies only the user name and password from the stored info. It forces loginType 2, empty
     * coordinates and the current device agent, then passes true and the RxPermissions to the
     * presenter through the Message.
     */
    private void onLogin(LoginData.LoginInfo rInfo) {
        mRxPermissions = new RxPermissions(this);
        LoginData.LoginInfo loginInfo = new LoginData.LoginInfo();
        loginInfo.userName = rInfo.userName;
        loginInfo.passWord = rInfo.passWord;
        loginInfo.loginType = 2;
        loginInfo.lat = "";
        loginInfo.lng = "";
        loginInfo.deviceInfo = ComCheckhelper.getPhoneAgent(context);
        mPresenter.login(context,loginInfo, Message.obtain(this,new Object[]{true,mRxPermissions}));
    }

    /**
     * Same request as onLogin, but built from fixed credential strings instead of stored ones.
     */
    private void onDefaultLogin(){
        mRxPermissions = new RxPermissions(this);
        LoginData.LoginInfo loginInfo = new LoginData.LoginInfo();
        loginInfo.userName = "DEFAULT_USER_NAME";
        loginInfo.passWord = "DEFAULT_PASSWORD";
        loginInfo.loginType = 2;
        loginInfo.lat = "";
        loginInfo.lng = "";
        loginInfo.deviceInfo = ComCheckhelper.getPhoneAgent(context);
        mPresenter.login(context,loginInfo, Message.obtain(this,new Object[]{true,mRxPermissions}));
    }

    @Override
    public void initListener() {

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
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (CommDateGlobal.getLoginResultInfo(context).user.category.equals("2")||CommDateGlobal.getLoginResultInfo(context).user.category.equals("8")||CommDateGlobal.getLoginResultInfo(context).user.category.equals("9")||CommDateGlobal.getLoginResultInfo(context).user.category.equals("1")) {
                }
                String host = "weather/mainPage";
                //连接融云
                RongIMHelper.connect(this.getApplication(),CommDateGlobal.getLoginResultInfo(getApplicationContext()).rytoken);
                // The splash screen finishes only when routing succeeds; on error a toast is shown
                // and this screen stays open.
                Router.with(context)
                        .hostAndPath(host)
                        .navigate(new CallbackAdapter(){
                            @Override
                            public void onSuccess(@NonNull RouterResult result) {
                                super.onSuccess(result);
                                finish();
                                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                            }
                            @Override
                            public void onError(RouterErrorResult errorResult) {
                                super.onError(errorResult);
                                AlertHelper.getInstance(context).showCenterToast("暂无法跳转!");
                                Log.i("123", "onError: ",errorResult.getError());
                            }
                            @Override
                            public void onCancel(@NonNull RouterRequest originalRequest) {
                                super.onCancel(originalRequest);
                            }
                        });
                break;
            case 2:
                initLoginView();
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes Back so the user cannot leave the splash screen while the timer or login is
        // pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Null check covers an activity destroyed before initData ran.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }

}
