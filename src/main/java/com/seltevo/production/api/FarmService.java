/*
 * Declares Retrofit calls for bases, areas, scenes, devices, the farm calendar, plans, products,
 * disaster and information reports, policies and subsidies, grouped by the section comments. Every
 * method POSTs a RequestBody with a JSON content type and returns an RxJava Observable that sends
 * the request on each subscription. All responses except getFarmList are wrapped in BaseJson;
 * write calls mostly use BaseJson<Object>, so their data is left untyped. policy/list is declared
 * twice, by getPolicyList and getpvPolicyType, and the same response is parsed into two different
 * model classes.
 */
package com.seltevo.production.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.component.production.entity.FarmControlData;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.production.entity.FarmSensorData;
import com.seltevo.component.production.entity.FarmSensorRecordData;
import com.seltevo.component.production.entity.FarmVideoData;
import com.seltevo.production.entity.DisasterData;
import com.seltevo.production.entity.FarmAreaData;
import com.seltevo.production.entity.InfoReportData;
import com.seltevo.production.entity.PolicyData;
import com.seltevo.production.entity.ProductData;
import com.seltevo.production.entity.SubsidyData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 农场(基地、区域、场景、设备、日历、计划)及上报、政策、补贴接口。Every call posts the JSON body its
 * repository builds.
 */
public interface FarmService {

    //---------------- 基地
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farm/list")
    Observable<BaseJson<FarmData.FarmBaseCache>> getFarmBaseList(@Body RequestBody param);

