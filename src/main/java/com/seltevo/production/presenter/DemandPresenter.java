/*
 * Sends demand requests through a DemandRepository and reports each outcome to a view by filling
 * in and dispatching a Message supplied by the caller. Every public request method uses the same
 * pipeline: the repository observable runs on the IO scheduler and is retried on error. The
 * target's loading indicator is shown at subscribe time and hidden when the stream ends, and the
 * BaseJson reply is delivered on the Android main thread. A successful reply sets msg.what to a
 * code chosen by the method and puts the payload in msg.obj before dispatch; a failed one shows
 * the server's message text. The RxErrorHandler taken from the AppComponent in the constructor is
 * shared by all subscribers until onDestroy clears it.
 */
package com.seltevo.production.presenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.model.DemandRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class DemandPresenter extends BasePresenter<DemandRepository> {
    /**
     * Handed to every ErrorHandleSubscriber below, so an error that outlasts the retries goes to
     * this handler rather than to onNext; set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public DemandPresenter(AppComponent appComponent) {
        // Asks the repository manager for a DemandRepository and passes it to the base presenter,
        // which exposes it as mModel to every request method here.
        super(appComponent.repositoryManager().createRepository(DemandRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getDetail(Context context, Message msg, DemandData.RequireDetailParma info){
        // The first subscribeOn above the source wins, so the repository call runs on the IO
        // scheduler. The later subscribeOn(mainThread) only decides where the doOnSubscribe
        // callback runs. retryWhen sits above doOnSubscribe, so a retry re-subscribes only to the
        // repository call and does not call showLoading again. RetryWithDelay(3,2) allows up to 3
        // retries with a 2 second wait between them.
        mModel.getDetail(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                        // Hands the disposable to the base presenter at subscribe time, before any
                        // reply can arrive.
                        addDispose(disposable);
                        // Runs on the main thread because of the subscribeOn(mainThread) placed
                        // after this operator, so the view can be touched safely here.
                        msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DemandData.DemandInfo>>(mErrorHandler) {
                    // Only onNext is overridden; errors and completion are left to
                    // ErrorHandleSubscriber and its handler.
                    @Override
                    public void onNext(@NonNull BaseJson<DemandData.DemandInfo> resultInfo) {
                        // Both branches end in HandleMessageToTargetUnrecycle, so the target hears
                        // back whether or not the server accepted the request.
                        if(resultInfo.isSuccess()) {
                            // Code 1 is also used by getSuperMarketList, getDemandList, addDemand
                            // and updateDemand, so a target that starts several of these cannot
                            // tell the replies apart by what alone.
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            // On failure what and obj are not touched, so the message reaches the
                            // target with whatever values the caller put in it.
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }
    /**
     * Same pipeline as getDetail; a successful cancel is reported with the typed
     * CancelDemandResult payload.
     */
    public void cancelDemand(Context context, Message msg, DemandData.RequireDetailParma info){
        mModel.cancelDemand(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DemandData.CancelDemandResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<DemandData.CancelDemandResult> resultInfo) {
                        if(resultInfo.isSuccess()) {
                            // Code 2 is shared with getMainCareList and uploadMultiFile.
                            msg.what = 2;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * The reply is a raw BaseJson, so msg.obj gets the data field without a declared type.
     */
    public void updateStatusDemand(Context context, Message msg, DemandData.DemandStatusParma info){
        mModel.updateStatusDemand(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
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
                        if(resultInfo.isSuccess()) {
                            // Code 11 is used by no other method in this class.
                            msg.what = 11;
                            msg.obj = resultInfo.data;
                            // Echoes the requested status back as text so the target knows which
                            // status was applied; a status of 3 gives msg.str the value "3".
                            msg.str = info.status + "";
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Reports code 1 and forwards only the list inside the result, not the wrapper object.
     */
    public void getSuperMarketList(Context context, Message msg, DemandData.DemandListParma info){
        mModel.getSuperMarketList(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DemandData.DemandListResultResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<DemandData.DemandListResultResult> resultInfo) {
                        if(resultInfo.isSuccess()) {
                            msg.what = 1;
                            // A successful reply may carry no data; the null check avoids
                            // dereferencing it and hands the target null instead of a list.
                            if(resultInfo.data == null) {
                                msg.obj = null;
                            }else{
                                // The target receives the list itself, so it never sees the
                                // DemandListResultResult wrapper.
                                msg.obj = resultInfo.data.list;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * Identical to getSuperMarketList except for the repository call; both report code 1 with the
     * unwrapped list or null.
     */
    public void getDemandList(Context context, Message msg, DemandData.DemandListParma info){
        mModel.getDemandList(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DemandData.DemandListResultResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<DemandData.DemandListResultResult> resultInfo) {
                        if(resultInfo.isSuccess()) {
                            msg.what = 1;
                            // Same guard as getSuperMarketList: null data means msg.obj is null.
                            if(resultInfo.data == null) {
                                msg.obj = null;
                            }else{
                                msg.obj = resultInfo.data.list;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }
    /**
     * Same list handling as getDemandList, but the reply uses code 2.
     */
    public void getMainCareList(Context context, Message msg, DemandData.DemandListParma info){
        mModel.getMainCareList(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DemandData.DemandListResultResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<DemandData.DemandListResultResult> resultInfo) {
                        if(resultInfo.isSuccess()) {
                            // Code 2 lets a target that also loads a code-1 list tell the two
                            // replies apart, provided it does not also call cancelDemand or
                            // uploadMultiFile.
                            msg.what = 2;
                            if(resultInfo.data == null) {
                                msg.obj = null;
                            }else{
                                msg.obj = resultInfo.data.list;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * The reply is a raw BaseJson; success carries code 3 with the untyped data field.
     */
    public void postSupplyPrice(Context context, Message msg, DemandData.PostSupplyPriceParma info){
        mModel.postSupplyPrice(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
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
                        if(resultInfo.isSuccess()) {
                            // Code 3 is used only by this method here.
                            msg.what = 3;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 收藏求购
     */
    public void followRequir(Context context, Message msg, DemandData.FollowRequirParma info){
        // Success is code 4. cancelfollowRequir takes the same parameter type and reports code 5,
        // so the target can tell a follow from an unfollow.
        mModel.followRequir(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DemandData.FollowRequirListResult.FollowRequirResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<DemandData.FollowRequirListResult.FollowRequirResult> resultInfo) {
                        // The payload is the FollowRequirResult nested in FollowRequirListResult,
                        // passed through unchanged.
                        if(resultInfo.isSuccess()) {
                            msg.what = 4;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }
    /**
     * 取消收藏求购
     */
    public void cancelfollowRequir(Context context, Message msg, DemandData.FollowRequirParma info){
        // Mirror of followRequir with a different repository call; only the what code differs.
        mModel.cancelfollowRequir(info).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<DemandData.FollowRequirListResult.FollowRequirResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<DemandData.FollowRequirListResult.FollowRequirResult> resultInfo) {
                        if(resultInfo.isSuccess()) {
                            // Code 5 is used only by this method here.
                            msg.what = 5;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }


    /**
     * 多文件上传
     */
    public void uploadMultiFile(Context context, Message msg, UpLoadFile upLoad) {
        // Same pipeline as the other methods; the reply is typed as UpLoadResult.
        mModel.uploadMultiFile(upLoad).subscribeOn(Schedulers.io())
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
                        if(resultInfo.isSuccess()) {
                            // Code 2 is shared with cancelDemand and getMainCareList.
                            msg.what = 2;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            // Unlike every other method here, a failed upload only shows the
                            // server message and does not dispatch msg, so the target receives no
                            // message in that case.
                            msg.getTarget().showMessage(resultInfo.message);
                       }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class's teardown runs first, then the handler reference is dropped.
        super.onDestroy();
        // A request method called after this builds its ErrorHandleSubscriber with a null handler.
        this.mErrorHandler = null;
    }

    /***
     * 添加一个新的需求信息
     */
    public void addDemand(Context context, Message msg, DemandData.AddDemandInfoParam addDemandParam) {
        // The reply is a raw BaseJson; success reports code 1 with the untyped data field.
        mModel.addDemand(addDemandParam).subscribeOn(Schedulers.io())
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
                        if(resultInfo.isSuccess()) {
                            // Same code 1 as getDetail and the list calls, so the target needs to
                            // know which request it started.
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 修改需求信息
     */
    public void updateDemand(Context context, Message msg, DemandData.AddDemandInfoParam addDemandParam) {
        // Takes the same AddDemandInfoParam as addDemand and differs only in the repository call.
        mModel.updateDemand(addDemandParam).subscribeOn(Schedulers.io())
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
                        if(resultInfo.isSuccess()) {
                            // addDemand also reports code 1, so the message alone does not say
                            // whether a demand was created or changed.
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else {
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

}
