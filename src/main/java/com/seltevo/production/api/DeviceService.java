/*
 * Declares Retrofit calls for linkage strategies, for scene sensor and control channels, and for
 * the base and scene tree. Each method POSTs its RequestBody to a relative path with a JSON
 * content type and returns an RxJava Observable, which performs the HTTP call when subscribed.
 * Each subscription sends the request again. Calls that return a typed BaseJson give callers a
 * parsed data model; those returning the raw BaseJson leave the data payload untyped, so only the
 * envelope is dependable.
 */
package com.seltevo.production.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.production.entity.SceneControlData;
import com.seltevo.production.entity.SceneSensorData;
import com.seltevo.production.entity.StrategyData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 设备控制: 联动策略, 场景的传感器与控制器通道。Every call posts the JSON body DeviceRepository builds.
 */
public interface DeviceService {

    /**
     * The result is parsed into StrategyListResult inside the BaseJson envelope.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("strategy/list")
    Observable<BaseJson<StrategyData.StrategyListResult>> getStrategyList(@Body RequestBody param);

    /**
     * Raw BaseJson: the caller checks the envelope for success; the data is not typed.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("strategy/add")
    Observable<BaseJson> addStrategy(@Body RequestBody param);

    /**
     * Same response handling as strategy/add.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("strategy/edit")
    Observable<BaseJson> updateStrategy(@Body RequestBody param);

    /**
     * The body names what to delete; the response is an untyped envelope.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("strategy/delete")
    Observable<BaseJson> deleteStrategy(@Body RequestBody param);

    /**
     * One strategy's full details, parsed into StrategyInfo.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("strategy/details")
    Observable<BaseJson<StrategyData.StrategyInfo>> detailsStrategy(@Body RequestBody param);

    /**
     * The new status travels in the request body; the reply carries no typed data.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("strategy/updatestatus")
    Observable<BaseJson> updateStatusStrategy(@Body RequestBody param);

    /**
     * 场景的传感器通道(平铺)
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmsensor/list")
    Observable<BaseJson<SceneSensorData.SceneSensorListResult>> getSceneSensorList(@Body RequestBody param);

    /**
     * 场景的控制器通道(平铺)
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmcontrol/list")
    Observable<BaseJson<SceneControlData.SceneControlListResult>> getSceneControlList(@Body RequestBody param);

    /**
     * The same path as FarmService.getFarmDetailsList: the bases with their scenes.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farm/scenetree")
    Observable<BaseJson<FarmData.FarmScrenDetailsResult>> getFarmDetailsList(@Body RequestBody param);
}
