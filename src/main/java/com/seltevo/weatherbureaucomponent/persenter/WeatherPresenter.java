/*
 * Five request methods build the same pipeline on mModel, the repository made in the constructor.
 * Each request is registered with the base presenter's disposables through addDispose and shows
 * loading on the Message's target. It then delivers on the main thread to an ErrorHandleSubscriber
 * that shares mErrorHandler, and finally hides loading. Every result goes back on the Message the
 * caller passes in, so what, arg1 and obj on that object are the whole interface to the view.
 * onDestroy runs the base teardown and drops the handler reference.
 */
package com.seltevo.weatherbureaucomponent.persenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.production.entity.FarmVideoData;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.weatherbureaucomponent.entity.VideoData;
import com.seltevo.weatherbureaucomponent.model.WeatherRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter of the main page's scene, farm and video lists. Each request runs on io, is retried up
 * to 3 times 2 s apart, and its reply reaches the caller's Message on the main thread as what 1
 * with the reply's data in obj; the farm list alone is marked arg1 10001, so a view asking for
 * both the farm list and the scene list can tell them apart. A reply that is not a success only
 * shows its message.
 */
public class WeatherPresenter extends BasePresenter<WeatherRepository> {
    /**
     * Handed to every ErrorHandleSubscriber, which routes stream errors to it, so each onNext
     * below handles only replies.
     */
    private RxErrorHandler mErrorHandler;

    public WeatherPresenter(AppComponent appComponent) {
        // The repository comes from the component's repository manager and becomes mModel, the
        // source of every request here.
        super(appComponent.repositoryManager().createRepository(WeatherRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler reference is cleared after the base class's teardown.
        this.mErrorHandler = null;
    }

    /**
     * 场景列表: obj is a FarmScreneData.FarmScreneResult.
     */
    public void getFarmScreneList(final Context context, final Message msg, FarmScreneData.FarmScreneParam param) {
        // The first subscribeOn puts the request on io. The later subscribeOn(mainThread) runs the
        // subscription, and so doOnSubscribe's showLoading, on the main thread. doOnSubscribe sits
        // after retryWhen, so a retry resubscribes only the request and loading is shown once.
        // doAfterTerminate hides loading after onNext or the error handler has run, on completion
        // or error alike.
        mModel.getFarmScreneList(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<FarmScreneData.FarmScreneResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<FarmScreneData.FarmScreneResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            // Only what and obj are written here. If the caller reuses a Message
                            // that carried the farm list before, its arg1 of 10001 stays set.
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            // The caller's own Message object is filled and sent, so two requests
                            // given one msg overwrite each other's what and obj.
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 农场列表: obj is a FarmData.FarmResult, arg1 10001.
     */
    public void getFarmList(final Context context, final Message msg, FarmData.FarmInfoParam param) {
        // The pipeline matches getFarmScreneList's, except that the reply type is
        // FarmData.FarmCache rather than a BaseJson. It is read the same way through isSuccess,
        // data and message.
        mModel.getFarmList(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<FarmData.FarmCache>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull FarmData.FarmCache resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.arg1 = 10001;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 视频设备列表: obj is a FarmVideoData.FarmVideoResult.
     */
    public void getVideoList(final Context context, final Message msg, VideoData.VideoCareamParma param) {
        // This takes the same parameter type as getBaseList and getFarmScrence and, like them,
        // leaves arg1 untouched. A view sending more than one of these on one target can tell the
        // replies apart only by obj's type.
        mModel.getVideoList(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<FarmVideoData.FarmVideoResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<FarmVideoData.FarmVideoResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 基地列表: obj is a VideoData.FarmBaseResult.
     */
    public void getBaseList(final Context context, final Message msg, VideoData.VideoCareamParma param) {
        // The pipeline is identical to the others; only the repository call and the reply type
        // differ.
        mModel.getBaseList(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<VideoData.FarmBaseResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<VideoData.FarmBaseResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 某基地的场景列表: obj is a VideoData.FarmScrenceResult.
     */
    public void getFarmScrence(final Context context, final Message msg, VideoData.VideoCareamParma param) {
        // The pipeline is identical to the others; obj carries the VideoData.FarmScrenceResult.
        mModel.getFarmScrence(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<VideoData.FarmScrenceResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<VideoData.FarmScrenceResult> resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = 1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }
}
