/*
 * Retrofit declaration of the manager screens' HTTP calls. Every method POSTs one okhttp
 * RequestBody and returns an RxJava Observable of the BaseJson wrapper, typed with a nested class
 * from the entity files; with the RxJava2 call adapter the request runs only when the Observable
 * is subscribed. Relative paths resolve against the Retrofit base URL, while the two absolute URLs
 * go to a separate host. Calls typed as raw BaseJson don't parse their data part into any class.
 */
package com.seltevo.managercomponent.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.managercomponent.entity.ComPanyData;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.entity.PolicyData;
import com.seltevo.managercomponent.entity.ProductData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ManagerService {

    /**
     * Reply is the category list whose items carry pid and pids for a category tree.
     */
    @POST("reportcat/list")
    Observable<BaseJson<DisasterData.DisasterTypeResult>> getDisasterType(@Body RequestBody jsonObject);

    /**
     * Absolute URL: Retrofit ignores the base URL here, so changing the base URL does not move
     * this call.
     */
    @POST("http://203.0.113.10:8003/openapi/v2/areavillage/list")
    Observable<BaseJson<DisasterData.AreaResult>> getAreaList(@Body RequestBody jsonObject);

    /**
     * Multi-file and single-file uploads both reply with UpLoadResult and differ only in path.
     */
    @POST("fileupload/upload")
    Observable<BaseJson<UpLoadResult>> uploadMultiFile(@Body RequestBody picturePart);

    @POST("fileupload/fileup")
    Observable<BaseJson<UpLoadResult>> uploadFile(@Body RequestBody picturePart);

    /**
     * 添加灾情预警
     */
    @POST("disasterwarning/add")
    Observable<BaseJson> addWarning(@Body RequestBody picturePart);

    /**
     * Reply wraps a list of DisasterWarningResult.ListBean; paging keys in that request class are
     * pageNo and pageSize.
     */
    @POST("disasterwarning/list")
    Observable<BaseJson<DisasterData.DisasterWarningResult>> getWarningList(@Body RequestBody jsonObject);

    /**
     * Reply is one WarningDetail object, not a list.
     */
    @POST("disasterwarning/details")
    Observable<BaseJson<DisasterData.WarningDetail>> getWarningDetail(@Body RequestBody jsonObject);

    /**
     * Reply type lives in the production package's QuestionData, not in this module's entity
     * classes.
     */
    @POST("ask/listcat")
    Observable<BaseJson<QuestionData.AskCatResult>> getAskCatList(@Body RequestBody jsonObject);

    @POST("keycat/list")
    Observable<BaseJson<PolicyData.KeyWordsResult>> getKeywordsList(@Body RequestBody jsonObject);

    /**
     * Reply items carry catName and statusName alongside the numeric catId and status.
     */
    @POST("policy/list")
    Observable<BaseJson<PolicyData.PolicyResult>> getPolicyList(@Body RequestBody jsonObject);

    @POST("policy/info")
    Observable<BaseJson<PolicyData.PolicyDetailResult>> getPolicyDetail(@Body RequestBody jsonObject);

    @POST("policycat/list")
    Observable<BaseJson<PolicyData.PolicyTypeResult>> getPolicyType(@Body RequestBody jsonObject);

    /**
     * Raw BaseJson: only the wrapper fields of the reply can be read.
     */
    @POST("policy/add")
    Observable<BaseJson> addPolicy(@Body RequestBody jsonObject);

    /**
     * Second absolute URL, so this statistics call also skips the base URL; the reply items carry
     * month and year fields.
     */
    @POST("http://203.0.113.10:8003/openapi/v2/viewdata/salelist")
    Observable<BaseJson<ProductData.StatisticsResult>> getBarTitle(@Body RequestBody jsonObject);


    @POST("report/list")
    Observable<BaseJson<DisasterData.DisasterListResult>> getDisasterList(@Body RequestBody jsonObject);

    @POST("report/info")
    Observable<BaseJson<DisasterData.DetailResult>> getDetail(@Body RequestBody jsonObject);

    /**
     * Raw BaseJson, so the caller learns the outcome only from the wrapper.
     */
    @POST("disasterwarning/updatestatus")
    Observable<BaseJson> updateWarningStatus(@Body RequestBody jsonObject);

    @POST("companyimport/list")
    Observable<BaseJson<ComPanyData.CompanyListResult>> getCompanyList(@Body RequestBody jsonObject);

    /**
     * The data part is a JSON array, hence the List inside BaseJson; each element is one id, name
     * and count entry.
     */
    @POST("companyregister/getcount")
    Observable<BaseJson<List<ComPanyData.CompanyCountResult>>> getCompanyCount(@Body RequestBody jsonObject);

    /**
     * Method name differs from its path: this posts to policy/editstatus.
     */
    @POST("policy/editstatus")
    Observable<BaseJson> publishInfo(@Body RequestBody jsonObject);
}
