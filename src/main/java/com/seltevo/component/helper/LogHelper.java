/*
 * Both methods pass the message through String.valueOf. A null message therefore logs the text
 * null instead of making Log throw.
 */
package com.seltevo.component.helper;

import android.util.Log;

import com.seltevo.component.comm.ApiConfig;

/**
 * Logs only while {@link ApiConfig#LOG_DEBUG} is on.
 */
public class LogHelper {

    public static void e(String tag, String msg) {
        if (ApiConfig.LOG_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (ApiConfig.LOG_DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
