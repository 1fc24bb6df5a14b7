package com.seltevo.production.presenter;

import android.content.Context;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.storage_goods.entity.PickingData;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.PurchaseData;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.BasePresenter;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.model.ProductRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Presenter for the input (product) and category screens, purchases, pickings and the goods
 * receipt. A successful reply reaches the target as what (and, where one screen gets several
 * replies as what 1, arg1) with the reply's data in obj; a failed one only shows the server's
 * message.
 */
public class ProductPresenter extends BasePresenter<ProductRepository> {
    private RxErrorHandler mErrorHandler;

    public ProductPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ProductRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * The pipeline every request here runs: the call on the io scheduler, 3 retries 2 s apart,
     * the subscribe step (onSubscribe: the disposable kept, loading shown) and the terminate step
     * (onTerminate: loading hidden) on the main thread, and the reply delivered there.
     */
    @SuppressWarnings("unchecked")
    private <R extends BaseJson> void request(Observable<R> call, Message msg, Consumer onSubscribe, Action onTerminate, int what, int arg1) {
        call.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(onSubscribe)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(onTerminate)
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

    private <R extends BaseJson> void request(Observable<R> call, Message msg, int what, int arg1) {
        request(call, msg, (Consumer<Disposable>) disposable -> subscribed(this, msg, disposable), () -> msg.getTarget().hideLoading(), what, arg1);
    }

    private static void subscribed(ProductPresenter presenter, Message msg, Disposable disposable) {
        presenter.addDispose(disposable);
        msg.getTarget().showLoading();
    }

    /** what 1: ProductData.ProductCategoryResult (the category tree). */
    public void getProductCategoryList(Context context, Message msg, ProductData.ProductCategoryParam search) {
        request(mModel.getProductCategoryList(search), msg, 1, 0);
    }

    /** what 1 once saved. */
    public void saveCategory(Context context, Message msg, ProductData.SaveCategoryInfo info) {
        request(mModel.saveCategory(info), msg, 1, 0);
    }

    /** what 1 once saved, as for an added category. */
    public void updateCategory(Context context, Message msg, ProductData.UpdateCategoryInfo info) {
        request(mModel.updateCategory(info), msg, 1, 0);
    }

    /** what 2 once deleted. */
    public void deleteCategoryInfo(Context context, Message msg, ProductData.UpdateCategoryInfo info) {
        request(mModel.deleteCategoryInfo(info), msg, 2, 0);
    }

    /** what 3 once the status changed. */
    public void updateTypeCategory(Context context, Message msg, ProductData.UpdateCategoryInfo info) {
        request(mModel.updateTypeCategory(info), msg, 3, 0);
    }

    /** what 1: ProductData.ProductResult (one page). */
    public void getProductList(Context context, Message msg, ProductData.ProductCategoryParam search) {
        request(mModel.getProductList(search), msg, 1, 0);
    }

    /** what 3: ProductData.ProductView. */
    public void getProductView(Context context, Message msg, ProductData.ProductCategoryView search) {
        request(mModel.getProductView(search), msg, 3, 0);
    }

    /** what 1 once added. */
    public void AddProductInfo(Context context, Message msg, ProductData.ProductInfo info) {
        request(mModel.AddProductInfo(info), msg, 1, 0);
    }

    /** what 4 once updated. */
    public void UpdateProductInfo(Context context, Message msg, ProductData.ProductInfo info) {
        request(mModel.UpdateProductInfo(info), msg, 4, 0);
    }

    /** what 3 once deleted. */
    public void DeleteProduct(Context context, Message msg, ProductData.DeleteInfo info) {
        request(mModel.DeleteProduct(info), msg, DeleteProductDisposeConsumer.create(this, msg), DeleteProductAction.create(msg), 3, 0);
    }

    static void deleteProductSubscribed(ProductPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void deleteProductTerminated(Message msg) {
        msg.getTarget().hideLoading();
    }

    /** what 2 once the status changed (the detail screen has already flipped its button). */
    public void statusProduct(Context context, Message msg, ProductData.DeleteInfo info) {
        request(mModel.statusProduct(info), msg, StatusProductConsumer.create(this, msg), () -> msg.getTarget().hideLoading(), 2, 0);
    }

    static void statusProductSubscribed(ProductPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    /** what 1: PurchaseData.SelectProductResult, the suppliers' products of the company. */
    public void getSelectProductList(Context context, Message msg, ProductData.ProductCategoryParam search) {
        request(mModel.getSelectProductList(search), msg, 1, 0);
    }

    /** what 1: PurchaseData.PurchaseResult (one page). */
    public void getPurchaseList(Context context, Message msg, PurchaseData.PurchaseListParam search) {
        request(mModel.getPurchaseList(search), msg, 1, 0);
    }

    /** what 1, arg1 0: PurchaseData.PurchaseDetailsInfo. */
    public void getPurchaseDetails(Context context, Message msg, ProductData.PurchaseInfoParam search) {
        request(mModel.getPurchaseDetails(search), msg, 1, 0);
    }

    /** what 1 once added. */
    public void savePurchase(Context context, Message msg, PurchaseData.SavePurchaseInfo info) {
        request(mModel.savePurchase(info), msg, 1, 0);
    }

    /** what 1, arg1 1002 once saved. */
    public void updatePurchase(Context context, Message msg, PurchaseData.SavePurchaseInfo info) {
        request(mModel.updatePurchase(info), msg, 1, 1002);
    }

    /** what 1, arg1 1003 once submitted. */
    public void updatePurchaseStatus(Context context, Message msg, PurchaseData.UpdateStatusParam search) {
        request(mModel.updatePurchaseStatus(search), msg, 1, 1003);
    }

    /** what 1, arg1 1004 once the goods are booked into the warehouses. */
    public void addInWarehousePurchase(Context context, Message msg, PurchaseData.SavePurchaseInfo info) {
        request(mModel.addInWarehousePurchase(info), msg, 1, 1004);
    }

    /** what 1, arg1 1000, arg2 10000: WarehouseDate.WarehouseListResult. */
    public void getWarehouseList(Context context, Message msg, WarehouseDate.WarehouseParam search) {
        msg.arg2 = 10000;
        request(mModel.getWarehouseList(search), msg, 1, 1000);
    }

    /** what 1: PickingData.PickingResult (one page). */
    public void getPickingList(Context context, Message msg, PickingData.PickingListParam search) {
        request(mModel.getPickingList(search), msg, 1, 0);
    }

    /** what 1 once added. */
    public void addPicking(Context context, Message msg, PickingData.AddPickParam info) {
        request(mModel.addPicking(info), msg, (Consumer<Disposable>) disposable -> subscribed(this, msg, disposable), AddPickingAction.create(msg), 1, 0);
    }

    static void addPickingTerminated(Message msg) {
        msg.getTarget().hideLoading();
    }

    /** what 1, arg1 1002 once saved. */
    public void updatePicking(Context context, Message msg, PickingData.SavePickingInfo info) {
        request(mModel.updatePicking(info), msg, UpdatePickingConsumer.create(this, msg), UpdatePickingAction.create(msg), 1, 1002);
    }

    static void updatePickingSubscribed(ProductPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void updatePickingTerminated(Message msg) {
        msg.getTarget().hideLoading();
    }

    /** what 1, arg1 0: PickingData.PickingDetailsInfo. */
    public void getPickingDetails(Context context, Message msg, ProductData.PurchaseInfoParam search) {
        request(mModel.getPickingDetails(search), msg, GetPickingDetailsConsumer.create(this, msg), GetPickingDetailsAction.create(msg), 1, 0);
    }

    static void getPickingDetailsSubscribed(ProductPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void getPickingDetailsTerminated(Message msg) {
        msg.getTarget().hideLoading();
    }

    /** what 1, arg1 1003 once submitted. */
    public void updatePickingStatus(Context context, Message msg, PickingData.UpdateStatusParam search) {
        request(mModel.updatePickingStatus(search), msg, UpdatePickingStatusConsumer.create(this, msg), UpdatePickingStatusAction.create(msg), 1, 1003);
    }

    static void updatePickingStatusSubscribed(ProductPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void updatePickingStatusTerminated(Message msg) {
        msg.getTarget().hideLoading();
    }

    /** what 1, arg1 1004 once the goods are booked out of the warehouses. */
    public void addInWarehousePicking(Context context, Message msg, PickingData.SavePickingInfo info) {
        request(mModel.addInWarehousePicking(info), msg, AddInWarehousePickingConsumer.create(this, msg), AddInWarehousePickingAction.create(msg), 1, 1004);
    }

    static void addInWarehousePickingSubscribed(ProductPresenter presenter, Message msg, Disposable disposable) {
        subscribed(presenter, msg, disposable);
    }

    static void addInWarehousePickingTerminated(Message msg) {
        msg.getTarget().hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
