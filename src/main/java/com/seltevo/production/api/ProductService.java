/*
 * Declares the Retrofit endpoints for products, plant-product tracing, trace categories, product
 * expansions, brands, purchases and picking. Each is a JSON POST whose relative path is resolved
 * against the Retrofit instance's base URL. Every method takes a caller-built RequestBody and
 * returns an RxJava Observable of BaseJson. Reads bind a typed payload from ProductData,
 * PurchaseData or PickingData, while writes use raw BaseJson with no payload type. The annotated
 * Content-Type overrides the media type the body was built with, so the body's bytes must already
 * be UTF-8 JSON.
 */
package com.seltevo.production.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.storage_goods.entity.PickingData;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.PurchaseData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 产品相关接口
 */

public interface ProductService {
    /**
     * The response binds to ProductData.ProductResult, so the server's JSON fields must match that
     * class for deserialization to fill it.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("product/list")
    Observable<BaseJson<ProductData.ProductResult>> getProductList(@Body RequestBody JsonData);

    /**
     * Returns a single ProductData.ProductView rather than a list result.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("product/view")
    Observable<BaseJson<ProductData.ProductView>> getProductView(@Body RequestBody JsonData);

    /**
     * Add and edit go to separate paths, and both responses are raw BaseJson, so any data beyond
     * the envelope is not bound to a type.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("product/add")
    Observable<BaseJson> AddProductInfo(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("product/edit")
    Observable<BaseJson> UpdateProductInfo(@Body RequestBody JsonData);

    //更改产品跟踪开关
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("tracePlantProduct/updatestatus")
    Observable<BaseJson> statusTraceProduct(@Body RequestBody JsonData);

    /**
     * Lists tracePlantProduct records into ProductData.TraceProductListData; traceCategory records
     * are read by getProductCategoryList instead.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("tracePlantProduct/list")
    Observable<BaseJson<ProductData.TraceProductListData>> getTraceCategoryList(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("product/delete")
    Observable<BaseJson> DeleteProduct(@Body RequestBody JsonData);

    //更改产品种类开关
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("product/updatestatus")
    Observable<BaseJson> statusProduct(@Body RequestBody JsonData);

    /**
     * Removes a tracePlantProduct record; traceCategory records are removed through
     * deleteCategoryInfo.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("tracePlantProduct/delete")
    Observable<BaseJson> deleteTraceCategoryInfo(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("tracePlantProduct/add")
    Observable<BaseJson> AddTraceProductInfo(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("tracePlantProduct/edit")
    Observable<BaseJson> UpdateTraceProductInfo(@Body RequestBody JsonData);

    /**
     * The traceCategory calls form their own list, add, edit, delete and updatestatus group,
     * separate from tracePlantProduct.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceCategory/list")
    Observable<BaseJson<ProductData.ProductCategoryResult>> getProductCategoryList(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceCategory/add")
    Observable<BaseJson> saveCategory(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceCategory/edit")
    Observable<BaseJson> updateCategoryInfo(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceCategory/delete")
    Observable<BaseJson> deleteCategoryInfo(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("traceCategory/updatestatus")
    Observable<BaseJson> updateTypeCategory(@Body RequestBody JsonData);

    /**
     * deleteitem and itemadd act on items under a tracePlantProduct, on paths distinct from that
     * record's own delete and add.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("tracePlantProduct/deleteitem")
    Observable<BaseJson> deleteRelationCategory(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("tracePlantProduct/itemadd")
    Observable<BaseJson> getTraceRelationAdd(@Body RequestBody JsonData);


    //产品扩展
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productExpand/add")
    Observable<BaseJson> addProductExpandInfo(@Body RequestBody JsonData);

    /**
     * The productExpand and productBrand groups follow the same add, edit, updatestatus and delete
     * pattern, and all of them return raw BaseJson.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productExpand/edit")
    Observable<BaseJson> updateProducExpandtInfo(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productExpand/updatestatus")
    Observable<BaseJson> statusProductExpand(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productExpand/delete")
    Observable<BaseJson> deleteProducExpandt(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productBrand/add")
    Observable<BaseJson>  addProductBrand(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productBrand/edit")
    Observable<BaseJson>  updateProductBrand(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productBrand/updatestatus")
    Observable<BaseJson>  setProductBrandStatus(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productBrand/delete")
    Observable<BaseJson>  deleteProductBrand(@Body RequestBody JsonData);

    /**
     * Reads suplierProduct/listbycompany, typed as PurchaseData.SelectProductResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierProduct/listbycompany")
    Observable<BaseJson<PurchaseData.SelectProductResult>> getSelectProductList(@Body RequestBody JsonData);

    /**
     * Purchase list and details bind PurchaseData types; several picking methods below post to
     * these same purchase paths.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/list")
    Observable<BaseJson<PurchaseData.PurchaseResult>> getPurchaseList(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/details")
    Observable<BaseJson<PurchaseData.PurchaseDetailsInfo>> getPurchaseDetails(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/add")
    Observable<BaseJson> savePurchase(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/edit")
    Observable<BaseJson> updatePurchase(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/updatestatus")
    Observable<BaseJson> updatePurchaseStatus(@Body RequestBody JsonData);

    /**
     * Two warehouse-entry calls for a purchase, one on addQrcodeInWarehouse and one on
     * addInWarehouse, both returning raw BaseJson.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/addQrcodeInWarehouse")
    Observable<BaseJson>  addQrcodeInWarehousePurchase(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/addInWarehouse")
    Observable<BaseJson>  addInWarehousePurchase(@Body RequestBody JsonData);

    /**
     * The only picking call on a picking path; the other picking methods below use purchase paths.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("picking/add")
    Observable<BaseJson> addPicking(@Body RequestBody JsonData);

    /**
     * Posts to purchase/list, the same path as getPurchaseList, but decodes the response as
     * PickingData.PickingResult, so the JSON must fit that class.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/list")
    Observable<BaseJson<PickingData.PickingResult>> getPickingList(@Body RequestBody JsonData);

    /**
     * Uses the same path as getPurchaseDetails but decodes into PickingData.PickingDetailsInfo.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/details")
    Observable<BaseJson<PickingData.PickingDetailsInfo>> getPickingDetails(@Body RequestBody JsonData);

    /**
     * savePicking, updatePicking and updatePickingStatus share the paths of savePurchase,
     * updatePurchase and updatePurchaseStatus, and only the body the caller builds differs.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/add")
    Observable<BaseJson> savePicking(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/edit")
    Observable<BaseJson> updatePicking(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/updatestatus")
    Observable<BaseJson> updatePickingStatus(@Body RequestBody JsonData);

    /**
     * Uses the same endpoints as addQrcodeInWarehousePurchase and addInWarehousePurchase.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/addQrcodeInWarehouse")
    Observable<BaseJson>  addQrcodeInWarehousePicking(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("purchase/addInWarehouse")
    Observable<BaseJson>  addInWarehousePicking(@Body RequestBody JsonData);
}
