package com.seltevo.production.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.DemandData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The supply and demand endpoints (供需广场). Every call posts the JSON body DemandRepository builds.
 */
public interface DemandService {

    /**
     * 需求列表: isPublic "0" lists the company's own demands, "1" the public market.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/list")
    Observable<BaseJson<DemandData.DemandListResultResult>> getDemandList(@Body RequestBody JsonData);

    /**
     * 需求详情
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/view")
    Observable<BaseJson<DemandData.DemandInfo>> getDetail(@Body RequestBody JsonData);

    /**
     * 取消需求
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/cancel")
    Observable<BaseJson<DemandData.CancelDemandResult>> cancelDemand(@Body RequestBody JsonData);

    /**
     * 启用、停用需求
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/updatestatus")
    Observable<BaseJson> updateStatusDemand(@Body RequestBody JsonData);

    /**
     * 供需广场列表
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/marketlist")
    Observable<BaseJson<DemandData.DemandListResultResult>> getSuperMarketList(@Body RequestBody JsonData);

    /**
     * 关注的需求列表
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/carelist")
    Observable<BaseJson<DemandData.DemandListResultResult>> getMainCareList(@Body RequestBody JsonData);

    /**
     * 发布供应价格
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/supplyprice")
    Observable<BaseJson> postSupplyPrice(@Body RequestBody JsonData);

    /**
     * 关注需求
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/follow")
    Observable<BaseJson<DemandData.FollowRequirListResult.FollowRequirResult>> followRequir(@Body RequestBody JsonData);

    /**
     * 取消关注需求
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/cancelfollow")
    Observable<BaseJson<DemandData.FollowRequirListResult.FollowRequirResult>> cancelfollowRequir(@Body RequestBody JsonData);

    /**
     * 添加需求
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/add")
    Observable<BaseJson> addDemand(@Body RequestBody JsonData);

    /**
     * 修改需求
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("demand/edit")
    Observable<BaseJson> updateDemand(@Body RequestBody JsonData);
}
