/*
 * Builds request bodies for the insurance endpoints and for a file upload, then returns the
 * Observables of services made by the injected repository manager. Seven methods serialise their
 * parameter to JSON with a new Gson, log it, and send it as an application/json UTF-8 body to the
 * matching InsuranceService call. uploadMultiFile builds a multipart form instead and goes through
 * UserService. No method subscribes, so callers decide when each request runs.
 */
package com.seltevo.servicecomponent.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.serverscomponent.entity.ServerItemData;
import com.seltevo.component.user.Api.UserService;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.servicecomponent.api.InsuranceService;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InsuranceRepository implements IModel {


    /**
     * Supplies the Retrofit service instances; it is set once in the constructor.
     */
    private IRepositoryManager mManager;

    public InsuranceRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * The file at upLoad.file goes in the part named file, under its own name, alongside the text
     * parts folder, companyNo and userId. OkHttp reads the file only when the body is written, so
     * a missing path is not caught here but surfaces as an error once the request runs.
     */
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoadFile upLoad) {
        File file = new File(upLoad.file);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName() , requestFile)
                .addFormDataPart("folder",upLoad.folder)
                .addFormDataPart("companyNo",upLoad.companyNo)
                .addFormDataPart("userId",upLoad.userId)
                .build();

        // The upload uses UserService's endpoint, not InsuranceService.
        return mManager.createRetrofitService(UserService.class).uploadMultiFile(requestBody);
    }


    /**
     * The class holds nothing to release, so this is empty.
     */
    @Override
    public void onDestroy() {
    }


    public Observable<BaseJson> addInsurance(ServerItemData.AddInsurance addInsurance) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(addInsurance);
        // The same tag and prefix are logged with the full JSON in every JSON method of this
        // class.
        LogHelper.e("curry==","登录参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(InsuranceService.class).addInsurance(requestBody);
    }

    /**
     * The argument is an AlterInsurance, whatever its name, and it is posted to insurance/edit.
     */
    public Observable<BaseJson> editInsurance(ServerItemData.AlterInsurance addInsurance) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(addInsurance);
        LogHelper.e("curry==","登录参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(InsuranceService.class).editInsurance(requestBody);
    }


    /**
     * Fetches the categories; the result is typed as InsuranceCatResult.
     */
    public Observable<BaseJson<ServerItemData.InsuranceCatResult>> getInsuranceCatList(ServerItemData.InsuranceCat insuranceCat) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(insuranceCat);
        LogHelper.e("curry==","登录参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(InsuranceService.class).getInsuranceCatList(requestBody);
    }

    /**
     * Named getInsuranceLists here but calls the service's getInsuranceList, which posts to
     * insurance/list.
     */
    public Observable<BaseJson<ServerItemData.GetInsuranceList>> getInsuranceLists(ServerItemData.GetInsurance getInsurance) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(getInsurance);
        LogHelper.e("curry==","登录参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(InsuranceService.class).getInsuranceList(requestBody);
    }


    public Observable<BaseJson<ServerItemData.InsuranceInfoResult>> getInsuranceInfo(ServerItemData.InsuranceInfo insuranceInfo) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(insuranceInfo);
        LogHelper.e("curry==","登录参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(InsuranceService.class).getInsuranceInfo(requestBody);
    }


    /**
     * Returns the same response type as getInsuranceLists, but the request goes to the absolute
     * URL declared on the service method rather than the base URL.
     */
    public Observable<BaseJson<ServerItemData.GetInsuranceList>> getInsuranceProducerList(ServerItemData.InsuranceProducerParam insuranceProducerParam) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(insuranceProducerParam);
        LogHelper.e("curry==","登录参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(InsuranceService.class).getInsuranceProducerList(requestBody);
    }

    /**
     * Posts to insurance/editstatus; the caller learns the outcome only from the untyped BaseJson.
     */
    public Observable<BaseJson> alterInsuranceStatus(ServerItemData.AlterInsuranceStatus alterInsuranceStatus) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(alterInsuranceStatus);
        LogHelper.e("curry==","登录参数=="+gsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(InsuranceService.class).alterInsuranceStatus(requestBody);
    }
}
