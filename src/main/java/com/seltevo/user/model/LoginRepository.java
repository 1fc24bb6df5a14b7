/*
 * Builds the JSON requests for login, registration, SMS code and password reset, and hands them to
 * the UserService Retrofit interface obtained from the injected repository manager. Each method
 * serializes its argument with Gson, wraps the string in an application/json UTF-8 request body
 * and returns the service's Observable unchanged. Threading, retries and result handling are left
 * to the caller.
 */
package com.seltevo.user.model;

import com.google.gson.Gson;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.component.user.entity.RegisterData;
import com.seltevo.networklib.mvp.IModel;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.user.api.UserService;
import com.seltevo.user.entity.MsgCodeData;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Desc: 登录model
 */

public class LoginRepository implements IModel {

    /**
     * Source of the Retrofit service. It is set once in the constructor and used by every request
     * method.
     */
    private IRepositoryManager mManager;

    public LoginRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 登录
     */
    public Observable<BaseJson<LoginData.LoginResultInfo>> login(LoginData.LoginInfo loginInfo) {
        String jsonArg = new Gson().toJson(loginInfo);
        // The body carries the Gson output as is. Gson's default settings leave out null fields of
        // the argument, so the server sees such fields as absent rather than null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArg);
        return mManager.createRetrofitService(UserService.class).login(body);
    }

    /**
     * 注册
     */
    public Observable<BaseJson<LoginData.LoginResultInfo>> register(RegisterData.AddRegisterInfo addRegisterInfo) {
        String jsonArg = new Gson().toJson(addRegisterInfo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArg);
        return mManager.createRetrofitService(UserService.class).register(body);
    }

    /**
     * 获取短信验证码
     */
    public Observable<BaseJson> getMsgCode(MsgCodeData.MsgCode msgCode) {
        String jsonArg = new Gson().toJson(msgCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArg);
        return mManager.createRetrofitService(UserService.class).getMsgCode(body);
    }

    /**
     * 忘记密码：凭短信验证码重置密码
     */
    public Observable<BaseJson> resetPwd(MsgCodeData.ResetPwd resetPwd) {
        String jsonArg = new Gson().toJson(resetPwd);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArg);
        return mManager.createRetrofitService(UserService.class).resetPwd(body);
    }

    @Override
    public void onDestroy() {

    }
}
