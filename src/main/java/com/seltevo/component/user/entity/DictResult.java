/*
 * Named dictionary group whose children are picker options; getArrUnit returns a list of these
 * groups.
 */
package com.seltevo.component.user.entity;

import android.xdzs.com.customview.entity.OptionPickerData;

import java.util.List;

public class DictResult {

    public static class DictListResult {

        public String name;
        public List<OptionPickerData.CommonData> childList;
    }
}
