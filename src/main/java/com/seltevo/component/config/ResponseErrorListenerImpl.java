/*
 * Turns a failed network call's throwable into a short Chinese message shown as a centered toast.
 * handleResponseError logs the error and picks the message by exception type, passing HTTP errors
 * to convertStatusCode. It then checks through getTopApp whether the top running activity is the
 * welcome screen.
 */
package com.seltevo.component.config;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.seltevo.component.helper.AlertHelper;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        // Logged before any mapping, so every error reaches the log whatever message the user
        // sees.
        Timber.tag("Catch-Error").w(t.getMessage());
        String msg;
        //提示控制
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            msg = convertStatusCode(httpException);
        } else if (t instanceof JsonParseException || t instanceof ParseException || t instanceof JSONException || t instanceof JsonIOException) {
            msg = "数据解析错误";
        } else {
            // Any other throwable type gets the same timeout text as SocketTimeoutException.
            msg = "请求网络超时";
        }
        AlertHelper.getInstance(context).showCenterToast(msg);
        getTopApp(context);
    }

    /**
     * 判断是否在登录界面
     *
     * @param mContext
     * @return
     */
    private boolean getTopApp(Context mContext) {
        // 判断登录界面
        String lockAppName = "com.sgy.android.main.mvp.ui.activity.WelcomeActivity";
        String topActivityName = "";
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the most recent task. Its top activity is compared by full class name, so
        // an empty list leaves the name blank and the method returns false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            topActivityName = runningTaskInfo.topActivity.getClassName();
        }

        return lockAppName.equals(topActivityName);
    }

    /**
     * Maps 500, 404, 403 and 307 to fixed texts. Any other status, for example 401, shows the
     * response's own HTTP status message instead.
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }
}
