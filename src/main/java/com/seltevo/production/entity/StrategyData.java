/*
 * Plain public-field holders for linkage strategies, which DeviceRepository turns into request
 * JSON. A StrategyListParam goes out with getStrategyList, and a StrategyListResult comes back.
 * StrategyInfoParam is the single body type for add, update, delete, details and status change,
 * and details returns a StrategyInfo. The holders have no logic beyond five plain getters, so any
 * checks on type, status or time slots happen outside these classes.
 */
package com.seltevo.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动策略: 时间策略(strategyType 1)在周期的时段内执行, 条件策略(strategyType 2)在监测指标满足条件时执行;
 * 执行的是对所选控制设备的开始动作。
 */
public class StrategyData {

    /**
     * 策略列表查询
     */
    public static class StrategyListParam extends BaseSearch {
        /**
         * Primitive ints are always written to the JSON, so a page number or size that was never
         * set is sent as 0 rather than left out.
         */
        public int pageNo;
        public int pageSize;
        /**
         * This is a String here but an int in StrategyInfo; if it is left null, Gson drops the key
         * from the body entirely.
         */
        public String strategyType;    //1时间策略 2条件策略
    }

    public static class StrategyListResult {
        public int pageNo;
        public int total;
        /**
         * Starts as an empty list, so a result built in code can be iterated without a null check.
         */
        public List<StrategyInfo> list = new ArrayList<>();
    }

    /**
     * 策略
     */
    public static class StrategyInfo {
        /**
         * Integer rather than int, so a strategy with no id can hold null instead of 0.
         */
        public Integer id;
        public String guid;
        public String companyNo;
        public int farmId;
        public String farmName;
        public int sceneId;
        public String sceneName;
        public String strategyName;
        public int strategyType;    //1时间策略 2条件策略
        public String strategyTypeName;
        public String aioGuid;
        public String aioName;
        public String monitorId;    //监测设备id
        public String monitorName;    //监测设备名称
        public String monitorCategory;    //监测指标
        public String monitorCategoryName;
        public String conditionStartType;    //阈值触发条件
        public String conditionStartTypeName;
        public String conditionStartVal;    //阈值
        public String conditionEndType;
        public String conditionEndVal;
        public String executiveStartAction;    //开始动作
        public String executiveStartActionName;
        public String executiveEndAction;
        public String executiveTime;    //开始日期
        public String executiveEndTime;    //结束日期
        public String deviceIds;    //操作控制设备
        public String deviceNames;
        /**
         * cycle and cycleVal are ints, so when a value is missing they read as 0 rather than null.
         */
        public int cycle;    //周期
        public String cycleName;
        public int cycleVal;    //周期间隔
        /**
         * 执行时段, the JSON text of a TimeList array
         */
        public String timelist;
        /**
         * An int flag; only 1 carries the meaning in the trailing note, and 0 is what an unset
         * value reads as.
         */
        public int isCloseDevice;    //结束时是否关闭所有操作设备(1是)
        public String remark;
        public int status;    //1启用 2停用
        public String statusName;
        public String createDate;

        /**
         * These five getters return their fields unchanged; every other field is read directly.
         */
        public String getStrategyName() {
            return strategyName;
        }

        public String getExecutiveTime() {
            return executiveTime;
        }

        public String getExecutiveEndTime() {
            return executiveEndTime;
        }

        public String getDeviceNames() {
            return deviceNames;
        }

        public String getStatusName() {
            return statusName;
        }

        /**
         * 执行时段
         */
        public static class TimeList {
            public String beginTime;
            public String endTime;
        }
    }

    /**
     * 新增、修改、删除、启停策略
     */
    public static class StrategyInfoParam extends BaseSearch {
        /**
         * If id is left null it is left out of the body, so a request built without an id sends no
         * id key at all.
         */
        public Integer id;
        public String guid;
        public int farmId;
        public String farmName;
        public int sceneId;
        public String sceneName;
        public String strategyName;
        public String strategyType;
        public String strategyTypeName;
        public String aioGuid;
        public String aioName;
        public String monitorId;
        public String monitorName;
        public String monitorCategory;
        public String monitorCategoryName;
        public String conditionStartType;
        public String conditionStartVal;
        public String conditionEndType;
        public String conditionEndVal;
        public String executiveStartAction;
        public String executiveEndAction;
        public String executiveTime;
        public String executiveEndTime;
        public String deviceIds;
        public String deviceNames;
        public int cycle;
        public String cycleName;
        public int cycleVal;
        /**
         * timelist and timeList are separate fields with separate JSON keys, so both can go into
         * one body. The string is sent only when it is non-null. The list is sent as [] while it
         * is empty.
         */
        public String timelist;
        /**
         * The slots as picked; saveAio sends them as the JSON text timelist.
         */
        public List<StrategyInfo.TimeList> timeList = new ArrayList<>();
        public String remark;
        /**
         * status is a String here but an int in StrategyInfo, so it has to be converted when
         * values are copied between the two.
         */
        public String status;
    }
}
