/*
 * Retrofit interface with one endpoint that posts a body to farmscrene/list with an explicit JSON
 * Content-Type header and returns an untyped BaseJson.
 */
package com.seltevo.servicecomponent.api;

import com.seltevo.component.comm.BaseJson;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ServersService {



    @POST("farmscrene/list")
    @Headers("Content-Type:application/json;charset=UTF-8")
    Observable<BaseJson> getFarmScreneList(@Body RequestBody param);



}
