/*
 * Runs the network calls behind scene strategies, sensor lists, controller lists and farm control
 * details, each through the same RxJava pipeline. Every public method asks the DeviceRepository
 * held in mModel for an observable and fetches it on the io scheduler with delayed retries. It
 * shows and hides the target's loading state on the main thread and sends stream errors to the
 * shared RxErrorHandler. A successful BaseJson is written into the caller's Message as what, arg1
 * and obj and then delivered to that message's target, so the caller chooses the receiver and
 * tells results apart by those fields. The calls keep no state of their own between them, and none
 * needs to run before another.
 */
package com.seltevo.production.presenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.entity.SceneControlData;
import com.seltevo.production.entity.SceneSensorData;
import com.seltevo.production.entity.StrategyData;
import com.seltevo.production.model.DeviceRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 *
 * <p>Description:设备控制</p >
 */
public class DevicePresenter extends BasePresenter<DeviceRepository> {
    /**
     * Taken once from AppComponent and passed to every ErrorHandleSubscriber below. A stream error
     * that outlasts the retries goes to this handler instead of onNext, so no Message is sent for
     * it.
     */
    private RxErrorHandler mErrorHandler;
    public DevicePresenter(AppComponent appComponent) {
        // The repository built here becomes mModel. Each method casts mModel back to
        // DeviceRepository, and that cast holds because this constructor passes that class.
        super(appComponent.repositoryManager().createRepository(DeviceRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();

    }

    /**
     * 场景联动列表详情
     * @param context
     * @param msg
     * @param search
     */
    public void getStrategyList(Context context, Message msg, StrategyData.StrategyListParam search){
        ((DeviceRepository)mModel).getStrategyList(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // The subscribeOn(mainThread) below doOnSubscribe decides where this callback
                    // runs, so showLoading touches the view on the UI thread. The earlier
                    // subscribeOn(io) still decides where the repository call itself is
                    // subscribed. Because retryWhen sits upstream of doOnSubscribe, retries
                    // resubscribe only above it, so loading is shown once per call rather than
                    // once per attempt.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<StrategyData.StrategyListResult>>(mErrorHandler) {

                    // doAfterTerminate above runs after this onNext has finished or after the
                    // error handler has taken an error. Either way hideLoading follows, so the
                    // loading state is cleared on success, on a failed BaseJson and on an
                    // exhausted retry.
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<StrategyData.StrategyListResult> resultInfo) {
                        // A BaseJson that reports failure still arrives through onNext, so it is
                        // handled by the else branch here and not by mErrorHandler.
                        if(resultInfo.isSuccess()){
                            msg.what = 1;
                            // The pair what 1, arg1 10000 is also set by getSceneSensorList and
                            // getSceneControlList. A target receiving more than one of these
                            // results cannot separate them by these two fields alone.
                            msg.arg1 = 10000;
                            if(resultInfo.data != null){
                                // obj receives the whole StrategyListResult wrapper. The sensor
                                // and controller lists below unwrap it to its list field instead.
                                msg.obj = resultInfo.data;
                            }else{
                                msg.obj = resultInfo.data;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            // On failure what, arg1 and obj keep whatever the caller put in msg.
                            // The target therefore gets its own values back right after the server
                            // message is shown.
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 新增策略
     * @param context
     * @param msg
     * @param param
     */
    public void addStrategy(Context context, Message msg, StrategyData.StrategyInfoParam param){
        ((DeviceRepository)mModel).addStrategy(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Same pipeline as getStrategyList: fetched on io with delayed retries,
                    // loading shown once on the main thread and hidden after success or error.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson resultInfo) {
                        if(resultInfo.isSuccess()){
                            msg.what = 1;
                            // arg1 10001 marks a successful add. The subscriber is typed with the
                            // raw BaseJson, so obj holds data without a type and the target must
                            // cast it.
                            msg.arg1 = 10001;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 更新策略
     * @param context
     * @param msg
     * @param param
     */
    public void updateStrategy(Context context, Message msg, StrategyData.StrategyInfoParam param){
        ((DeviceRepository)mModel).updateStrategy(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Subscription and loading work exactly as in addStrategy. Only the repository
                    // call and the arg1 code differ.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson resultInfo) {
                        if(resultInfo.isSuccess()){
                            msg.what = 1;
                            // arg1 10003 marks a successful update. Apart from that, this mirrors
                            // addStrategy, including sending msg on failure.
                            msg.arg1 = 10003;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 删除策略
     * @param context
     * @param msg
     * @param param
     */
    public void deleteStrategy(Context context, Message msg, StrategyData.StrategyInfoParam param){
        ((DeviceRepository)mModel).deleteStrategy(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // The pipeline is the same as the other methods, but the failure branch below
                    // differs.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson resultInfo) {
                        if(resultInfo.isSuccess()){
                            // This is the only method that sets what to 3. arg1 10002 is shared
                            // with updateStatusStrategy, so what is the field that tells a delete
                            // from a status change.
                            msg.what = 3;
                            msg.arg1 = 10002;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            // Unlike the list, add, update, details and farm methods, failure here
                            // only shows the server message. msg is not sent on this branch, so
                            // the target gets no callback for a failed delete.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 策略详情
     * @param context
     * @param msg
     * @param param
     */
    public void detailsStrategy(Context context, Message msg, StrategyData.StrategyInfoParam param){
        ((DeviceRepository)mModel).detailsStrategy(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Loading and retries are handled as in the other methods. The result type is
                    // the single StrategyInfo rather than a list.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<StrategyData.StrategyInfo>>(mErrorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<StrategyData.StrategyInfo> resultInfo) {
                        if(resultInfo.isSuccess()){
                            msg.what = 1;
                            // arg1 10004 marks successful details. obj is the StrategyInfo
                            // payload, typed by this subscriber's generic parameter, so the target
                            // can cast it directly.
                            msg.arg1 = 10004;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 修改启动状态
     * @param context
     * @param msg
     * @param param
     */
    public void updateStatusStrategy(Context context, Message msg, StrategyData.StrategyInfoParam param){
        ((DeviceRepository)mModel).updateStatusStrategy(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Uses the same StrategyInfoParam as update and delete. The repository call
                    // decides which fields of it matter.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson>(mErrorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson resultInfo) {
                        if(resultInfo.isSuccess()){
                            msg.what = 1;
                            // what 1 with arg1 10002 identifies a status change. deleteStrategy
                            // uses the same arg1 but what 3.
                            msg.arg1 = 10002;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            // As in deleteStrategy, a failed BaseJson shows the message without
                            // sending msg.
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * 获取传感器列表
     * @param context
     * @param msg
     * @param search
     */
    public void getSceneSensorList(Context context, Message msg, SceneSensorData.SceneSensorListParam search){
        ((DeviceRepository)mModel).getSceneSensorList(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // The sensor list is fetched with the same retry, loading and threading steps
                    // as the strategy list.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<SceneSensorData.SceneSensorListResult>>(mErrorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<SceneSensorData.SceneSensorListResult> resultInfo) {
                        if(resultInfo.isSuccess()){
                            msg.what = 1;
                            msg.arg1 = 10000;
                            if(resultInfo.data != null){
                                // Only the list inside SceneSensorListResult goes into obj, so the
                                // target receives the list itself rather than the wrapper.
                                msg.obj = resultInfo.data.list;
                            }else{
                                // data is null on this branch, so obj becomes null and replaces
                                // any obj the caller had put in msg.
                                msg.obj = resultInfo.data;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 获取控制器列表
     * @param context
     * @param msg
     * @param search
     */
    public void getSceneControlList(Context context, Message msg, SceneControlData.SceneControlListParam search){
        ((DeviceRepository)mModel).getSceneControlList(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // Same pipeline as getSceneSensorList, with the controller list request as its
                    // source.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<SceneControlData.SceneControlListResult>>(mErrorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<SceneControlData.SceneControlListResult> resultInfo) {
                        if(resultInfo.isSuccess()){
                            msg.what = 1;
                            msg.arg1 = 10000;
                            if(resultInfo.data != null){
                                // As with sensors, obj gets the unwrapped list, and it is null
                                // when the response carried no data.
                                msg.obj = resultInfo.data.list;
                            }else{
                                msg.obj = resultInfo.data;
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 根据全局id获取大田种植控制驾仓详
     * @param context
     * @param msg
     * @param search
     */
    public void getFarmDetailsList(Context context, Message msg, FarmData.FarmInfoParam search){
        ((DeviceRepository)mModel).getFarmDetailsList(search)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    // The farm details request follows the shared pipeline. Its result is a single
                    // FarmScrenDetailsResult rather than a list.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<FarmData.FarmScrenDetailsResult>>(mErrorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<FarmData.FarmScrenDetailsResult> resultInfo) {
                        if(resultInfo.isSuccess()){
                            msg.what = 1;
                            // arg1 1100 marks successful farm details, and obj carries the whole
                            // FarmScrenDetailsResult unchanged.
                            msg.arg1 = 1100;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        }else{
                            // A failure here shows the server message and sends msg with what and
                            // arg1 left as passed in. The target cannot tell it apart by those fields
                            // from whatever the caller set.
                            msg.getTarget().showMessage(resultInfo.message);
                            msg.HandleMessageToTargetUnrecycle();
                        }
                    }
                });
    }
}
