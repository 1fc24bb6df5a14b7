/*
 * Declares Retrofit endpoints for login, registration, SMS code sending and password reset; each
 * POSTs a caller-built JSON RequestBody and returns an Observable of the parsed BaseJson, which
 * sends nothing until subscribed.
 */
package com.seltevo.user.api;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.user.entity.LoginData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 登录、注册、短信验证码和忘记密码的接口；路径相对于 ApiConfig.APP_DOMAIN
 */
public interface UserService {

    /**
     * Login and register share LoginData.LoginResultInfo as the typed payload, while the two
     * SMS-related calls return a raw BaseJson.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("login")
    Observable<BaseJson<LoginData.LoginResultInfo>> login(@Body RequestBody requestBody);

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("register")
    Observable<BaseJson<LoginData.LoginResultInfo>> register(@Body RequestBody requestBody);

    /**
     * 发送短信验证码
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("msgcode/send")
    Observable<BaseJson> getMsgCode(@Body RequestBody requestBody);

    /**
     * 凭短信验证码重置密码
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("user/resetPwd")
    Observable<BaseJson> resetPwd(@Body RequestBody requestBody);
}
