/*
 * Builds the HTTP requests for warehouse lists, details and status changes, including the In and
 * Out variants. Each method serializes its parameter with Gson into a UTF-8 application/json body
 * and returns the Observable from the matching WarehouseService method unchanged. The only state
 * is the repository manager from the constructor, and results are never stored or subscribed to
 * here.
 */
package com.seltevo.production.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.production.api.WarehouseService;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WarehouseRepository implements IModel {
    public static final int USERS_PER_PAGE = 10;

    private IRepositoryManager mManager;

    public WarehouseRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Nothing to release, since no subscriptions or other resources are held.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * addWarehouse and updateWarehouse send the same SaveWarehouseInfoParam type; the endpoint
     * chosen, not the body, decides whether the call creates or updates.
     */
    public Observable<BaseJson> addWarehouse(WarehouseDate.SaveWarehouseInfoParam search) {
        Gson gson = new Gson();
        // A new Gson per call; default settings drop null fields, so unset parameter fields are
        // absent from the JSON instead of null.
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).addWarehouse(body);

    }

    /**
     * getWarehouseList, getWarehouseInList and getWarehouseOutList all take WarehouseParam, so one
     * parameter object can drive all three lists, but each returns its own result type.
     */
    public Observable<BaseJson<WarehouseDate.WarehouseListResult>> getWarehouseList(WarehouseDate.WarehouseParam info) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseList(body);
    }
    /**
     * Takes a ProductData.DeleteInfo rather than a WarehouseDate type, and calls the
     * WarehouseService method of the same capitalized name.
     */
    public Observable<BaseJson> DeleteWarehouseList(ProductData.DeleteInfo info) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).DeleteWarehouseList(body);
    }

    public Observable<BaseJson<WarehouseDate.WarehouseDetailsInfo>> getWarehouseDetails(WarehouseDate.WarehouseDetailsInfoParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseDetails(body);
    }
    /**
     * updateWarehouseStatus, updateWarehouseInStatus and updateWarehouseOutStatus each take a
     * different parameter type and return a bare BaseJson, so their parameters cannot be swapped.
     */
    public Observable<BaseJson> updateWarehouseStatus(WarehouseDate.UpdateStatusParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).updateWarehouseStatus(body);
    }

    public Observable<BaseJson> updateWarehouse(WarehouseDate.SaveWarehouseInfoParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).updateWarehouse(body);
    }

    public Observable<BaseJson<WarehouseDate.WarehouseInListResult>> getWarehouseInList(WarehouseDate.WarehouseParam info) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseInList(body);
    }

    /**
     * Fetching an In record uses WarehouseInDetailsInfoParam, while confirming it below uses
     * SureWarehouseInParam, so a caller builds two separate objects for the two steps.
     */
    public Observable<BaseJson<WarehouseDate.WarehouseInDetailsInfo>> getWarehouseInDetails(WarehouseDate.WarehouseInDetailsInfoParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseInDetails(body);
    }

    public Observable<BaseJson> updateWarehouseInStatus(WarehouseDate.SureWarehouseInParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).updateWarehouseInStatus(body);
    }

    /**
     * getWarehouseDetailsList and getWarehouseDetailsGroupList share both the parameter type and
     * the WarehouseDetailsList result; only the endpoint differs, so a caller can switch between
     * them and read the result the same way.
     */
    public Observable<BaseJson<WarehouseDate.WarehouseDetailsList>> getWarehouseDetailsList(WarehouseDate.WarehouseDetailsListParam search) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseDetailsList(body);
    }

    public Observable<BaseJson<WarehouseDate.WarehouseDetailsList>> getWarehouseDetailsGroupList(WarehouseDate.WarehouseDetailsListParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseDetailsGroupList(body);
    }

    /**
     * Takes the same parameter as the two details-list calls but returns a different result type,
     * WarehouseChangeList.
     */
    public Observable<BaseJson<WarehouseDate.WarehouseChangeList>> getWarehouseChageList(WarehouseDate.WarehouseDetailsListParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseChageList(body);
    }

    public Observable<BaseJson<WarehouseDate.WarehouseOutList>> getWarehouseOutList(WarehouseDate.WarehouseParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseOutList(body);
    }

    /**
     * The Out variants mirror the In ones: details use WarehouseOutDetailsInfoParam and the status
     * change uses SureWarehouseOutParam.
     */
    public Observable<BaseJson<WarehouseDate.WarehouseOutDetailsInfo>> getWarehouseOutDetails(WarehouseDate.WarehouseOutDetailsInfoParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).getWarehouseOutDetails(body);
    }

    public Observable<BaseJson> updateWarehouseOutStatus(WarehouseDate.SureWarehouseOutParam search) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WarehouseService.class).updateWarehouseOutStatus(body);
    }
}
