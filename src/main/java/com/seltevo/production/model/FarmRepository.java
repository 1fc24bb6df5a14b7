/*
 * Maps each farm call onto FarmService: bases, farms, areas, scenes, videos, sensors and their
 * records, controls, the farm calendar, feedback, product and production plans, market prices,
 * disasters, info reports, policies and subsidies. Every method except uploadMultiFile serializes
 * its single argument with json and returns the service's Observable without subscribing, so
 * timing and threading are up to the caller. uploadMultiFile builds a multipart form instead and
 * sends it through UserService. The manager from the constructor is the only state, and every call
 * reads it.
 */
package com.seltevo.production.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.component.production.entity.FarmControlData;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.production.entity.FarmSensorData;
import com.seltevo.component.production.entity.FarmSensorRecordData;
import com.seltevo.component.production.entity.FarmVideoData;
import com.seltevo.component.user.Api.UserService;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.production.api.FarmService;
import com.seltevo.production.entity.DisasterData;
import com.seltevo.production.entity.FarmAreaData;
import com.seltevo.production.entity.InfoReportData;
import com.seltevo.production.entity.PolicyData;
import com.seltevo.production.entity.ProductData;
import com.seltevo.production.entity.ProductionPlanDate;
import com.seltevo.production.entity.SubsidyData;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the request bodies for FarmService. Each parameter object is serialized with a default
 * Gson when the method is called, so null fields are left out of the body.
 */
public class FarmRepository implements IModel {
    /**
     * Never reassigned after the constructor; each request method asks it for a service afresh.
     */
    private IRepositoryManager mManager;

