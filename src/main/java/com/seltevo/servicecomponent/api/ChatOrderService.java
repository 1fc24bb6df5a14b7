/*
 * Retrofit interface for the chat order endpoints. Each method posts a body that the caller has
 * already built to a path relative to the base URL, and returns an Observable of the BaseJson
 * response.
 */
package com.seltevo.servicecomponent.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.serverscomponent.entity.ChatOrderData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChatOrderService {



    @POST("chatorder/list")
    Observable<BaseJson<ChatOrderData.GetReserveResultList>> getReserveList(@Body RequestBody param);


    @POST("chatorder/add")
    Observable<BaseJson> addReserve(@Body RequestBody param);

    @POST("chatorder/info")
    Observable<BaseJson<ChatOrderData.GetReserveInfo>> getReserveInfo(@Body RequestBody param);



    /**
     * The response has no typed payload, so callers get only the BaseJson wrapper.
     */
    @POST("chatorder/editstatus")
    Observable<BaseJson> AlterParam(@Body RequestBody param);
}
