/*
 * Builds the HTTP requests for questions, answers, ask categories and system users. Each JSON
 * method serializes its parameter with Gson into a UTF-8 application/json body and returns the
 * Observable from the matching QuestionService call. uploadMultiFile instead sends a multipart
 * form through UserService. Requests depend only on the manager given to the constructor, and
 * nothing here subscribes to or keeps results.
 */
package com.seltevo.production.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.AnswerData;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.Api.UserService;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.production.api.QuestionService;
import com.seltevo.production.entity.AdviceData;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QuestionRepository implements IModel {

    private IRepositoryManager mManager;

    public QuestionRepository(IRepositoryManager manager) {
        mManager = manager;
    }

    /**
     * Empty because the class holds no subscriptions or resources besides the manager reference.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * The add and delete methods for questions and answers return a bare BaseJson, so callers can
     * read only the response envelope, not a typed payload.
     */
    public Observable<BaseJson> addQuestion(QuestionData.AddQuestionParam info) {

        // A new Gson per call keeps calls independent; default Gson omits null fields, so an unset
        // field is absent from the body rather than sent as null.
        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).addQuestion(body);
    }

    public Observable<BaseJson> deleteQuestion(QuestionData.DeleteQuestionParam info) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).deleteQuestion(body);
    }

    public Observable<BaseJson> addQuestionAnswer(AnswerData.AddAnswerParam info) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).addQuestionAnswer(body);
    }

    public Observable<BaseJson> deleteQuestionAnswer(AnswerData.DeleteAnswerParam info) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(info);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).deleteQuestionAnswer(body);
    }

    /**
     * getQuestionList and getQuestionListByUser send the same parameter type and get the same
     * result type; this code only picks the endpoint and applies no per-user filtering itself.
     */
    public Observable<BaseJson<QuestionData.QuestionResult>> getQuestionList(QuestionData.QuestionListParam search) {


        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).getQuestionList(body);


    }

    public Observable<BaseJson<QuestionData.QuestionResult>> getQuestionListByUser(QuestionData.QuestionListParam search) {


        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).getQuestionListByUser(body);


    }

    /**
     * Answers are listed with their own AnswerData parameter and result types, separate from the
     * question list types.
     */
    public Observable<BaseJson<AnswerData.AnswerResult>> getQuestionAnswerList(AnswerData.AnswerListParam search) {


        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).getQuestionAnswerList(body);


    }

    public Observable<BaseJson<QuestionData.QuestionInfo>> getQuestionDetails(QuestionData.QuestionDetailsParam search) {


        Gson gson = new Gson();
        String gsonStr = gson.toJson(search);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).getQuestionDetails(body);
    }

    /**
     * Builds the same form as the demand repository's upload: OkHttp reads the file at upLoad.file
     * only when the request is written, and the parts file, folder, companyNo and userId are added
     * in that order.
     */
    public Observable<BaseJson<UpLoadResult>> uploadMultiFile(UpLoadFile upLoad) {
        File file = new File(upLoad.file);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody requestBody = new MultipartBody.Builder().
                setType(MultipartBody.FORM).
                addFormDataPart("file", file.getName(), fileBody).
                addFormDataPart("folder", upLoad.folder).
                addFormDataPart("companyNo", upLoad.companyNo).
                addFormDataPart("userId", upLoad.userId).
                build();

        return mManager.createRetrofitService(UserService.class).uploadMultiFile(requestBody);
    }

    /**
     * The category lookup takes its parameter and result types from QuestionData like the question
     * methods.
     */
    public Observable<BaseJson<QuestionData.AskCatResult>> getAskCatList(QuestionData.AskCatInfoParam parma) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).getAskCatList(body);
    }
    /**
     * Uses AdviceData parameter and result types but still calls QuestionService, so changes to
     * that interface affect this lookup too.
     */
    public Observable<BaseJson<AdviceData.AskCatServiceUserResult>> getSysUserList(AdviceData.AskCatServiceUserParma parma) {

        Gson gson = new Gson();
        String gsonStr = gson.toJson(parma);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        return mManager.createRetrofitService(QuestionService.class).getSysUserList(body);
    }
}
