/*
 * Categories, products, purchases and pickings go through ProductService via the service helper,
 * and the warehouse list goes through WarehouseService. Each method serializes its single argument
 * with body and returns the Observable without subscribing. Every save, update, delete and status
 * call returns raw BaseJson, so only the list and detail calls have a typed payload.
 */
package com.seltevo.production.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.storage_goods.entity.PickingData;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.PurchaseData;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.production.api.ProductService;
import com.seltevo.production.api.WarehouseService;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies for the inputs, categories, purchases and pickings (ProductService), and the
 * warehouse list the goods-receipt screen picks from. Each argument is serialized with Gson when
 * the method is called; null fields are left out.
 */
public class ProductRepository implements IModel {

    /**
     * The only state; the constructor stores it without a null check.
     */
    private IRepositoryManager mManager;

    public ProductRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Nothing to release, since no subscriptions or caches are held here.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * A fresh Gson per call; a null argument is sent as the JSON text null.
     */
    private static RequestBody body(Object param) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
    }

    /**
     * Asks the manager for ProductService on every call; any reuse of service instances is up to
     * the manager.
     */
    private ProductService service() {
        return mManager.createRetrofitService(ProductService.class);
    }

    public Observable<BaseJson<ProductData.ProductCategoryResult>> getProductCategoryList(ProductData.ProductCategoryParam search) {
        return service().getProductCategoryList(body(search));
    }

    public Observable<BaseJson> saveCategory(ProductData.SaveCategoryInfo info) {
        return service().saveCategory(body(info));
    }

    /**
     * This calls updateCategoryInfo on the service, a different name from this method. Update,
     * delete and updateTypeCategory all send an UpdateCategoryInfo.
     */
    public Observable<BaseJson> updateCategory(ProductData.UpdateCategoryInfo info) {
        return service().updateCategoryInfo(body(info));
    }

    public Observable<BaseJson> deleteCategoryInfo(ProductData.UpdateCategoryInfo info) {
        return service().deleteCategoryInfo(body(info));
    }

    public Observable<BaseJson> updateTypeCategory(ProductData.UpdateCategoryInfo info) {
        return service().updateTypeCategory(body(info));
    }

    /**
     * getProductList and getSelectProductList post the same ProductCategoryParam but decode
     * ProductResult and PurchaseData.SelectProductResult respectively.
     */
    public Observable<BaseJson<ProductData.ProductResult>> getProductList(ProductData.ProductCategoryParam search) {
        return service().getProductList(body(search));
    }

    public Observable<BaseJson<ProductData.ProductView>> getProductView(ProductData.ProductCategoryView search) {
        return service().getProductView(body(search));
    }

    /**
     * Add and update send the same ProductInfo; delete and status change share DeleteInfo.
     */
    public Observable<BaseJson> AddProductInfo(ProductData.ProductInfo info) {
        return service().AddProductInfo(body(info));
    }

    public Observable<BaseJson> UpdateProductInfo(ProductData.ProductInfo info) {
        return service().UpdateProductInfo(body(info));
    }

    public Observable<BaseJson> DeleteProduct(ProductData.DeleteInfo info) {
        return service().DeleteProduct(body(info));
    }

    public Observable<BaseJson> statusProduct(ProductData.DeleteInfo info) {
        return service().statusProduct(body(info));
    }

    public Observable<BaseJson<PurchaseData.SelectProductResult>> getSelectProductList(ProductData.ProductCategoryParam search) {
        return service().getSelectProductList(body(search));
    }

    public Observable<BaseJson<PurchaseData.PurchaseResult>> getPurchaseList(PurchaseData.PurchaseListParam search) {
        return service().getPurchaseList(body(search));
    }

    /**
     * Purchase details and picking details both take ProductData.PurchaseInfoParam, not a purchase
     * or picking holder.
     */
    public Observable<BaseJson<PurchaseData.PurchaseDetailsInfo>> getPurchaseDetails(ProductData.PurchaseInfoParam search) {
        return service().getPurchaseDetails(body(search));
    }

    /**
     * Save, update and add-in-warehouse all send a SavePurchaseInfo; only the endpoint tells them
     * apart.
     */
    public Observable<BaseJson> savePurchase(PurchaseData.SavePurchaseInfo info) {
        return service().savePurchase(body(info));
    }

    public Observable<BaseJson> updatePurchase(PurchaseData.SavePurchaseInfo info) {
        return service().updatePurchase(body(info));
    }

    public Observable<BaseJson> updatePurchaseStatus(PurchaseData.UpdateStatusParam info) {
        return service().updatePurchaseStatus(body(info));
    }

    public Observable<BaseJson> addInWarehousePurchase(PurchaseData.SavePurchaseInfo info) {
        return service().addInWarehousePurchase(body(info));
    }

    public Observable<BaseJson<PickingData.PickingResult>> getPickingList(PickingData.PickingListParam search) {
        return service().getPickingList(body(search));
    }

    public Observable<BaseJson<PickingData.PickingDetailsInfo>> getPickingDetails(ProductData.PurchaseInfoParam search) {
        return service().getPickingDetails(body(search));
    }

    /**
     * A new picking goes out as AddPickParam, while update and add-in-warehouse send
     * SavePickingInfo.
     */
    public Observable<BaseJson> addPicking(PickingData.AddPickParam info) {
        return service().addPicking(body(info));
    }

    public Observable<BaseJson> updatePicking(PickingData.SavePickingInfo info) {
        return service().updatePicking(body(info));
    }

    public Observable<BaseJson> updatePickingStatus(PickingData.UpdateStatusParam info) {
        return service().updatePickingStatus(body(info));
    }

    public Observable<BaseJson> addInWarehousePicking(PickingData.SavePickingInfo info) {
        return service().addInWarehousePicking(body(info));
    }

    /**
     * Skips the service helper and asks the manager for WarehouseService directly, still sending
     * the same JSON body.
     */
    public Observable<BaseJson<WarehouseDate.WarehouseListResult>> getWarehouseList(WarehouseDate.WarehouseParam search) {
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseList(body(search));
    }
}
