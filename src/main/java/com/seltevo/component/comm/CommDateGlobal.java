/*
 * Keeps two login records in static fields, backed by device storage through SharedPreHelper under
 * keys from Constant. Each getter returns the cached record if there is one; otherwise it loads
 * the record from storage and keeps it. Each setter updates the field and writes it to storage.
 * When nothing is stored, login info comes back as null, but login result info comes back as a new
 * empty object. It also exposes the application held by Component.
 */
package com.seltevo.component.comm;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.xiaojinzi.component.Component;

public class CommDateGlobal {
    public static int currUserType = 2;
    private static LoginData.LoginInfo loginInfo;
    private static LoginData.LoginResultInfo userResultInfo;


    public static LoginData.LoginInfo getLoginInfo(Context context) {
        if (loginInfo != null) return loginInfo;
        LoginData.LoginInfo vo = SharedPreHelper.getDeviceData(context, Constant.SGY_LOGIN_INFO,
                LoginData.LoginInfo.class);
        if (vo != null) {
            loginInfo = vo;
            return loginInfo;
        }
        return null;
    }

    public static boolean setLoginInfo(Context context, LoginData.LoginInfo vo) {
        boolean isSussess = false;
        // A null vo is still written to storage and the result of that save is returned; the cache
        // is cleared after the write.
        if (vo == null) {
            isSussess = SharedPreHelper.saveDeviceData(context, Constant.SGY_LOGIN_INFO, vo);
            loginInfo = null;
        } else {
            loginInfo = vo;
            if (loginInfo != null) {
                isSussess = SharedPreHelper.saveDeviceData(context, Constant.SGY_LOGIN_INFO, loginInfo);
            }
        }

        return isSussess;
    }


    public static boolean setLoginResultInfo(Context context, LoginData.LoginResultInfo vo) {
        boolean isSussess = false;
        // When clearing, the save result is ignored and true is returned.
        if (vo == null) {
            SharedPreHelper.saveDeviceData(context, Constant.SGY_LOGIN_RESULT_INFO, vo);
            userResultInfo = null;
            isSussess = true;
        } else {
            userResultInfo = vo;
            if (userResultInfo != null) {
                isSussess = SharedPreHelper.saveDeviceData(context, Constant.SGY_LOGIN_RESULT_INFO, userResultInfo);
            }
        }
        return isSussess;
    }

    public static boolean saveLoginResultInfo(Context context) {
        /*
         * 保存登录信息对象
         */
        boolean isSussess = false;
        // Unlike setLoginResultInfo, this stores the cached record as a Gson JSON string under the
        // same key and returns true without checking the save; it returns false when nothing is
        // cached.
        if (userResultInfo != null) {
            Gson gson = new Gson();
            String userinfo_json = gson.toJson(userResultInfo);
            SharedPreHelper.saveDeviceData(context, Constant.SGY_LOGIN_RESULT_INFO, userinfo_json);
            isSussess = true;
        }

        return isSussess;
    }


    /**
     * 获取登录信息对象
     */
    public static LoginData.LoginResultInfo getLoginResultInfo(Context context) {
        if (userResultInfo != null) return userResultInfo;
        LoginData.LoginResultInfo vo = SharedPreHelper.getDeviceData(context, Constant.SGY_LOGIN_RESULT_INFO,
                LoginData.LoginResultInfo.class);
        if (vo != null) {
            userResultInfo = vo;
            return userResultInfo;
        } else
            return new LoginData.LoginResultInfo();
    }

    public static Application getCurrApplication() {

        return Component.getApplication();
    }
}
