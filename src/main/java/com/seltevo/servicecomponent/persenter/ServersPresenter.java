/*
 * Sends two farm-scene list requests and a multi-file upload through the repository created in the
 * constructor, each on the same Rx chain. The request runs on an I/O thread with up to 3 retries 2
 * seconds apart. The target's loading indicator is shown once on subscribe and hidden after the
 * stream terminates, and the result is written into the caller's Message and dispatched on the
 * main thread. Both list methods call the same repository method and reply with what 1, while an
 * upload reply uses what 2. Stream errors go to the shared RxErrorHandler, not to msg.
 */
package com.seltevo.servicecomponent.persenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.servicecomponent.model.ServersRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ServersPresenter extends BasePresenter<ServersRepository> {
    /**
     * Shared error handler for every subscriber below; with no onError override, stream failures
     * end there and no Message is dispatched.
     */
    private RxErrorHandler mErrorHandler;

    public ServersPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ServersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getFarmScreneList(Context context, Message msg, QuestionData.AddQuestionParam aqp) {
        // aqp goes to the repository unchanged; getFarmScreneList1 sends it to the same repository
        // method.
        mModel.getFarmScreneList(aqp)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        // arg1 is set to 1 here and to 1000 in getFarmScreneList1, which is the only way
                        // the target can tell the two answers apart.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // On failure arg1 is not set, so the target receives the caller's what
                            // and arg1 unchanged and cannot use arg1 to tell which list call
                            // failed.
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * This makes the same request as getFarmScreneList. Only arg1 on success differs.
     */
    public void getFarmScreneList1(Context context, Message msg, QuestionData.AddQuestionParam aqp) {
        mModel.getFarmScreneList(aqp)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 1000;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void uploadMultiFile(Context context, Message msg, UpLoadFile data) {
        // data goes to the repository as it is; success arrives as what 2 with a typed
        // UpLoadResult in obj.
        mModel.uploadMultiFile(data)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<UpLoadResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<UpLoadResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            // Unlike the list methods, this branch dispatches nothing, so after a
                            // failed upload the target gets only the shown message and
                            // hideLoading, with no Message to react to.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // Adds nothing to the base class's onDestroy, so any cleanup is whatever BasePresenter
        // does.
        super.onDestroy();
    }
}
