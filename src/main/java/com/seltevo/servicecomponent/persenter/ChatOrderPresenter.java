/*
 * Sends reservation list, info, alter and add requests through the repository created in the
 * constructor, and reports each server reply back through the Message the caller passes in. Every
 * method builds the same chain. The repository call runs on an I/O thread and is retried up to 3
 * times, 2 seconds apart. The target's loading indicator is shown once on subscribe and hidden
 * after the stream ends, and the reply is copied into msg and dispatched on the main thread. Each
 * Disposable is handed to the base presenter through addDispose, and stream errors go to the
 * shared RxErrorHandler rather than to msg.
 */
package com.seltevo.servicecomponent.persenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.serverscomponent.entity.ChatOrderData;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.servicecomponent.model.ChatOrderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for reservation requests. Each call reports to msg's target: what 1 for the list and
 * info queries, what 2 for an alter, what 3 for a new reservation or quote.
 */
public class ChatOrderPresenter extends BasePresenter<ChatOrderRepository> {
    /**
     * App-wide handler passed to every ErrorHandleSubscriber below; since no subscriber overrides
     * onError, network failures and exhausted retries are handled there and the target gets no
     * Message for them.
     */
    private RxErrorHandler mErrorHandler;

    public ChatOrderPresenter(AppComponent appComponent) {
        // The repository manager builds the repository, which the base class keeps as mModel;
        // every request method calls into it.
        super(appComponent.repositoryManager().createRepository(ChatOrderRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getReserveList(Context context, Message msg, ChatOrderData.ReserveParam data) {

        // subscribeOn(Schedulers.io()) is nearest the source, so the request runs on an I/O
        // thread, while the later subscribeOn(mainThread) only moves doOnSubscribe onto the main
        // thread so showLoading may touch the UI. Because retryWhen sits above doOnSubscribe, a
        // retry resubscribes only the repository call, so showLoading and addDispose run once per
        // call rather than once per try.
        mModel.getReserveList(data).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ChatOrderData.GetReserveResultList>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ChatOrderData.GetReserveResultList> resultInfo) {
                        // A reply with isSuccess true sets what 1 and puts the typed data in obj.
                        // Otherwise the server's message is shown and msg is still dispatched, but
                        // what and obj keep whatever the caller set, so the target hears back
                        // either way and only the success branch marks the reply.
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Same chain as getReserveList, and success is also reported as what 1 with no arg set, so a
     * target that issues both on one Message cannot tell the replies apart by its fields.
     */
    public void getReserveInfo(Context context, Message msg, ChatOrderData.ReserveInfoParam data) {
        mModel.getReserveInfo(data).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<ChatOrderData.GetReserveInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<ChatOrderData.GetReserveInfo> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /** A new reservation or quote; success is reported as what 3. */
    public void addReserve(Context context, Message msg, ChatOrderData.AddReserve data) {
        mModel.addReserve(data).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 3;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Success is sent as what 2; failure takes the same show-then-dispatch path as the other
     * methods.
     */
    public void AlterParam(Context context, Message msg, ChatOrderData.AlterParam data) {
        mModel.AlterParam(data).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 2;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }
}
