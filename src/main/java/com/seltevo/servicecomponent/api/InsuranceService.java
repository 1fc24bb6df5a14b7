/*
 * Retrofit interface for the insurance endpoints. Each method posts a body that the caller has
 * already built and returns an Observable of BaseJson, typed where the endpoint returns data.
 * Every path is relative to the base URL except the producer list.
 */
package com.seltevo.servicecomponent.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.serverscomponent.entity.ServerItemData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InsuranceService {
    @POST("insurance/add")
    Observable<BaseJson> addInsurance(@Body RequestBody param);

    @POST("insurance/edit")
    Observable<BaseJson> editInsurance(@Body RequestBody param);


    @POST("insurancecat/list")
    Observable<BaseJson<ServerItemData.InsuranceCatResult>> getInsuranceCatList(@Body RequestBody param);

    @POST("insurance/list")
    Observable<BaseJson<ServerItemData.GetInsuranceList>> getInsuranceList(@Body RequestBody param);

    @POST("insurance/info")
    Observable<BaseJson<ServerItemData.InsuranceInfoResult>> getInsuranceInfo(@Body RequestBody param);

    /**
     * Like add and edit, this returns an untyped BaseJson with no payload class.
     */
    @POST("insurance/editstatus")
    Observable<BaseJson> alterInsuranceStatus(@Body RequestBody param);

    /**
     * This path is an absolute URL, so Retrofit sends it to that host and port instead of to the
     * configured base URL.
     */
    @POST("http://203.0.113.10:8003/openapi/v2/insurance/list")
    Observable<BaseJson<ServerItemData.GetInsuranceList>> getInsuranceProducerList(@Body RequestBody param);

}