    /**
     * Success is read from the BaseJson envelope; the data part is left as Object.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farm/add")
    Observable<BaseJson<Object>> addFarmBase(@Body RequestBody param);

    /**
     * Edit counterpart of farm/add, with the same untyped reply.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farm/edit")
    Observable<BaseJson<Object>> updateFarmBase(@Body RequestBody param);

    /**
     * The base to delete is named in the body; the reply is an untyped envelope.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farm/delete")
    Observable<BaseJson<Object>> deleteFarmBase(@Body RequestBody param);

    /**
     * The same path as WeatherService.getFarmList: id and name of each base, for pickers.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farm/selelctlist")
    Observable<FarmData.FarmCache> getFarmList(@Body RequestBody param);

    /**
     * 基地及其场景的结构树
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farm/scenetree")
    Observable<BaseJson<FarmData.FarmScrenDetailsResult>> getFarmDetailsList(@Body RequestBody param);

    //---------------- 区域地块
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmarea/list")
    Observable<BaseJson<FarmAreaData.FarmAreaListResult>> getFarmAreaList(@Body RequestBody param);

    /**
     * Adds an area; the reply data is untyped.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmarea/add")
    Observable<BaseJson<Object>> addFarmArea(@Body RequestBody param);

    /**
     * Edits an area; handled like farmarea/add.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmarea/edit")
    Observable<BaseJson<Object>> updateFarmArea(@Body RequestBody param);

    /**
     * The status value is sent in the body; no typed data comes back.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmarea/updatestatus")
    Observable<BaseJson<Object>> updateStatusFarmArea(@Body RequestBody param);

    /**
     * Deletes the area named in the body.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmarea/delete")
    Observable<BaseJson<Object>> deleteFarmArea(@Body RequestBody param);

    //---------------- 场景、视频、传感器、控制器
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmscrene/list")
    Observable<BaseJson<FarmScreneData.FarmScreneResult>> getFarmScreneList(@Body RequestBody param);

    /**
     * One scene's details, parsed into FarmSceneDetails.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmscrene/details")
    Observable<BaseJson<FarmScreneData.FarmSceneDetails>> getFarmSceneDetails(@Body RequestBody param);

    /**
     * Video entries parsed into FarmVideoResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmvideo/list")
    Observable<BaseJson<FarmVideoData.FarmVideoResult>> getFarmVoideList(@Body RequestBody param);

    /**
     * 场景的传感器：按分组、再按传感器类别
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmsensor/listbygroup")
    Observable<BaseJson<FarmSensorData.FarmSensorResult>> getFarmScreneSensorList(@Body RequestBody param);

    /**
     * Sensor records, parsed into FarmSensorRecordResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmsensorrecord/list")
    Observable<BaseJson<FarmSensorRecordData.FarmSensorRecordResult>> getFarmSensorRecordList(@Body RequestBody param);

    /**
     * 场景的控制器：按控制类型
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmcontrol/listbycategory")
    Observable<BaseJson<FarmControlData.FarmControlResult>> getFarmScreneControlList(@Body RequestBody param);

    /**
     * 一种控制类型的控制器：按群控名称
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmcontrol/listbygroup")
    Observable<BaseJson<FarmControlData.FarmControlGroupNameResult>> getFarmControlGroupNameList(@Body RequestBody param);

    /**
     * 控制器开关
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmcontrol/updatestatus")
    Observable<BaseJson<Object>> saveSwithStatus(@Body RequestBody param);

    //---------------- 农事日历、反馈
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmcalendar/daylist")
    Observable<BaseJson<FarmScreneData.FarmDataListResult>> getFarmDataList(@Body RequestBody param);

    /**
     * Unlike the other add calls, the reply is typed as FarmAddResult, so the caller can read data
     * about the new entry.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmcalendar/add")
    Observable<BaseJson<FarmScreneData.FarmAddResult>> getFarmAdd(@Body RequestBody param);

    /**
     * Despite the get prefix, this posts an edit and returns untyped data.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmcalendar/edit")
    Observable<BaseJson<Object>> getFarmUpdateDetail(@Body RequestBody param);

    /**
     * Despite the get prefix, this posts a delete and returns untyped data.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmcalendar/delete")
    Observable<BaseJson<Object>> getDeleteFarm(@Body RequestBody param);

    /**
     * Feedback entries parsed into FarmFeedbackListResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmfeedback/list")
    Observable<BaseJson<FarmScreneData.FarmFeedbackListResult>> getFarmFeedbackList(@Body RequestBody param);

    /**
     * Adds feedback; the reply data is untyped.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farmfeedback/add")
    Observable<BaseJson<Object>> addFarmFeedback(@Body RequestBody param);

    //---------------- 排程计划、农事计划
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productplan/list")
    Observable<BaseJson<ProductData.ProductPlanResult>> getPlanList(@Body RequestBody param);

    /**
     * Uses the productplan prefix, the same as getPlanList.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productplan/add")
    Observable<BaseJson<Object>> addProductPlan(@Body RequestBody param);

    /**
     * Edit on the productplan prefix; the reply data is untyped.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productplan/edit")
    Observable<BaseJson<Object>> editProductPlan(@Body RequestBody param);

    /**
     * The new plan status is sent in the body.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productplan/updatestatus")
    Observable<BaseJson<Object>> updatesPlanStates(@Body RequestBody param);

    /**
     * Uses the productionplan prefix, separate from productplan above; swapping the two sends the
     * call to the other path.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productionplan/add")
    Observable<BaseJson<Object>> addProductionPlan(@Body RequestBody param);

    /**
     * Edit on the productionplan prefix, pairing with addProductionPlan.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("productionplan/edit")
    Observable<BaseJson<Object>> updateProductionPlan(@Body RequestBody param);

    /**
     * The same path as ProductService.getProductList, read into this module's ProductResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("product/list")
    Observable<BaseJson<ProductData.ProductResult>> getProductList(@Body RequestBody param);

    /**
     * 经营品类(树)
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("syscategory/tree")
    Observable<BaseJson<List<ProductData.ProductCategoryResult>>> getCategoryInfo(@Body RequestBody param);

    /**
     * The result model comes from DemandData, not from a farm model.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("marketprice/list")
    Observable<BaseJson<DemandData.MarketPriceResult>> getMarketPrice(@Body RequestBody param);

    //---------------- 灾情上报(the manager reads the same report and reportcat paths)
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("reportcat/list")
    Observable<BaseJson<DisasterData.DisasterTypeResult>> getDisasterType(@Body RequestBody param);

    /**
     * Adds a disaster report; the reply data is untyped.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("report/add")
    Observable<BaseJson<Object>> addDisaster(@Body RequestBody param);

    /**
     * Report list parsed into DisasterListResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("report/list")
    Observable<BaseJson<DisasterData.DisasterListResult>> getDisasterList(@Body RequestBody param);

    /**
     * Posts to report/info; DemandService.getDetail has the same method name but a different path
     * and result.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("report/info")
    Observable<BaseJson<DisasterData.DetailResult>> getDetail(@Body RequestBody param);

    /**
     * The new report status is sent in the body.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("report/updatestatus")
    Observable<BaseJson<Object>> updateSates(@Body RequestBody param);

    //---------------- 信息上报
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("inforeport/list")
    Observable<BaseJson<InfoReportData.InfoReportResult>> getReportList(@Body RequestBody param);

    /**
     * Adds an information report; the reply data is untyped.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("inforeport/add")
    Observable<BaseJson<Object>> addInfo(@Body RequestBody param);

    /**
     * Edits an information report, with the same reply handling as the add call.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("inforeport/edit")
    Observable<BaseJson<Object>> editInfo(@Body RequestBody param);

    /**
     * Named editState, but it posts to inforeport/updatestatus.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("inforeport/updatestatus")
    Observable<BaseJson<Object>> editState(@Body RequestBody param);

    //---------------- 政策(the manager publishes on the same policy paths)
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("policy/list")
    Observable<BaseJson<PolicyData.PolicyResult>> getPolicyList(@Body RequestBody param);

    /**
     * Policy categories, parsed into PolicyTypeResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("policycat/list")
    Observable<BaseJson<PolicyData.PolicyTypeResult>> getPolicyType(@Body RequestBody param);

    /**
     * Keyword categories from keycat/list, parsed into KeywordResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("keycat/list")
    Observable<BaseJson<PolicyData.KeywordResult>> getKeywordList(@Body RequestBody param);

    /**
     * One policy's details, parsed into PolicyDetailResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("policy/info")
    Observable<BaseJson<PolicyData.PolicyDetailResult>> getPolicyDetail(@Body RequestBody param);

    //---------------- 补贴
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("policy/list")
    Observable<BaseJson<SubsidyData.PolicyResoult>> getpvPolicyType(@Body RequestBody param);

    /**
     * Adds a subsidy; the reply data is untyped.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("subsidy/add")
    Observable<BaseJson<Object>> addSubsidy(@Body RequestBody param);

    /**
     * Edits a subsidy; the reply data is untyped.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("subsidy/edit")
    Observable<BaseJson<Object>> editSubsidy(@Body RequestBody param);

    /**
     * The subsidy list, parsed into SubsidyListResult.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("subsidy/list")
    Observable<BaseJson<SubsidyData.SubsidyListResult>> getSubsidy(@Body RequestBody param);

    /**
     * A single subsidy is parsed into the same ListBean class used for list items, so the list and
     * the detail share one model.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("subsidy/info")
    Observable<BaseJson<SubsidyData.SubsidyListResult.ListBean>> getSubsidyDetail(@Body RequestBody param);

    /**
     * Named reviewStatus, but it posts to subsidy/updatestatus with the status in the body.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("subsidy/updatestatus")
    Observable<BaseJson<Object>> reviewStatus(@Body RequestBody param);
}
