/*
 * Turns each strategy, scene sensor, scene control and farm details call into a JSON body and
 * hands it to the matching DeviceService method. The resulting Observable is returned unchanged.
 * Nothing is subscribed here, so the caller decides when the request runs and on which thread. The
 * only shared state is the manager passed in at construction.
 */
package com.seltevo.production.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.production.api.DeviceService;
import com.seltevo.production.entity.SceneControlData;
import com.seltevo.production.entity.SceneSensorData;
import com.seltevo.production.entity.StrategyData;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the request bodies for DeviceService. Each parameter object is serialized with a default
 * Gson when the method is called, so null fields are left out of the body.
 */
public class DeviceRepository implements IModel {
    /**
     * Set once by the constructor and never null-checked; a null manager fails with a
     * NullPointerException at the first request method, not at construction.
     */
    private IRepositoryManager mManager;

    public DeviceRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Nothing to release here; the only state is the manager reference.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Serializes with a fresh Gson on each call. A null argument does not throw; it becomes the
     * four-character body null.
     */
    private static RequestBody json(Object param) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
    }

    /**
     * Every method fetches the service from the manager on each call and passes exactly one body,
     * with no extra headers or parameters.
     */
    public Observable<BaseJson<StrategyData.StrategyListResult>> getStrategyList(StrategyData.StrategyListParam search) {
        return mManager.createRetrofitService(DeviceService.class).getStrategyList(json(search));
    }

    public Observable<BaseJson> addStrategy(StrategyData.StrategyInfoParam param) {
        return mManager.createRetrofitService(DeviceService.class).addStrategy(json(param));
    }

    public Observable<BaseJson> updateStrategy(StrategyData.StrategyInfoParam param) {
        return mManager.createRetrofitService(DeviceService.class).updateStrategy(json(param));
    }

    public Observable<BaseJson> deleteStrategy(StrategyData.StrategyInfoParam param) {
        return mManager.createRetrofitService(DeviceService.class).deleteStrategy(json(param));
    }

    /**
     * Of the calls that take StrategyInfoParam, only details has a typed payload; the other four
     * return raw BaseJson, so their data field is untyped.
     */
    public Observable<BaseJson<StrategyData.StrategyInfo>> detailsStrategy(StrategyData.StrategyInfoParam param) {
        return mManager.createRetrofitService(DeviceService.class).detailsStrategy(json(param));
    }

    public Observable<BaseJson> updateStatusStrategy(StrategyData.StrategyInfoParam param) {
        return mManager.createRetrofitService(DeviceService.class).updateStatusStrategy(json(param));
    }

    public Observable<BaseJson<SceneSensorData.SceneSensorListResult>> getSceneSensorList(SceneSensorData.SceneSensorListParam search) {
        return mManager.createRetrofitService(DeviceService.class).getSceneSensorList(json(search));
    }

    public Observable<BaseJson<SceneControlData.SceneControlListResult>> getSceneControlList(SceneControlData.SceneControlListParam search) {
        return mManager.createRetrofitService(DeviceService.class).getSceneControlList(json(search));
    }

    /**
     * Has the same name and argument as FarmRepository.getFarmDetailsList, but this one is routed
     * through DeviceService.
     */
    public Observable<BaseJson<FarmData.FarmScrenDetailsResult>> getFarmDetailsList(FarmData.FarmInfoParam search) {
        return mManager.createRetrofitService(DeviceService.class).getFarmDetailsList(json(search));
    }
}
