/*
 * Builds the HTTP requests for demand records. Each JSON method serializes its parameter object
 * with Gson into a UTF-8 application/json body and returns the Observable from the matching
 * DemandService call unchanged. uploadMultiFile instead sends a multipart form through
 * UserService. The only state is the manager passed to the constructor, and nothing here
 * subscribes to or stores what it returns, so handling the result is left to the caller.
 */
package com.seltevo.production.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.component.user.Api.UserService;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.production.api.DemandService;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DemandRepository implements IModel {
    /**
     * Source of every service proxy used below, so it must be set before any request method is
     * called.
     */
    private IRepositoryManager mManager;

    public DemandRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Nothing to release: the repository holds only the manager reference and no subscriptions.
     */
    @Override
    public void onDestroy() {
    }

    public Observable<BaseJson<DemandData.DemandListResultResult>> getDemandList(DemandData.DemandListParma info) {

        // A fresh Gson per call keeps no state between requests; with default settings, null
        // fields of the parameter are left out of the JSON, so the server sees them as absent
        // rather than null.
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        // The full serialized body is passed to LogHelper.e before the request is built.
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).getDemandList(body);
    }

    public Observable<BaseJson<DemandData.DemandInfo>> getDetail(DemandData.RequireDetailParma info) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).getDetail(body);
    }

    /**
     * Takes the same parameter type as getDetail, so one detail parameter object can fetch a
     * demand and then cancel it.
     */
    public Observable<BaseJson<DemandData.CancelDemandResult>> cancelDemand(DemandData.RequireDetailParma info) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).cancelDemand(body);
    }

    public Observable<BaseJson> updateStatusDemand(DemandData.DemandStatusParma info) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).updateStatusDemand(body);
    }



    /**
     * getSuperMarketList and getMainCareList take the same list parameter and return the same
     * result type as getDemandList; they differ only in the DemandService endpoint they call.
     */
    public Observable<BaseJson<DemandData.DemandListResultResult>> getSuperMarketList(DemandData.DemandListParma info) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).getSuperMarketList(body);
    }

    public Observable<BaseJson<DemandData.DemandListResultResult>> getMainCareList(DemandData.DemandListParma info) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).getMainCareList(body);
    }

    public Observable<BaseJson> postSupplyPrice(DemandData.PostSupplyPriceParma info) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).postSupplyPrice(body);
    }

    /**
     * followRequir and cancelfollowRequir send the same parameter type and expect the same result
     * type; the method chosen, not the body, decides the action.
     */
    public Observable<BaseJson<DemandData.FollowRequirListResult.FollowRequirResult>> followRequir(DemandData.FollowRequirParma info) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).followRequir(body);
    }

    public Observable<BaseJson<DemandData.FollowRequirListResult.FollowRequirResult>> cancelfollowRequir(DemandData.FollowRequirParma info) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        LogHelper.e("curry==", "登录参数==" + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).cancelfollowRequir(body);
    }


    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoadFile upLoad) {
        // upLoad.file is a filesystem path, and the File is only a handle: OkHttp reads the bytes
        // when the body is written, so a missing or unreadable file fails when the request is
        // sent, not on this line.
        File file = new File(upLoad.file);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file part uses the file's base name as its filename, so a path such as
        // /sdcard/a/photo.jpg is sent as photo.jpg; folder, companyNo and userId follow as plain
        // text fields.
        RequestBody requestBody = new MultipartBody.Builder().
                setType(MultipartBody.FORM).
                addFormDataPart("file", file.getName(), fileBody).
                addFormDataPart("folder", upLoad.folder).
                addFormDataPart("companyNo", upLoad.companyNo).
                addFormDataPart("userId", upLoad.userId).
                build();

        return mManager.createRetrofitService(UserService.class).uploadMultiFile(requestBody);
    }

    /**
     * addDemand and updateDemand serialize the same parameter type and, unlike the methods above,
     * do not log the body.
     */
    public Observable<BaseJson> addDemand(DemandData.AddDemandInfoParam addDemandParam) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(addDemandParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).addDemand(body);
    }

    public Observable<BaseJson> updateDemand(DemandData.AddDemandInfoParam addDemandParam) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(addDemandParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(DemandService.class).updateDemand(body);
    }


}
