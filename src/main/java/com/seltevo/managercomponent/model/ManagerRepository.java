/*
 * Builds HTTP request bodies for the manager module's server calls and passes each one to a
 * ManagerService obtained from the injected repository manager, returning that service's
 * Observable unchanged. Two methods send a file plus text fields as multipart form data. Every
 * other method turns its parameter object into JSON with Gson and sends it as an application/json
 * body. The only shared state is the repository manager set in the constructor, and each method
 * asks it for the service again on every call. The methods do not depend on one another, so no
 * call order is needed beyond constructing the repository first.
 */
package com.seltevo.managercomponent.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.managercomponent.api.ManagerService;
import com.seltevo.managercomponent.entity.ComPanyData;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.entity.PolicyData;
import com.seltevo.managercomponent.entity.ProductData;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ManagerRepository implements IModel {
    /**
     * Set once by the constructor and never reassigned; every request method dereferences it, so a
     * null here makes any call throw NullPointerException.
     */
    private IRepositoryManager mManager;

    /**
     * Stores the supplied manager as given, without checks; this class does not create it.
     */
    public ManagerRepository(IRepositoryManager repositoryManager){
        mManager = repositoryManager;
    }

    //文件上传接口
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoadFile parma) {
        // parma.file is treated as a path string, and new File does not check that it exists. The
        // part name sent to the server is file.getName(), the last path segment, so a path like
        // a/b/report.pdf is sent as report.pdf.
        File file = new File(parma.file);
        // The octet-stream type labels the content as raw bytes whatever the real file type is.
        // OkHttp reads the file only when the body is written, so a missing or unreadable file
        // fails at send time, not at this line.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // FORM gives multipart/form-data with four parts in this order: the file under key file,
        // then folder, companyNo and userId as plain text fields.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("folder", parma.folder)
                .addFormDataPart("companyNo", parma.companyNo)
                .addFormDataPart("userId", parma.userId)
                .build();

        // The body built above is identical to the one in uploadFile; only the ManagerService
        // method called differs.
        return mManager.createRetrofitService(ManagerService.class).uploadMultiFile(requestBody);
    }

    //文件上传接口
    public Observable<BaseJson<UpLoadResult>> uploadFile(UpLoadFile parma) {
        File file = new File(parma.file);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Same four-part form as uploadMultiFile, built from the same UpLoadFile fields.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .addFormDataPart("folder", parma.folder)
                .addFormDataPart("companyNo", parma.companyNo)
                .addFormDataPart("userId", parma.userId)
                .build();

        // Sent through ManagerService.uploadFile rather than uploadMultiFile.
        return mManager.createRetrofitService(ManagerService.class).uploadFile(requestBody);
    }

    //添加政策
    public  Observable<BaseJson> addPolicy(PolicyData.PolicyAddParm parma) {
        // A new Gson is created on each call. With default settings it writes the parameter's
        // fields by reflection, uses the field names as JSON keys and leaves out null fields. For
        // example, a parameter with only one field set becomes a one-key JSON object.
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8, so non-ASCII
        // text such as Chinese field values is sent intact.
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        // The wrapper is the raw BaseJson type, so callers get no typed payload and can only read
        // the wrapper itself.
        return mManager.createRetrofitService(ManagerService.class).addPolicy(body);
    }

    //添加灾害预警
    public  Observable<BaseJson> addWarning(DisasterData.AddDisasterWarningParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        // Like addPolicy, this returns the raw BaseJson wrapper.
        return mManager.createRetrofitService(ManagerService.class).addWarning(body);
    }

    //获取政策类型
    public  Observable<BaseJson<PolicyData.PolicyTypeResult>> getPolicyType(PolicyData.PolicyTypeParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        return mManager.createRetrofitService(ManagerService.class).getPolicyType(body);
    }

    //获取关键词列表
    public  Observable<BaseJson<PolicyData.KeyWordsResult>> getKeywordsList(PolicyData.PolicyTypeParm parma) {
        // Takes the same parameter type as getPolicyType, so the two requests carry the same JSON
        // shape and differ only in the service method.
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        return mManager.createRetrofitService(ManagerService.class).getKeywordsList(body);
    }

    //获取政策列表
    public  Observable<BaseJson<PolicyData.PolicyResult>> getPolicyList(PolicyData.PolicyParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        return mManager.createRetrofitService(ManagerService.class).getPolicyList(body);
    }

    // 获取政策详情
    public  Observable<BaseJson<PolicyData.PolicyDetailResult>> getPolicyDetail(PolicyData.PolicyDetailParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        // The same PolicyDetailParm class also drives publishInfo below.
        return mManager.createRetrofitService(ManagerService.class).getPolicyDetail(body);
    }

    // 发布政策
    public  Observable<BaseJson> publishInfo(PolicyData.PolicyDetailParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        // Reuses the detail parameter type, so the JSON sent has the same keys as a detail
        // request; only the raw wrapper comes back.
        return mManager.createRetrofitService(ManagerService.class).publishInfo(body);
    }

    // 获取灾害类型
    public Observable<BaseJson<DisasterData.DisasterTypeResult>> getDisasterType(DisasterData.DisasterTypeParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        return mManager.createRetrofitService(ManagerService.class).getDisasterType(body);
    }

    // 获取灾害 列表
    public Observable<BaseJson<DisasterData.DisasterListResult>> getDisasterList(DisasterData.DisasterListParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        return mManager.createRetrofitService(ManagerService.class).getDisasterList(body);
    }

    // 灾情预警列表
    public Observable<BaseJson<DisasterData.DisasterWarningResult>> getWarningList(DisasterData.DisasterWarningParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        return mManager.createRetrofitService(ManagerService.class).getWarningList(body);
    }

    // 获取受灾详情
    public Observable<BaseJson<DisasterData.DetailResult>> getDetail(DisasterData.DisasterDetailParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        // getDetail, getWarningDetail and updateWarningStatus all take DisasterDetailParm, so
        // their bodies share one JSON shape and only the service method and result type differ.
        return mManager.createRetrofitService(ManagerService.class).getDetail(body);
    }

    // 获取预警详情
    public Observable<BaseJson<DisasterData.WarningDetail>> getWarningDetail(DisasterData.DisasterDetailParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        return mManager.createRetrofitService(ManagerService.class).getWarningDetail(body);
    }
    // 更新预警状态
    public  Observable<BaseJson> updateWarningStatus(DisasterData.DisasterDetailParm parma) {
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        // Returns the raw BaseJson wrapper, like the other update calls.
        return mManager.createRetrofitService(ManagerService.class).updateWarningStatus(body);
    }


    // 获取区域
    public Observable<BaseJson<DisasterData.AreaResult>> getAreaList(DisasterData.AreaParm parma){
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(ManagerService.class).getAreaList(body);
    }

    // 获取公司列表
    public Observable<BaseJson<ComPanyData.CompanyListResult>> getCompanyList(ComPanyData.CompanyListParma parma){
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        // The same CompanyListParma class also drives getCompanyCount.
        return mManager.createRetrofitService(ManagerService.class).getCompanyList(body);
    }

    // 获取公司待办数字
    public Observable<BaseJson<List<ComPanyData.CompanyCountResult>>> getCompanyCount(ComPanyData.CompanyListParma parma){
        // The JSON body has the same shape as getCompanyList's; the result is a list of count
        // entries wrapped in BaseJson rather than one result object.
        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(ManagerService.class).getCompanyCount(body);
    }


    // 获取问答类型
    public Observable<BaseJson<QuestionData.AskCatResult>> getAskCatList(QuestionData.AskCatInfoParam parma){
        // The final modifier here only stops the local from being reassigned and does not change
        // what is serialized.
        final Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        return mManager.createRetrofitService(ManagerService.class).getAskCatList(body);
    }

    // 获取待办顶部数字
    public Observable<BaseJson<ProductData.StatisticsResult>> getBarTitle(ProductData.ToolBarTitleParma parma){
        final Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"),
                        gsonStr);

        // Result type is ProductData.StatisticsResult even though the parameter class is named
        // ToolBarTitleParma.
        return mManager.createRetrofitService(ManagerService.class).getBarTitle(body);
    }

    /**
     * Releases nothing: the only field is the manager passed in from outside, and the Gson objects
     * and request bodies are locals created per call.
     */
    @Override
    public void onDestroy() {

    }
}
