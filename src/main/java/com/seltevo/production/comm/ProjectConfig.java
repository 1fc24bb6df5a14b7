/*
 * Holds process-wide settings: two instance strings, two static HashMaps from String keys to
 * ProductCategoryResult category nodes, and a static int flag that any caller can read or
 * overwrite.
 */
package com.seltevo.production.comm;

import com.seltevo.production.entity.ProductData;

import java.util.HashMap;
import java.util.Map;

public class ProjectConfig {

    public  String orcToken="";
    public  String deviceId="";

    /**
     * 临时选择的商品分类
     */
    public  static  Map<String,ProductData.ProductCategoryResult> tempSelectCategoryMap = new HashMap<>();

    /**
     * 保存一次选择的分类
     */
    public  static  Map<String,ProductData.ProductCategoryResult> tempSaveCategoryMap = new HashMap<>();

    /**
     * 判断点单界面进入哪一个逻辑
     */

    public static int orderMenuFalg = 0;
}
