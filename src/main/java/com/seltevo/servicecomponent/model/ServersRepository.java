/*
 * Turns request objects into OkHttp bodies and hands them to Retrofit services obtained from the
 * repository manager. The list query sends a JSON body, and the upload sends a multipart form.
 * Both return the service's Observable unchanged, so no request starts until something subscribes.
 * The manager is the only state, and onDestroy releases nothing.
 */
package com.seltevo.servicecomponent.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.Api.UserService;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.servicecomponent.api.ServersService;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Model for ServersPresenter: the list query of ServersService and the file upload of UserService.
 */
public class ServersRepository implements IModel {

    /**
     * Supplies the Retrofit service instances for both calls.
     */
    private IRepositoryManager mManager;

    public ServersRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Serializes the whole parameter object with a new Gson, whose default settings leave null
     * fields out of the JSON.
     */
    public Observable<BaseJson> getFarmScreneList(QuestionData.AddQuestionParam aqp) {
        String gsonStr = new Gson().toJson(aqp);
        // The full JSON is written to the log before every query.
        LogHelper.e("curry==", "获取参数==" + gsonStr);
        // The media type marks the body as UTF-8 JSON, and the raw string is sent as built.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(ServersService.class).getFarmScreneList(requestBody);
    }

    /** One file as a multipart form with its folder, company and user, as the other modules send it. */
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoadFile upLoad) {
        // The file string is taken as a local path. OkHttp reads the file when the body is
        // written, not at this point.
        File file = new File(upLoad.file);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file goes under the part name "file" with its base name as the filename, followed by
        // three plain text parts.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestFile)
                .addFormDataPart("folder", upLoad.folder)
                .addFormDataPart("companyNo", upLoad.companyNo)
                .addFormDataPart("userId", upLoad.userId)
                .build();
        // The upload goes through UserService, not ServersService.
        return mManager.createRetrofitService(UserService.class).uploadMultiFile(requestBody);
    }
}
