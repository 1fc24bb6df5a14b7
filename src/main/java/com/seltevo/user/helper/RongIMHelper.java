/*
 * Connects the RongCloud IM client with a token from login and only logs how the connection ends.
 */
package com.seltevo.user.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 融云连接帮助类
 */
public class RongIMHelper {

    private static final String TAG = "RongIMHelper";

    /**
     * 用登录结果里的融云token连接融云. An empty token (a login without IM) is not sent.
     */
    public static void connect(Context context, String token) {
        // TextUtils.isEmpty is true for null as well as "", so neither is passed to
        // RongIM.connect.
        if (TextUtils.isEmpty(token)) {
            Log.e(TAG, "融云token为空，不连接");
            return;
        }
        // Callers get no result back; success and a rejected token are only logged.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.i(TAG, "融云连接成功：" + userId);
            }

            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "融云token错误");
            }
        });
    }
}
