/*
 * Each public method turns its argument into a JSON request body, asks the repository manager for
 * the SupplierService and returns that service's Observable for the matching endpoint. Scheduling,
 * retries and error handling are left to whoever subscribes. The upload does not use
 * SupplierService: it gets a UserRepository from the same manager and returns that repository's
 * upload Observable.
 */
package com.seltevo.production.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.storage_goods.entity.SupplierData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.component.user.model.UserRepository;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.production.api.SupplierService;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies for the suppliers and their products (SupplierService). Each argument is
 * serialized with Gson when the method is called; null fields are left out.
 */
public class SupplierRepository implements IModel {

    /**
     * The manager is the only state; it is set once in the constructor and used for every request
     * and for the upload.
     */
    private IRepositoryManager mManager;

    public SupplierRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * A fresh Gson is built per call. A null argument becomes the JSON literal null rather than an
     * empty body, so the request is still sent.
     */
    private static RequestBody body(Object param) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
    }

    /**
     * Looked up on every call instead of being kept in a field, so any caching of the service is
     * left to the manager.
     */
    private SupplierService service() {
        return mManager.createRetrofitService(SupplierService.class);
    }

    public Observable<BaseJson<SupplierData.SupplierListResult>> getSupplierList(SupplierData.SupplierList search) {
        return service().getSupplierList(body(search));
    }

    public Observable<BaseJson<SupplierData.SupplierListInfo>> getSupplierDetail(SupplierData.SupplierList search) {
        return service().getSupplierDetail(body(search));
    }

    public Observable<BaseJson> getSupplierAdd(SupplierData.SupplierAdd info) {
        return service().getSupplierAdd(body(info));
    }

    public Observable<BaseJson> getSupplierUpdate(SupplierData.SupplierAdd info) {
        return service().getSupplierUpdate(body(info));
    }

    /**
     * Delete and status changes reuse the SupplierList type of the list search, as do the product
     * list, product status and product delete below.
     */
    public Observable<BaseJson> DeleteSupplier(SupplierData.SupplierList info) {
        return service().DeleteSupplier(body(info));
    }

    public Observable<BaseJson> getSupplierStatus(SupplierData.SupplierList info) {
        return service().getSupplierStatus(body(info));
    }

    public Observable<BaseJson<SupplierData.SupplierProductListResult>> getSupplierProductList(SupplierData.SupplierList search) {
        return service().getSupplierProductList(body(search));
    }

    /**
     * Unlike the supplier detail above, the product view takes a SupplierDetail rather than a
     * SupplierList.
     */
    public Observable<BaseJson<SupplierData.SupplierProductListInfo>> getSupplierProductView(SupplierData.SupplierDetail search) {
        return service().getSupplierProductView(body(search));
    }

    public Observable<BaseJson> getSupplierProductAdd(SupplierData.SupplierProductAdd info) {
        return service().getSupplierProductAdd(body(info));
    }

    public Observable<BaseJson> getSupplierProductUpdate(SupplierData.SupplierProductAdd info) {
        return service().getSupplierProductUpdate(body(info));
    }

    public Observable<BaseJson> getSupplierProductStatus(SupplierData.SupplierList info) {
        return service().getSupplierProductStatus(body(info));
    }

    public Observable<BaseJson> DeleteSupplierProduct(SupplierData.SupplierList info) {
        return service().DeleteSupplierProduct(body(info));
    }

    /** The app's one upload (fileupload/upload), as the user repository sends it. */
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoadFile upLoad) {
        // The returned Observable is the user repository's own, so its request body and endpoint
        // are set there and not by body().
        return mManager.createRepository(UserRepository.class).uploadMultiFile(upLoad);
    }
}
