package com.seltevo.production.presenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.model.WarehouseRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the warehouses and their stock: warehouses, stock-in and stock-out records, the
 * stock per product with its batches, and the stock changes. A successful reply reaches the
 * target as what 1 with its data in obj, and, where one screen gets several replies, an arg1 that
 * tells them apart; a failed one only shows the server's message.
 */
public class WarehousePresenter extends BasePresenter<WarehouseRepository> {
    private RxErrorHandler mErrorHandler;

    public WarehousePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(WarehouseRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * The call on the io scheduler with 3 retries 2 s apart; loading shown on subscribe and hidden
     * on terminate, on the main thread; a successful reply delivered there as what, arg1, obj.
     */
    private <R extends BaseJson> void request(Observable<R> call, Message msg, int what, int arg1) {
        call.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<R>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull R resultInfo) {
                        if (resultInfo.isSuccess()) {
                            msg.what = what;
                            msg.arg1 = arg1;
                            msg.obj = resultInfo.data;
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    /** what 1, arg1 1000, arg2 10000: WarehouseDate.WarehouseListResult. */
    public void getWarehouseList(Context context, Message msg, WarehouseDate.WarehouseParam search) {
        msg.arg2 = 10000;
        request(mModel.getWarehouseList(search), msg, 1, 1000);
    }

    /** what 1 once added. */
    public void addWarehouse(Context context, Message msg, WarehouseDate.SaveWarehouseInfoParam info) {
        request(mModel.addWarehouse(info), msg, 1, 0);
    }

    /** what 4 once deleted. */
    public void DeleteWarehouseList(Context context, Message msg, ProductData.DeleteInfo info) {
        request(mModel.DeleteWarehouseList(info), msg, 4, 0);
    }

    /** what 1, arg1 0: WarehouseDate.WarehouseDetailsInfo. */
    public void getWarehouseDetails(Context context, Message msg, WarehouseDate.WarehouseDetailsInfoParam search) {
        request(mModel.getWarehouseDetails(search), msg, 1, 0);
    }

    /** what 1, arg1 1002 once saved. */
    public void updateWarehouse(Context context, Message msg, WarehouseDate.SaveWarehouseInfoParam info) {
        request(mModel.updateWarehouse(info), msg, 1, 1002);
    }

    /** what 1, arg1 1003 once the status changed. */
    public void updateWarehouseStatus(Context context, Message msg, WarehouseDate.UpdateStatusParam search) {
        request(mModel.updateWarehouseStatus(search), msg, 1, 1003);
    }

    /** what 1: WarehouseDate.WarehouseInListResult. */
    public void getWarehouseInList(Context context, Message msg, WarehouseDate.WarehouseParam search) {
        request(mModel.getWarehouseInList(search), msg, 1, 0);
    }

    /** what 1, arg1 0: WarehouseDate.WarehouseInDetailsInfo. */
    public void getWarehouseInDetails(Context context, Message msg, WarehouseDate.WarehouseInDetailsInfoParam search) {
        request(mModel.getWarehouseInDetails(search), msg, 1, 0);
    }

    /** what 1, arg1 1003 once the stock-in is confirmed. */
    public void updateWarehouseInStatus(Context context, Message msg, WarehouseDate.SureWarehouseInParam search) {
        request(mModel.updateWarehouseInStatus(search), msg, 1, 1003);
    }

    /** what 1: WarehouseDate.WarehouseOutList. */
    public void getWarehouseOutList(Context context, Message msg, WarehouseDate.WarehouseParam search) {
        request(mModel.getWarehouseOutList(search), msg, 1, 0);
    }

    /** what 1, arg1 0: WarehouseDate.WarehouseOutDetailsInfo. */
    public void getWarehouseOutDetails(Context context, Message msg, WarehouseDate.WarehouseOutDetailsInfoParam search) {
        request(mModel.getWarehouseOutDetails(search), msg, 1, 0);
    }

    /** what 1, arg1 1005 once the stock-out is confirmed. */
    public void updateWarehouseOutStatus(Context context, Message msg, WarehouseDate.SureWarehouseOutParam search) {
        request(mModel.updateWarehouseOutStatus(search), msg, 1, 1005);
    }

    /** what 1: WarehouseDate.WarehouseDetailsList, the stock per product with its batches. */
    public void getWarehouseDetailsGroupList(Context context, Message msg, WarehouseDate.WarehouseDetailsListParam search) {
        request(mModel.getWarehouseDetailsGroupList(search), msg, 1, 0);
    }

    /** what 1: WarehouseDate.WarehouseChangeList. */
    public void getWarehouseChageList(Context context, Message msg, WarehouseDate.WarehouseDetailsListParam search) {
        request(mModel.getWarehouseChageList(search), msg, 1, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
