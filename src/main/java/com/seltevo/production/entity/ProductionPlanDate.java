package com.seltevo.production.entity;

import com.seltevo.component.comm.BaseSearch;

/**
 *   生产计划数据
 *
 */
public class ProductionPlanDate {

    /**
     * Full plan record. farmId and sceneId are primitive ints and read 0 when unset, while id,
     * productId, status and the user ids are boxed and may be null.
     */
    public static class SysEventProductionPlan extends BaseSearch{

        /**
         *  计划 ID
         */
        public Integer id;
        /**
         * 计划标题
         */
        public String title;

        /**
         * 计划类型
         */
        public String planType;

        /**
         * 开始日期
         */
        public String beginDate;


        /**
         * 结束日期
         */
        public String endDate;

        /**
         * 种植地块
         */
        public String farmName;

        public int farmId;

        public int sceneId;

        /**
         * 种植场景
         */
        public String sceneName;

        public Integer productId;

        /**
         * 生产产品
         */
        public String productName;

        /**
         * 备注
         */
        public String remark;

        /**
         * 计划内容
         */
        public String planContent;

        /**
         * 状态（1：正常；0：停用）
         */
        public Integer status;
        // companyNo is BaseSearch's: a second field of that name here would stop Gson writing the plan.

        /**
         * 创建者
         */
        public Integer createUserId;

        public String createUserName;

        public String createTime;

        /**
         * 更新时间
         */
        public String updateTime;

        /**
         * 更新者
         */
        public Integer updateUserId;

        public String updateUserName;
    }
}
