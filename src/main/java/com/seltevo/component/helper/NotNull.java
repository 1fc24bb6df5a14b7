/*
 * Static presence checks chosen by the argument's declared type: null, zero numbers, empty strings
 * and empty lists, maps, arrays or JSON arrays count as absent.
 */
package com.seltevo.component.helper;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotNull {

    /**
     * 判断是否是NULL或空
     */
    public static boolean isNotNull(Integer t) {
        return (t != null && t != 0);
    }

    public static boolean isNotNull(Double t) {
        // Compares after unboxing, so 0.0 and -0.0 fail while NaN passes.
        return (t != null && 0 != t);
    }

    public static boolean isNotNull(Object t) {
        return (t != null && !"".equals(t));
    }

    public static boolean isNotNull(List<?> t) {
        return (t != null && t.size() > 0);
    }

    public static boolean isNotNull(Map<?, ?> t) {
        return (t != null && t.size() > 0);
    }

    public static boolean isNotNull(Object[] t) {
        return (t != null && t.length > 0);
    }

    public static boolean isNotNull(JSONArray t) {
        return (t != null && t.length() > 0);
    }

    public static boolean isNotNull(JSONObject t) {
        return (t != null && !"".equals(t));
    }

    public static boolean isNotNullAndNaN(Object t) {
        // An Integer 0 passed here counts as present, since only the Object rules apply; text
        // equal to NaN, such as Double.NaN, fails.
        return (isNotNull((Object) t) && !t.toString().equals("NaN"));
    }
}
