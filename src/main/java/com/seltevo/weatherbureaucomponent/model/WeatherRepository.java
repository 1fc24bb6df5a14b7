/*
 * Model layer that turns request parameter objects into Retrofit calls for WeatherService. Each
 * method serializes its parameter with a fresh Gson and wraps the JSON in an OkHttp RequestBody.
 * It then asks the injected IRepositoryManager for the service and returns the resulting
 * Observable. No request is sent here; it goes out when the caller subscribes to the returned
 * Observable.
 */
package com.seltevo.weatherbureaucomponent.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.production.entity.FarmVideoData;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.weatherbureaucomponent.api.WeatherService;
import com.seltevo.weatherbureaucomponent.entity.VideoData;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WeatherRepository implements IModel {
    /**
     * Set once in the constructor; every request method gets its WeatherService instance from it.
     */
    private IRepositoryManager mManager;

    public WeatherRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<FarmScreneData.FarmScreneResult>> getFarmScreneList(FarmScreneData.FarmScreneParam info) {
        String gsonStr = new Gson().toJson(info);
        // The charset in the media type is what RequestBody.create uses to encode the JSON string.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WeatherService.class)
                .getFarmScreneList(body);
    }

    /**
     * Unlike the other methods, the result is not wrapped in BaseJson, matching the service
     * declaration.
     */
    public Observable<FarmData.FarmCache> getFarmList(FarmData.FarmInfoParam info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WeatherService.class).getFarmList(body);
    }

    /**
     * Takes the camera parameter class but returns FarmVideoData results from the "farmvideo/list"
     * endpoint.
     */
    public Observable<BaseJson<FarmVideoData.FarmVideoResult>> getVideoList(VideoData.VideoCareamParma info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WeatherService.class)
                .getVideoList(body);
    }

    /**
     * Uses the same parameter class as getVideoList, so only the fields this endpoint reads
     * matter. Unset boxed fields are dropped from the JSON.
     */
    public Observable<BaseJson<VideoData.FarmBaseResult>> getBaseList(VideoData.VideoCareamParma info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WeatherService.class)
                .getBaseList(body);
    }

    /**
     * Posts to the same path as getFarmScreneList but parses the reply into
     * VideoData.FarmScrenceResult.
     */
    public Observable<BaseJson<VideoData.FarmScrenceResult>> getFarmScrence(VideoData.VideoCareamParma info) {
        String gsonStr = new Gson().toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(WeatherService.class)
                .getFarmScrence(body);
    }
}
