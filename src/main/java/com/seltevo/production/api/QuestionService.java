/*
 * Declares Retrofit calls for questions and their answers. They list all questions or only the
 * user's own, view, add and delete questions, and list, add and delete answers. They also cover
 * categories, service users and file upload. Each call takes a caller-built RequestBody and
 * returns an Observable of BaseJson, typed from QuestionData, AnswerData, AdviceData or
 * UpLoadResult where a payload is read. getAskCatList posts to an absolute URL, which Retrofit
 * uses in place of the base URL, so that call goes to a different host.
 */
package com.seltevo.production.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.AnswerData;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.production.entity.AdviceData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface QuestionService {

    /**
     * 获取问答列表数据
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("question/list")
    Observable<BaseJson<QuestionData.QuestionResult>> getQuestionList(@Body RequestBody JsonData);

    /**
     * 获取用户提问问题列表数据
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("question/mylist")
    Observable<BaseJson<QuestionData.QuestionResult>> getQuestionListByUser(@Body RequestBody JsonData);

    /**
     * 获取问题详情
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("question/view")
    Observable<BaseJson<QuestionData.QuestionInfo>> getQuestionDetails(@Body RequestBody JsonData);

    /**
     * 添加问题
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("question/add")
    Observable<BaseJson> addQuestion(@Body RequestBody JsonData);

    /**
     * Deletion returns raw BaseJson, so only the envelope is decoded.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("question/delete")
    Observable<BaseJson> deleteQuestion(@Body RequestBody JsonData);

    /**
     * 获取问题对应的回复列表
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("answer/list")
    Observable<BaseJson<AnswerData.AnswerResult>> getQuestionAnswerList(@Body RequestBody JsonData);

    /**
     * 添加问题回复
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("answer/add")
    Observable<BaseJson> addQuestionAnswer(@Body RequestBody JsonData);

    /**
     * 删除问题对应的回复
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("answer/delete")
    Observable<BaseJson> deleteQuestionAnswer(@Body RequestBody JsonData);

    /**
     * 获取问答分类
     */
    @POST("http://203.0.113.10:8003/openapi/v2/ask/listcat")
    Observable<BaseJson<QuestionData.AskCatResult>> getAskCatList(@Body RequestBody body);

    /**
     * 获取人员
     */
    @POST("askcatserviceuser/list")
    Observable<BaseJson<AdviceData.AskCatServiceUserResult>> getSysUserList(@Body RequestBody body);

    /**
     * Without a Headers annotation the Content-Type sent is the media type of the passed body, so
     * a multipart body can carry its own boundary. getAskCatList and getSysUserList likewise send
     * their body's own type.
     */
    @POST("fileupload/upload")
    Observable<BaseJson<UpLoadResult>> uploadMultiFile(@Body RequestBody body);
}
