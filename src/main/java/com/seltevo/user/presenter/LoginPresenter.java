/*
 * Runs the login, registration, SMS code and password reset requests of LoginRepository and
 * reports each outcome to the view through the Message passed in. Every chain makes the network
 * call on the io scheduler, retries failures through RetryWithDelay, registers its Disposable with
 * the base presenter and delivers results on the main thread. Errors that reach the subscriber go
 * to the shared RxErrorHandler. msg.what marks the outcome: 1 for a successful login, registration
 * or SMS code request, 2 for a failed login, 3 for a failed SMS code request and 4 for a
 * successful reset.
 */
package com.seltevo.user.presenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.component.user.entity.RegisterData;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.user.entity.MsgCodeData;
import com.seltevo.user.model.LoginRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Desc:登录 登录业务逻辑类
 */

public class LoginPresenter extends BasePresenter<LoginRepository> {
    /**
     * All four subscribers share this handler for errors that are still failing after the retries.
     * It is cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public LoginPresenter(AppComponent appComponent) {
        // The model is obtained from the app component's repository manager and held by
        // BasePresenter as mModel, which every request method uses.
        super(appComponent.repositoryManager().createRepository(LoginRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 登录
     */
    public void login(Context context, LoginData.LoginInfo loginInfo, Message msg) {
        // The first subscribeOn puts the request on an io thread. The later
        // subscribeOn(mainThread) moves only the doOnSubscribe step, so showLoading touches the
        // view on the main thread. Because retryWhen sits above doOnSubscribe, a retry
        // resubscribes only the request, so loading is shown once per call.
        mModel.login(loginInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.LoginResultInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<LoginData.LoginResultInfo> result) {
                        // On success, the login arguments and the returned data are saved through
                        // CommDateGlobal before the target is notified.
                        if (result.isSuccess()) {
                            //如果成功存储登录参数
                            CommDateGlobal.setLoginInfo(context, loginInfo);
                            //如果成功存储本次的登录信息
                            CommDateGlobal.setLoginResultInfo(context, result.data);
                            //id 为 "109" 时标记 SGY_IS_DEFAULT
                            if (result.data != null && !ComCheckhelper.isNullOrEmpty(result.data.id)
                                    && "109".equals(result.data.id)) {
                                SharedPreHelper.setBooleanSF(context, "SGY_IS_DEFAULT", true);
                            } else {
                                SharedPreHelper.setBooleanSF(context, "SGY_IS_DEFAULT", false);
                            }
                            //如果成功，通知目标执行业务处理
                            msg.what = 1;
                            msg.obj = result.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            //如果失败，则显示错误
                            msg.what = 2;
                            msg.obj = result;
                            // On failure, the server message is shown and the whole BaseJson is
                            // sent with what 2, so the target can inspect it.
                            msg.getTarget().showMessage(result.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 注册
     */
    public void register(Context context, RegisterData.AddRegisterInfo loginInfo, Message msg) {
        mModel.register(loginInfo).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<LoginData.LoginResultInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<LoginData.LoginResultInfo> result) {
                        // Unlike login, a failed registration only shows the server message, and
                        // no Message is sent to the target.
                        if (result.isSuccess()) {
                            //如果成功，通知目标执行业务处理
                            msg.what = 1;
                            msg.obj = result.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            //如果失败，则显示错误
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    /**
     * 获取短信验证码
     */
    public void getMsgCode(Context context, MsgCodeData.MsgCode msgCode, Message msg) {
        // No loading indicator is used here: doOnSubscribe only registers the Disposable and
        // doAfterTerminate does nothing. A server-side failure is sent to the target as what 3
        // with the full BaseJson instead of being shown.
        mModel.getMsgCode(msgCode).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            //如果成功，通知目标执行业务处理
                            msg.what = 1;
                            msg.obj = result.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            //如果失败，将结果交给目标处理
                            msg.what = 3;
                            msg.obj = result;
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 忘记密码：成功时 what = 4（1 已是验证码发送成功），失败时显示服务端的信息
     */
    public void resetPwd(Context context, MsgCodeData.ResetPwd resetPwd, Message msg) {
        mModel.resetPwd(resetPwd).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson result) {
                        if (result.isSuccess()) {
                            // Success uses what 4 so the target can tell it apart from a
                            // successful SMS code request, which is 1. msg.obj is not set here.
                            msg.what = 4;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(result.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first, and then the handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
