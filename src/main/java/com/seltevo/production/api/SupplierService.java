/*
 * Declares Retrofit POST endpoints for supplier-customers, their products, order-product
 * relations, QR-code companies and sale companies. Each method sends a caller-built JSON
 * RequestBody, with the annotated Content-Type overriding the body's own media type, and returns
 * an Observable of BaseJson. Reads bind SupplierData or CompanyData types. Writes and status
 * changes return raw BaseJson, so nothing beyond the envelope is typed.
 */
package com.seltevo.production.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.storage_goods.entity.CompanyData;
import com.seltevo.component.storage_goods.entity.SupplierData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SupplierService {
    /**
     * List and view share SupplierData but bind different types: the list gives SupplierListResult
     * and the view gives SupplierListInfo.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierCustomer/list")
    Observable<BaseJson<SupplierData.SupplierListResult>> getSupplierList(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierCustomer/view")
    Observable<BaseJson<SupplierData.SupplierListInfo>> getSupplierDetail(@Body RequestBody JsonData);

    /**
     * Posts to suplierCustomer/add; getSupplierUpdate and getSupplierStatus below likewise post to
     * edit and updatestatus, all with raw BaseJson responses.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierCustomer/add")
    Observable<BaseJson> getSupplierAdd(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierCustomer/delete")
    Observable<BaseJson> DeleteSupplier(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierCustomer/edit")
    Observable<BaseJson> getSupplierUpdate(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierCustomer/updatestatus")
    Observable<BaseJson> getSupplierStatus(@Body RequestBody JsonData);

    /**
     * 供货商产品列表
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierProduct/list")
    Observable<BaseJson<SupplierData.SupplierProductListResult>> getSupplierProductList(@Body RequestBody JsonData);

    /**
     * Status, delete, add and edit for supplier products mirror the supplier-customer group on the
     * suplierProduct path.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierProduct/updatestatus")
    Observable<BaseJson> getSupplierProductStatus(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierProduct/delete")
    Observable<BaseJson> DeleteSupplierProduct(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierProduct/add")
    Observable<BaseJson> getSupplierProductAdd(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierProduct/edit")
    Observable<BaseJson> getSupplierProductUpdate(@Body RequestBody JsonData);

    /**
     * Binds SupplierData.SupplierProductListInfo, whereas the list call binds
     * SupplierProductListResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("suplierProduct/view")
    Observable<BaseJson<SupplierData.SupplierProductListInfo>> getSupplierProductView(@Body RequestBody JsonData);

    /**
     * Reads orderProductRelation/listGroupByProduct into
     * SupplierData.OrderProductRelationListResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("orderProductRelation/listGroupByProduct")
    Observable<BaseJson<SupplierData.OrderProductRelationListResult>> getOrderProductRelationList(@Body RequestBody JsonData);

    /**
     * The company list comes from qrcodecompany while the writes below go to salecompany, and only
     * this list binds a typed CompanyData result.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("qrcodecompany/list")
    Observable<BaseJson<CompanyData.CompanyListResult>> getQrcodeCompanyList(@Body RequestBody JsonData);

    /**
     * Sale-company add, edit, status and delete all return raw BaseJson.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("salecompany/add")
    Observable<BaseJson> addSalesOutlets(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("salecompany/edit")
    Observable<BaseJson> updateSalesOutlets(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("salecompany/updatestatus")
    Observable<BaseJson> setSalesOutletsStatus(@Body RequestBody JsonData);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("salecompany/delete")
    Observable<BaseJson> deleteSalesOutlets(@Body RequestBody JsonData);
}
