/*
 * Retrofit interface declaring five JSON POST endpoints, each returning an Observable of the
 * parsed response. WeatherRepository builds the request bodies and calls these through its
 * repository manager. Two paths are each declared twice with different response types, so the same
 * server reply is parsed in two shapes.
 */
package com.seltevo.weatherbureaucomponent.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.production.entity.FarmVideoData;
import com.seltevo.weatherbureaucomponent.entity.VideoData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WeatherService {

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmscrene/list")
    Observable<BaseJson<FarmScreneData.FarmScreneResult>> getFarmScreneList(@Body RequestBody param);

    /**
     * Shares "farm/selelctlist" with getBaseList, but its response is parsed as FarmData.FarmCache
     * without a BaseJson wrapper.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("farm/selelctlist")
    Observable<FarmData.FarmCache> getFarmList(@Body RequestBody param);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmvideo/list")
    Observable<BaseJson<FarmVideoData.FarmVideoResult>> getVideoList(@Body RequestBody param);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("farm/selelctlist")
    Observable<BaseJson<VideoData.FarmBaseResult>> getBaseList(@Body RequestBody param);


    /**
     * Shares "farmscrene/list" with getFarmScreneList but parses the reply into
     * VideoData.FarmScrenceResult.
     */
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("farmscrene/list")
    Observable<BaseJson<VideoData.FarmScrenceResult>> getFarmScrence(@Body RequestBody param);
}
