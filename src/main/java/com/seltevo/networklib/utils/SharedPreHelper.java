package com.seltevo.networklib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's stored settings (one SharedPreferences file): plain values, and objects kept as JSON.
 */
public class SharedPreHelper {

    private static final String NAME = "seltevo_config";
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringSF(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void setStringSF(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanSF(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntergerSF(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Stores the object as JSON (a String as it is, already JSON); null removes the key.
     */
    public static boolean saveDeviceData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (data == null) {
            editor.remove(key);
        } else {
            editor.putString(key, data instanceof String ? (String) data : GSON.toJson(data));
        }
        return editor.commit();
    }

    /** The stored object, or null when there is none. */
    public static <T> T getDeviceData(Context context, String key, Class<T> classOfT) {
        String json = sp(context).getString(key, null);
        return json == null ? null : GSON.fromJson(json, classOfT);
    }
}