    public FarmRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Nothing to release here; the only state is the manager reference.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * The same helper as in DeviceRepository: a fresh Gson per call, a UTF-8 JSON media type, and
     * a null argument sent as the text null.
     */
    private static RequestBody json(Object param) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(param));
    }

    /**
     * getFarmBaseList returns BaseJson<FarmBaseCache>, but getFarmList below returns FarmCache
     * with no BaseJson wrapper, so its caller reads the response object directly.
     */
    public Observable<BaseJson<FarmData.FarmBaseCache>> getFarmBaseList(FarmData.FarmInfoParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmBaseList(json(param));
    }

    /**
     * addFarmBase and updateFarmBase send the same FarmBaseParam type; only the endpoint differs,
     * and any field left null is absent from the body.
     */
    public Observable<BaseJson<Object>> addFarmBase(FarmData.FarmBaseParam param) {
        return mManager.createRetrofitService(FarmService.class).addFarmBase(json(param));
    }

    public Observable<BaseJson<Object>> updateFarmBase(FarmData.FarmBaseParam param) {
        return mManager.createRetrofitService(FarmService.class).updateFarmBase(json(param));
    }

    /**
     * Deletion takes FarmData.DeleteInfo rather than the FarmBaseParam used for add and update.
     */
    public Observable<BaseJson<Object>> deleteFarmBase(FarmData.DeleteInfo param) {
        return mManager.createRetrofitService(FarmService.class).deleteFarmBase(json(param));
    }

    public Observable<FarmData.FarmCache> getFarmList(FarmData.FarmInfoParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmList(json(param));
    }

    /**
     * Takes the same FarmInfoParam as the two list calls above; DeviceRepository has a method with
     * the same name that goes through DeviceService.
     */
    public Observable<BaseJson<FarmData.FarmScrenDetailsResult>> getFarmDetailsList(FarmData.FarmInfoParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmDetailsList(json(param));
    }

    public Observable<BaseJson<FarmAreaData.FarmAreaListResult>> getFarmAreaList(FarmAreaData.FarmAreaListParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmAreaList(json(param));
    }

    /**
     * Add, update, status change and delete all post a SaveFarmArea. Because nulls are dropped,
     * only the non-null fields of that object reach each endpoint.
     */
    public Observable<BaseJson<Object>> addFarmArea(FarmAreaData.SaveFarmArea param) {
        return mManager.createRetrofitService(FarmService.class).addFarmArea(json(param));
    }

    public Observable<BaseJson<Object>> updateFarmArea(FarmAreaData.SaveFarmArea param) {
        return mManager.createRetrofitService(FarmService.class).updateFarmArea(json(param));
    }

    public Observable<BaseJson<Object>> updateStatusFarmArea(FarmAreaData.SaveFarmArea param) {
        return mManager.createRetrofitService(FarmService.class).updateStatusFarmArea(json(param));
    }

    public Observable<BaseJson<Object>> deleteFarmArea(FarmAreaData.SaveFarmArea param) {
        return mManager.createRetrofitService(FarmService.class).deleteFarmArea(json(param));
    }

    /**
     * The list and details calls both take FarmScreneParam; the list decodes FarmScreneResult and
     * details decodes a FarmSceneDetails.
     */
    public Observable<BaseJson<FarmScreneData.FarmScreneResult>> getFarmScreneList(FarmScreneData.FarmScreneParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmScreneList(json(param));
    }

    public Observable<BaseJson<FarmScreneData.FarmSceneDetails>> getFarmSceneDetails(FarmScreneData.FarmScreneParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmSceneDetails(json(param));
    }

    public Observable<BaseJson<FarmVideoData.FarmVideoResult>> getFarmVoideList(FarmVideoData.FarmVideoParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmVoideList(json(param));
    }

    /**
     * Sensor list, sensor records, control list and control group names each have their own result
     * type; the two control calls share FarmControlParam.
     */
    public Observable<BaseJson<FarmSensorData.FarmSensorResult>> getFarmScreneSensorList(FarmSensorData.FarmSensorParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmScreneSensorList(json(param));
    }

    public Observable<BaseJson<FarmSensorRecordData.FarmSensorRecordResult>> getFarmSensorRecordList(FarmSensorRecordData.FarmSensorRecordParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmSensorRecordList(json(param));
    }

    public Observable<BaseJson<FarmControlData.FarmControlResult>> getFarmScreneControlList(FarmControlData.FarmControlParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmScreneControlList(json(param));
    }

    public Observable<BaseJson<FarmControlData.FarmControlGroupNameResult>> getFarmControlGroupNameList(FarmControlData.FarmControlParam param) {
        return mManager.createRetrofitService(FarmService.class).getFarmControlGroupNameList(json(param));
    }

    /**
     * Sends a FarmControlSwitchStatusParam and expects no typed data back.
     */
    public Observable<BaseJson<Object>> saveSwithStatus(FarmControlData.FarmControlSwitchStatusParam param) {
        return mManager.createRetrofitService(FarmService.class).saveSwithStatus(json(param));
    }

    public Observable<BaseJson<FarmScreneData.FarmDataListResult>> getFarmDataList(FarmScreneData.FarmDataList param) {
        return mManager.createRetrofitService(FarmService.class).getFarmDataList(json(param));
    }

    /**
     * getFarmAdd and getFarmUpdateDetail send the same FarmCalendarAdd, but only getFarmAdd
     * decodes a typed FarmAddResult; getDeleteFarm below takes its own FarmDelete.
     */
    public Observable<BaseJson<FarmScreneData.FarmAddResult>> getFarmAdd(FarmScreneData.FarmCalendarAdd param) {
        return mManager.createRetrofitService(FarmService.class).getFarmAdd(json(param));
    }

    public Observable<BaseJson<Object>> getFarmUpdateDetail(FarmScreneData.FarmCalendarAdd param) {
        return mManager.createRetrofitService(FarmService.class).getFarmUpdateDetail(json(param));
    }

    public Observable<BaseJson<Object>> getDeleteFarm(FarmScreneData.FarmDelete param) {
        return mManager.createRetrofitService(FarmService.class).getDeleteFarm(json(param));
    }

    /**
     * Feedback is listed with FarmScreneData.FarmFeedbackList but added with
     * FarmData.FarmFeedback, two holders from different entity classes.
     */
    public Observable<BaseJson<FarmScreneData.FarmFeedbackListResult>> getFarmFeedbackList(FarmScreneData.FarmFeedbackList param) {
        return mManager.createRetrofitService(FarmService.class).getFarmFeedbackList(json(param));
    }

    public Observable<BaseJson<Object>> addFarmFeedback(FarmData.FarmFeedback param) {
        return mManager.createRetrofitService(FarmService.class).addFarmFeedback(json(param));
    }

    /**
     * There are two plan families. getPlanList, addProductPlan, editProductPlan and
     * updatesPlanStates use ProductData types, while addProductionPlan and updateProductionPlan
     * send a ProductionPlanDate.SysEventProductionPlan.
     */
    public Observable<BaseJson<ProductData.ProductPlanResult>> getPlanList(ProductData.ProductPlanListParam param) {
        return mManager.createRetrofitService(FarmService.class).getPlanList(json(param));
    }

    public Observable<BaseJson<Object>> addProductPlan(ProductData.AddProductPlanParam param) {
        return mManager.createRetrofitService(FarmService.class).addProductPlan(json(param));
    }

    public Observable<BaseJson<Object>> editProductPlan(ProductData.AddProductPlanParam param) {
        return mManager.createRetrofitService(FarmService.class).editProductPlan(json(param));
    }

    public Observable<BaseJson<Object>> updatesPlanStates(ProductData.UpdateStatusParam param) {
        return mManager.createRetrofitService(FarmService.class).updatesPlanStates(json(param));
    }

    public Observable<BaseJson<Object>> addProductionPlan(ProductionPlanDate.SysEventProductionPlan param) {
        return mManager.createRetrofitService(FarmService.class).addProductionPlan(json(param));
    }

    public Observable<BaseJson<Object>> updateProductionPlan(ProductionPlanDate.SysEventProductionPlan param) {
        return mManager.createRetrofitService(FarmService.class).updateProductionPlan(json(param));
    }

    /**
     * ProductData here is the class from the production entity package, not the storage_goods one
     * that ProductRepository imports.
     */
    public Observable<BaseJson<ProductData.ProductResult>> getProductList(ProductData.ProductCategoryParam param) {
        return mManager.createRetrofitService(FarmService.class).getProductList(json(param));
    }

    /**
     * This is the only method here whose payload is a List, so its data field is decoded as a JSON
     * array of ProductCategoryResult.
     */
    public Observable<BaseJson<List<ProductData.ProductCategoryResult>>> getCategoryInfo(ProductData.getCategoryParam param) {
        return mManager.createRetrofitService(FarmService.class).getCategoryInfo(json(param));
    }

    public Observable<BaseJson<DemandData.MarketPriceResult>> getMarketPrice(DemandData.MarketPriceParma param) {
        return mManager.createRetrofitService(FarmService.class).getMarketPrice(json(param));
    }

    /**
     * Of the disaster calls, getDetail and updateSates both send a DisasterDetailParm; the first
     * decodes a DetailResult and the second returns untyped data.
     */
    public Observable<BaseJson<DisasterData.DisasterTypeResult>> getDisasterType(DisasterData.DisasterTypeParm param) {
        return mManager.createRetrofitService(FarmService.class).getDisasterType(json(param));
    }

    public Observable<BaseJson<Object>> addDisaster(DisasterData.DisasterAddParm param) {
        return mManager.createRetrofitService(FarmService.class).addDisaster(json(param));
    }

    public Observable<BaseJson<DisasterData.DisasterListResult>> getDisasterList(DisasterData.DisasterListParm param) {
        return mManager.createRetrofitService(FarmService.class).getDisasterList(json(param));
    }

    public Observable<BaseJson<DisasterData.DetailResult>> getDetail(DisasterData.DisasterDetailParm param) {
        return mManager.createRetrofitService(FarmService.class).getDetail(json(param));
    }

    public Observable<BaseJson<Object>> updateSates(DisasterData.DisasterDetailParm param) {
        return mManager.createRetrofitService(FarmService.class).updateSates(json(param));
    }

    /**
     * Reports are added and edited with the same InfoReportAddParm; state changes use
     * InfoReportEditParm.
     */
    public Observable<BaseJson<InfoReportData.InfoReportResult>> getReportList(InfoReportData.InfoReportParm param) {
        return mManager.createRetrofitService(FarmService.class).getReportList(json(param));
    }

    public Observable<BaseJson<Object>> addInfo(InfoReportData.InfoReportAddParm param) {
        return mManager.createRetrofitService(FarmService.class).addInfo(json(param));
    }

    public Observable<BaseJson<Object>> editInfo(InfoReportData.InfoReportAddParm param) {
        return mManager.createRetrofitService(FarmService.class).editInfo(json(param));
    }

    public Observable<BaseJson<Object>> editState(InfoReportData.InfoReportEditParm param) {
        return mManager.createRetrofitService(FarmService.class).editState(json(param));
    }

    /**
     * getPolicyType and getKeywordList post the same PolicyTypeParm to different endpoints and
     * decode different result types.
     */
    public Observable<BaseJson<PolicyData.PolicyResult>> getPolicyList(PolicyData.PolicyParm param) {
        return mManager.createRetrofitService(FarmService.class).getPolicyList(json(param));
    }

    public Observable<BaseJson<PolicyData.PolicyTypeResult>> getPolicyType(PolicyData.PolicyTypeParm param) {
        return mManager.createRetrofitService(FarmService.class).getPolicyType(json(param));
    }

    public Observable<BaseJson<PolicyData.KeywordResult>> getKeywordList(PolicyData.PolicyTypeParm param) {
        return mManager.createRetrofitService(FarmService.class).getKeywordList(json(param));
    }

    public Observable<BaseJson<PolicyData.PolicyDetailResult>> getPolicyDetail(PolicyData.PolicyDetailParm param) {
        return mManager.createRetrofitService(FarmService.class).getPolicyDetail(json(param));
    }

    /**
     * The subsidy calls mix holders. getpvPolicyType and getSubsidy use SubsidyData types, and add
     * and edit share SubsidyParm. getSubsidyDetail and reviewStatus take
     * PolicyData.PolicyDetailParm.
     */
    public Observable<BaseJson<SubsidyData.PolicyResoult>> getpvPolicyType(SubsidyData.PolicyParma param) {
        return mManager.createRetrofitService(FarmService.class).getpvPolicyType(json(param));
    }

    public Observable<BaseJson<Object>> addSubsidy(SubsidyData.SubsidyParm param) {
        return mManager.createRetrofitService(FarmService.class).addSubsidy(json(param));
    }

    public Observable<BaseJson<Object>> editSubsidy(SubsidyData.SubsidyParm param) {
        return mManager.createRetrofitService(FarmService.class).editSubsidy(json(param));
    }

    public Observable<BaseJson<SubsidyData.SubsidyListResult>> getSubsidy(SubsidyData.SubsidyListParm param) {
        return mManager.createRetrofitService(FarmService.class).getSubsidy(json(param));
    }

    /**
     * Decodes a single SubsidyListResult.ListBean, the same type as one row of the subsidy list.
     */
    public Observable<BaseJson<SubsidyData.SubsidyListResult.ListBean>> getSubsidyDetail(PolicyData.PolicyDetailParm param) {
        return mManager.createRetrofitService(FarmService.class).getSubsidyDetail(json(param));
    }

    public Observable<BaseJson<Object>> reviewStatus(PolicyData.PolicyDetailParm param) {
        return mManager.createRetrofitService(FarmService.class).reviewStatus(json(param));
    }

    /**
     * The same multipart upload as the other repositories, through UserService.
     */
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoadFile upLoad) {
        // new File throws a NullPointerException when upLoad.file is null, and the path is not
        // checked for existence here. OkHttp reads the file only when the body is written, so a
        // missing file fails when the request runs, not in this method.
        File file = new File(upLoad.file);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Builds a form of four parts in this order. The file goes under the name file, with its
        // last path segment as the filename (for /a/b/c.jpg that is c.jpg). Then come folder,
        // companyNo and userId as text parts.
        RequestBody requestBody = new MultipartBody.Builder().
                setType(MultipartBody.FORM).
                addFormDataPart("file", file.getName(), fileBody).
                addFormDataPart("folder", upLoad.folder).
                addFormDataPart("companyNo", upLoad.companyNo).
                addFormDataPart("userId", upLoad.userId).
                build();
        // The multipart body is passed on as built; it never goes through json, so uploads involve
        // no Gson serialization.
        return mManager.createRetrofitService(UserService.class).uploadMultiFile(requestBody);
    }
}
