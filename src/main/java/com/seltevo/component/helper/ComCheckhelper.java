package com.seltevo.component.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Checks and conversions that the screens share: empty values (the text "null" of a
 * concatenated null counts as empty), JSON, weights, phone numbers and the keyboard.
 */
public class ComCheckhelper {

    private static final Gson GSON = new Gson();
    private static final Pattern TEL = Pattern.compile("^1[3-9]\\d{9}$");
    private static final BigDecimal GRAMS_PER_KG = new BigDecimal(1000);

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().isEmpty() || "null".equals(str.trim());
    }

    /** The text, or "" when it is empty. */
    public static String isNullOrEmptyToStr(String str) {
        return isNullOrEmpty(str) ? "" : str;
    }

    public static <T> T getJsonToObject(String json, Class<T> classOfT) {
        if (isNullOrEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, classOfT);
    }

    public static String getObjectToJson(Object object) {
        return GSON.toJson(object);
    }

    /** Typed decimal text as a number; text that is not one yet, such as a lone ".", gives 0. */
    public static BigDecimal getDecimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A weight stored in grams, in kilograms. */
    public static BigDecimal getWeightKg(BigDecimal grams) {
        if (grams == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal kg = grams.divide(GRAMS_PER_KG).stripTrailingZeros();
        return kg.scale() < 0 ? kg.setScale(0) : kg;
    }

    public static BigDecimal getWeightKg(int grams) {
        return getWeightKg(new BigDecimal(grams));
    }

    public static boolean isTelNum(String tel) {
        return tel != null && TEL.matcher(tel).matches();
    }

    /** Device, system and app version of this phone, sent with a login. */
    public static String getPhoneAgent(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return Build.MANUFACTURER + " " + Build.MODEL + ";Android " + Build.VERSION.RELEASE + ";" + version;
    }

    /** Dark text on the search box of the app's light title bars. */
    public static void SearchViewUI(SearchView searchView, Context context) {
        int id = context.getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView text = searchView.findViewById(id);
        if (text != null) {
            text.setTextColor(Color.parseColor("#333333"));
            text.setHintTextColor(Color.parseColor("#999999"));
            text.setTextSize(14);
        }
    }

    public static void closeKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
