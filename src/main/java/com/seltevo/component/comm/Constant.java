/*
 * Holds shared key strings, each equal to its own field name; SGY_LOGIN_INFO and
 * SGY_LOGIN_RESULT_INFO are the storage keys that CommDateGlobal uses for the login records.
 * Fields declared without final can be reassigned while the app runs, so anyone reading them gets
 * the current value, not a fixed one.
 */
package com.seltevo.component.comm;

public class Constant {

    /**
     * A mutable global flag that starts as false and is shared by every class that reads Constant.
     */
    public static boolean isCycle = false;
    public static String SGY_SELECT_ADV_FLAG = "SGY_SELECT_ADV_FLAG";
    public static String SGY_SELECT_MENU_FLAG = "SGY_SELECT_MENU_FLAG";
    public static String SGY_ISADD_WEATHER_MENU_FLAG = "SGY_ISADD_WEATHER_MENU_FLAG";

    public static String SGY_ISADD_PRODUCTION_MENU_FLAG = "SGY_ISADD_PRODUCTION_MENU_FLAG";

    public static String SGY_ISADD_MANAGER_MENU_FLAG = "SGY_ISADD_MANAGER_MENU_FLAG";

    public static String SGY_ISADD_SERVICE_MENU_FLAG = "SGY_ISADD_SERVICE_MENU_FLAG";

    /**
     * The keys from here through SGY_LOGIN_RESULT_INFO are final, unlike the flag keys above, so
     * their values stay fixed while the app runs.
     */
    public static final String SGY_ADDRESS_ISSAVE = "SGY_ADDRESS_ISSAVE";
    public static final String SGY_IS_DEFAULT = "SGY_IS_DEFAULT";
    public static final String SGY_IS_LOGIN_FRIST = "SGY_IS_LOGIN_FRIST";
    public static final String SGY_REMIND_PWD = "SGY_REMIND_PWD";
    public static final String SGY_LOGIN_INFO = "SGY_LOGIN_INFO";
    public static final String SGY_LOGIN_RESULT_INFO = "SGY_LOGIN_RESULT_INFO";

    /**
     * Several of the commented keys below carry the same labels as entries in ApiConfig.unitArr,
     * such as the soil bulk density, acidity and water grades.
     */
    public static String SGY_GLOBAL_USAGE_TYPE = "SGY_GLOBAL_USAGE_TYPE";
    public static String SGY_GLOBAL_METER_TYPE = "SGY_GLOBAL_METER_TYPE";
    public static String SGY_GLOBAL_UNIT = "SGY_GLOBAL_UNIT";
    public static String SGY_GLOBAL_OPERATIVE = "SGY_GLOBAL_OPERATIVE";
    public static String SGY_GLOBAL_MISSION = "SGY_GLOBAL_MISSION";
    public static String SGY_AFRIC_PAICHEN_TYPE_GRADE = "SGY_AFRIC_PAICHEN_TYPE_GRADE";
    //溯源类型
    public static String TRACE_CATEGORY_MARK = "TRACE_CATEGORY_MARK";
    //土壤容重等级
    public static String SGY_SOIL_BULK_DENSITY_GRADE = "SGY_SOIL_BULK_DENSITY_GRADE";
    //酸碱度等级
    public static String SGY_ACIDITY_ALKALINITY_GRADE = "SGY_ACIDITY_ALKALINITY_GRADE";
    //微量元素等级
    public static String SGY_TRACE_ELEMENTS_GRADE = "SGY_TRACE_ELEMENTS_GRADE";
    //土壤的CEC
    public static String SGY_SOIL_CEC_GRADE = "SGY_SOIL_CEC_GRADE";
    //水体等级
    public static String SGY_WATRT_LEVEL_GRADE = "SGY_WATRT_LEVEL_GRADE";
    public static String SGY_SOIL_TYPE_GRADE = "SGY_SOIL_TYPE_GRADE";
    //地力等级
    public static String SGY_CLASS_FERTILITY_GRADE = "SGY_CLASS_FERTILITY_GRADE";
    //土壤养分等级
    public static String SGY_SOIL_NUTRIENT_GRADE = "SGY_SOIL_NUTRIENT_GRADE";
    public static String SGY_GLOBAL_FARM_BASE = "SGY_GLOBAL_FARM_BASE";
    public static String SGY_GLOBAL_MYSELF_ACTIVE = "SGY_GLOBAL_MYSELF_ACTIVE";
    //任务周期类型
    public static String SGY_GLOBAL_TASK_CYCLE_TYPE = "SGY_GLOBAL_TASK_CYCLE_TYPE";
    //任务重要程度
    public static String SGY_GLOBAL_TASK_LEAVEL_TYPE = "SGY_GLOBAL_TASK_LEAVEL_TYPE";
    //策略类型
    public static String SGY_GLOBAL_UNIT_STRATRGY_TYPE = "SGY_GLOBAL_UNIT_STRATRGY_TYPE";
    //策略判断条件
    public static String SGY_GLOBAL_UNIT_STRATRGY_PDTJ = "SGY_GLOBAL_UNIT_STRATRGY_PDTJ";
    //策略执行条件
    public static String SGY_GLOBAL_UNIT_STRATRGY_ZXTJ = "SGY_GLOBAL_UNIT_STRATRGY_ZXTJ";
    //预警等级
    public static String SGY_GLOBAL_UNIT_STRATRGY_YJDJ = "SGY_GLOBAL_UNIT_STRATRGY_YJDJ";

    public static String SGY_GLOBAL_UNIT_STRATRGY_YJLX = "SGY_GLOBAL_UNIT_STRATRGY_YJLX";


}
