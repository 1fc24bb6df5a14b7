/*
 * Turns chat order parameter objects into JSON request bodies and passes them to ChatOrderService,
 * which it gets from the injected repository manager. Every request method takes the same steps:
 * serialise the parameter with a new Gson, log the JSON, wrap it as an application/json UTF-8
 * body, and return the service's Observable without subscribing. The caller's subscription decides
 * when the request runs.
 */
package com.seltevo.servicecomponent.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.serverscomponent.entity.ChatOrderData;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.servicecomponent.api.ChatOrderService;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatOrderRepository implements IModel {


    /**
     * Supplies the Retrofit service instances; it is set once in the constructor.
     */
    private IRepositoryManager mManager;

    public ChatOrderRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    /**
     * The class holds nothing to release, so this is empty.
     */
    @Override
    public void onDestroy() {
    }


    public Observable<BaseJson<ChatOrderData.GetReserveResultList>> getReserveList(ChatOrderData.ReserveParam reserveParam) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(reserveParam);
        // The full serialised parameter is written through LogHelper.e on every call.
        LogHelper.e("curry==","获取参数=="+gsonStr);
        // Gson writes a null parameter as the JSON literal null, so that text becomes the body
        // instead of raising an exception.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(ChatOrderService.class).getReserveList(requestBody);
    }


    public Observable<BaseJson> addReserve(ChatOrderData.AddReserve addReserve) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(addReserve);
        LogHelper.e("curry==","获取参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(ChatOrderService.class).addReserve(requestBody);
    }


    public Observable<BaseJson<ChatOrderData.GetReserveInfo>> getReserveInfo(ChatOrderData.ReserveInfoParam reserveInfoParam) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(reserveInfoParam);
        LogHelper.e("curry==","获取参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(ChatOrderService.class).getReserveInfo(requestBody);
    }


    /**
     * Named to match the service method and posts to chatorder/editstatus.
     */
    public Observable<BaseJson> AlterParam(ChatOrderData.AlterParam alterParam) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(alterParam);
        LogHelper.e("curry==","获取参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(ChatOrderService.class).AlterParam(requestBody);
    }

}
