/*
 * Declares Retrofit POST endpoints for warehouses and their stock records. These cover warehouse
 * add, edit, delete, status and details, plus stock detail lists, stock-in and stock-out lists,
 * details and status, and stock-change lists. Each sends a caller-built JSON RequestBody under a
 * fixed UTF-8 JSON Content-Type and returns an Observable of BaseJson. The result is typed with a
 * nested WarehouseDate class where data is read, and is raw for writes.
 */
package com.seltevo.production.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.storage_goods.entity.WarehouseDate;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WarehouseService {
    /**
     * Warehouse list and details bind WarehouseListResult and WarehouseDetailsInfo, while add,
     * edit, delete and updatestatus return raw BaseJson.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("warehouse/list")
    Observable<BaseJson<WarehouseDate.WarehouseListResult>> getWarehouseList(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("warehouse/add")
    Observable<BaseJson> addWarehouse(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("warehouse/delete")
    Observable<BaseJson>  DeleteWarehouseList(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("warehouse/edit")
    Observable<BaseJson>  updateWarehouse(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("warehouse/updatestatus")
    Observable<BaseJson> updateWarehouseStatus(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("warehouse/details")
    Observable<BaseJson<WarehouseDate.WarehouseDetailsInfo>> getWarehouseDetails(@Body RequestBody JsonData);

    /**
     * traceStockdetail/list and traceStockdetail/listgroup both decode into
     * WarehouseDate.WarehouseDetailsList, so both responses must share that shape.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceStockdetail/list")
    Observable<BaseJson<WarehouseDate.WarehouseDetailsList>> getWarehouseDetailsList(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceStockdetail/listgroup")
    Observable<BaseJson<WarehouseDate.WarehouseDetailsList>> getWarehouseDetailsGroupList(@Body RequestBody JsonData);

    /**
     * Stock-in and stock-out each have list, details and updatestatus calls on their own
     * traceStockin or traceStockout path, with separate WarehouseDate types for each direction.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceStockin/list")
    Observable<BaseJson<WarehouseDate.WarehouseInListResult>> getWarehouseInList(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceStockout/list")
    Observable<BaseJson<WarehouseDate.WarehouseOutList>> getWarehouseOutList(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceStockin/updatestatus")
    Observable<BaseJson>  updateWarehouseInStatus(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceStockin/details")
    Observable<BaseJson<WarehouseDate.WarehouseInDetailsInfo>> getWarehouseInDetails(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceStockout/details")
    Observable<BaseJson<WarehouseDate.WarehouseOutDetailsInfo>> getWarehouseOutDetails(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceStockout/updatestatus")
    Observable<BaseJson>  updateWarehouseOutStatus(@Body RequestBody JsonData);

    /**
     * Stock-change records have only a list call here, decoded as
     * WarehouseDate.WarehouseChangeList.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceStockchange/list")
    Observable<BaseJson<WarehouseDate.WarehouseChangeList>> getWarehouseChageList(@Body RequestBody JsonData);
}
