package com.seltevo.servicecomponent.persenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.serverscomponent.entity.ServerItemData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.servicecomponent.model.InsuranceRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for insurance and service items: categories, lists, details, add, edit, status and the
 * cover upload. Results reach msg's target on the main thread: what 1 for queries and saves (obj
 * the reply's data), what 2 for an upload (obj the UpLoadResult) and for a status change.
 */
public class InsurancePresenter extends BasePresenter<InsuranceRepository> {
    private RxErrorHandler mErrorHandler;

    public InsurancePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(InsuranceRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getInsuranceCatList(Context context, Message msg, ServerItemData.InsuranceCat data) {
        request(mModel.getInsuranceCatList(data), msg, 1);
    }

    public void getInsuranceList(Context context, Message msg, ServerItemData.GetInsurance data) {
        request(mModel.getInsuranceLists(data), msg, 1);
    }

    /** The item list across companies, as producers see it. */
    public void getInsuranceProducerList(Context context, Message msg, ServerItemData.InsuranceProducerParam data) {
        request(mModel.getInsuranceProducerList(data), msg, 1);
    }

    public void getInsuranceInfo(Context context, Message msg, ServerItemData.InsuranceInfo data) {
        request(mModel.getInsuranceInfo(data), msg, 1);
    }

    public void addInsurance(Context context, Message msg, ServerItemData.AddInsurance data) {
        request(mModel.addInsurance(data), msg, 1);
    }

    public void editInsurance(Context context, Message msg, ServerItemData.AlterInsurance data) {
        request(mModel.editInsurance(data), msg, 1);
    }

    public void alterInsuranceStatus(Context context, Message msg, ServerItemData.AlterInsuranceStatus data) {
        request(mModel.alterInsuranceStatus(data), msg, 2);
    }

    /**
     * Success is reported as what 2 with the UpLoadResult as obj. A failed upload only shows the
     * server message; msg is not handed to the target.
     */
    public void uploadMultiFile(Context context, Message msg, UpLoadFile data) {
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
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /**
     * Runs the request on io, retrying up to 3 times 2 seconds apart, with loading shown once on
     * the main thread. Success sets what and obj; a failure shows the server message and hands msg
     * on with what as the caller set it. Errors left after the retries go to mErrorHandler.
     */
    private void request(Observable<? extends BaseJson> observable, Message msg, int what) {
        observable.subscribeOn(Schedulers.io())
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
                            msg.what = what;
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
