/*
 * Central network settings: the server base URL and the API root built from it, header strings,
 * the success code that BaseJson compares against, the page size, a web page URL and a list of
 * category labels.
 */
package com.seltevo.component.comm;

public interface ApiConfig {
    public static final boolean LOG_DEBUG = true;

    public static final String APP_BASE_APP = "http://203.0.113.1:8003/";

    /**
     * Built by appending "api/v1/" to APP_BASE_APP, so the base has to keep its trailing slash.
     */
    public static final String APP_DOMAIN = APP_BASE_APP + "api/v1/";

    public static final String HEADER_API_CONTTYPE = "Content-Type:application/json;charset=UTF-8";
    public static final String HEADER_API_Authorization = "Authorization";

    public static final int RESULT_CODE = 1000;
    public static final String RequestSuccess = "200";
    public final static int pageSize = 10;

    public static final String webUrl = "http://203.0.113.2:8005/pages";


    public static final String[] unitArr = new String[]{"农事活动类型", "农事任务类型", "计量单位", "货品用途", "计量方式", "任务重要程度",
            "任务周期", "策略类型", "策略判断条件", "策略执行条件", "预警等级", "灾害预警类型",
            "土壤容重等级", "酸碱度等级", "微量元素等级", "土壤的CEC", "地力等级", "水体等级", "土壤养分等级", "土地划分分类", "排程计划类型"};


}
