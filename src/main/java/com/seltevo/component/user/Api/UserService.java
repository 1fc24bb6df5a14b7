/*
 * Declares the Retrofit endpoints for version check, upload, adverts, menus, login and account,
 * company, statistics, dictionary, expert, question and answer calls. Retrofit builds the
 * implementation, and each method sends one request. Callers serialize their parameters into a
 * RequestBody themselves, and most methods fix the Content-Type to JSON through @Headers. Each
 * Observable sends its request only when subscribed, so subscribing twice sends it twice.
 * Responses come back wrapped in BaseJson, typed or raw, or parsed directly into a cache type.
 */
package com.seltevo.component.user.Api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.user.entity.AdvData;
import com.seltevo.component.user.entity.ApkParser;
import com.seltevo.component.user.entity.DictResult;
import com.seltevo.component.user.entity.DisasterData;
import com.seltevo.component.user.entity.ExpertCategoryData;
import com.seltevo.component.user.entity.ExpertUserData;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.component.user.entity.UserData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, dropping
     * any path in the base URL; the paths without a slash below are appended to it. Both query
     * ints are primitives, so they are always sent.
     */
    @GET("/users")
    @Headers(HEADER_API_VERSION)
    Observable<FarmScreneData.FarmScreneCache> getUsers(@Query("since") int lastIdQueried, @Query("per_page") int perPage);

    static final String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("apkparser/getLastVersion")
    Observable<BaseJson<ApkParser>> getLastVersion(@retrofit2.http.Body RequestBody requestBody);

    @POST("fileupload/upload")
    Observable<BaseJson<UpLoadResult>> uploadMultiFile(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("adv/list")
    Observable<BaseJson<List<AdvData.AdvInfo>>> getAdvList(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("menu/list")
    Observable<BaseJson<List<MenuData.MenuAuth>>> getMenuList(@retrofit2.http.Body RequestBody requestBody);

    /**
     * register returns the same LoginResultInfo shape as login, so one result handler can serve
     * both.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("login")
    Observable<BaseJson<LoginData.LoginResultInfo>> login(@retrofit2.http.Body RequestBody requestBody);

    /**
     * Raw BaseJson leaves the data payload untyped. Callers of this and the other raw-typed
     * methods can rely only on the fields BaseJson itself declares.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("logout")
    Observable<BaseJson> logout(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("register")
    Observable<BaseJson<LoginData.LoginResultInfo>> register(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("user/updateHeader")
    Observable<BaseJson> updateUserImg(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("user/updatePwd")
    Observable<BaseJson> changePwd(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("farm/list")
    Observable<BaseJson<UserData.CameraLatResult>> getCamreaLat(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("company/list")
    Observable<BaseJson> getCompanyList(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("company/add")
    Observable<BaseJson> addCompany(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("company/config/view")
    Observable<BaseJson<UserData.CompanyConfig>> getCompanyConfig(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("statistics/production/myself")
    Observable<BaseJson<UserData.CountResult>> getCount(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("dict/arrlist")
    Observable<BaseJson<List<DictResult.DictListResult>>> getArrUnit(@retrofit2.http.Body RequestBody requestBody);

    /**
     * This method and the others returning a Cache type are not wrapped in BaseJson. The body is
     * parsed straight into that type, so any status check must use its own fields.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("expertCategory/selflist")
    Observable<ExpertCategoryData.ExpertCategoryCache> getExpertSelfCategoryList(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("expertCategory/syslist")
    Observable<ExpertCategoryData.ExpertCategoryCache> getExpertSysCategoryList(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("expertCategory/updatestatus")
    Observable<BaseJson> updateTypeCategory(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("expertCategory/delete")
    Observable<BaseJson> deleteCategoryInfo(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("expertCategory/selfadd")
    Observable<BaseJson> saveCategory(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("expertCategory/edit")
    Observable<BaseJson> updateCategoryInfo(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("selfexpert/add")
    Observable<BaseJson> saveMyExpertInfo(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("selfexpert/edit")
    Observable<BaseJson> updateMyExpertInfo(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("selfexpert/delete")
    Observable<BaseJson> deleteMyExpertInfo(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("selfexpert/updatestatus")
    Observable<BaseJson> updateStatusMyExpertInfo(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("selfexpert/list")
    Observable<ExpertUserData.ExpertUserCache> getExpertUserList(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("selfexpert/grouplist")
    Observable<BaseJson<ExpertUserData.ExpertGroupUserResult>> getExpertUserGroupList(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("selfexpert/details")
    Observable<BaseJson<ExpertUserData.ExpertInfo>> getExpertMyUserInfo(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("sysexpert/selectlist")
    Observable<ExpertUserData.ExpertUserCache> getExpertSysUserList(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("sysexpert/details")
    Observable<BaseJson<ExpertUserData.ExpertInfo>> getExpertSysUserInfo(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("question/add")
    Observable<BaseJson> addQuestion(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("question/delete")
    Observable<BaseJson> deleteQuestion(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("answer/add")
    Observable<BaseJson> addQuestionAnswer(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("answer/delete")
    Observable<BaseJson> deleteQuestionAnswer(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("sysexpert/grouplist")
    Observable<BaseJson<ExpertUserData.ExpertGroupUserResult>> getExpertSysUserGroupList(@retrofit2.http.Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("user/list")
    Observable<BaseJson<UserData.UserListResult>> getSysUserList(@retrofit2.http.Body RequestBody requestBody);

    @POST("http://203.0.113.10:8003/openapi/v2/disasterwarning/list")
    Observable<BaseJson<DisasterData.DisasterWarningResult>> getWarningList(@retrofit2.http.Body RequestBody requestBody);

}
