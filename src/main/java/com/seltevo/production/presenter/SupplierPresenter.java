package com.seltevo.production.presenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.storage_goods.entity.SupplierData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.model.SupplierRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the supplier screens and the suppliers' products. A successful reply reaches the
 * target as what with its data (a list reply: only the rows) in obj; a failed one only shows the
 * server's message.
 */
public class SupplierPresenter extends BasePresenter<SupplierRepository> {
    private RxErrorHandler mErrorHandler;

    public SupplierPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SupplierRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * The call on the io scheduler with 3 retries 2 s apart; loading shown on subscribe and hidden
     * on terminate, on the main thread; a successful reply's data, as result picks it, delivered
     * there as what.
     */
    private <R extends BaseJson> void request(Observable<R> call, Message msg, int what, Function<R, Object> result) {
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
                            try {
                                msg.obj = resultInfo.data == null ? null : result.apply(resultInfo);
                            } catch (Exception e) {
                                throw new IllegalStateException(e);
                            }
                            msg.HandleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                    }
                });
    }

    private <R extends BaseJson> void request(Observable<R> call, Message msg, int what) {
        request(call, msg, what, r -> r.data);
    }

    /** what 1: the page's rows, a List of SupplierData.SupplierListInfo. */
    public void getSupplierList(Context context, Message msg, SupplierData.SupplierList search) {
        request(mModel.getSupplierList(search), msg, 1, r -> r.data.list);
    }

    /** what 1: SupplierData.SupplierListInfo. */
    public void getSupplierDetail(Context context, Message msg, SupplierData.SupplierList search) {
        request(mModel.getSupplierDetail(search), msg, 1);
    }

    /** what 1 once added. */
    public void getSupplierAdd(Context context, Message msg, SupplierData.SupplierAdd info) {
        request(mModel.getSupplierAdd(info), msg, 1);
    }

    /** what 4 once updated. */
    public void getSupplierUpdate(Context context, Message msg, SupplierData.SupplierAdd info) {
        request(mModel.getSupplierUpdate(info), msg, 4);
    }

    /** what 3 once deleted. */
    public void DeleteSupplier(Context context, Message msg, SupplierData.SupplierList info) {
        request(mModel.DeleteSupplier(info), msg, 3);
    }

    /** what 2 once the status changed (the screen has already flipped its button). */
    public void getSupplierStatus(Context context, Message msg, SupplierData.SupplierList info) {
        request(mModel.getSupplierStatus(info), msg, 2);
    }

    /** what 1: the page's rows, a List of SupplierData.SupplierProductListInfo. */
    public void getSupplierProductList(Context context, Message msg, SupplierData.SupplierList search) {
        request(mModel.getSupplierProductList(search), msg, 1, r -> r.data.list);
    }

    /** what 3: SupplierData.SupplierProductListInfo. */
    public void getSupplierProductView(Context context, Message msg, SupplierData.SupplierDetail search) {
        request(mModel.getSupplierProductView(search), msg, 3);
    }

    /** what 1 once added. */
    public void getSupplierProductAdd(Context context, Message msg, SupplierData.SupplierProductAdd info) {
        request(mModel.getSupplierProductAdd(info), msg, 1);
    }

    /** what 1 once updated, as for an added one. */
    public void getSupplierProductUpdate(Context context, Message msg, SupplierData.SupplierProductAdd info) {
        request(mModel.getSupplierProductUpdate(info), msg, 1);
    }

    /** what 2 once the status changed (the screen has already flipped its button). */
    public void getSupplierProductStatus(Context context, Message msg, SupplierData.SupplierList info) {
        request(mModel.getSupplierProductStatus(info), msg, 2);
    }

    /** what 3 once deleted. */
    public void DeleteSupplierProduct(Context context, Message msg, SupplierData.SupplierList info) {
        request(mModel.DeleteSupplierProduct(info), msg, 3);
    }

    /**
     * what 3: the UpLoadResult. A failed upload also comes as what 3, with obj null, after the
     * server's message: the screen counts each file's answer.
     */
    public void uploadMultiFile(Context context, Message msg, UpLoadFile upLoad) {
        mModel.uploadMultiFile(upLoad).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> msg.getTarget().hideLoading())
                .subscribe(new ErrorHandleSubscriber<BaseJson<com.seltevo.component.user.entity.UpLoadResult>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<com.seltevo.component.user.entity.UpLoadResult> resultInfo) {
                        if (!resultInfo.isSuccess()) {
                            msg.getTarget().showMessage(resultInfo.message);
                        }
                        msg.what = 3;
                        msg.obj = resultInfo.isSuccess() ? resultInfo.data : null;
                        msg.HandleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
