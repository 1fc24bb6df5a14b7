package com.seltevo.component.production.entity;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//某一某农场下的场景信息
public class FarmScreneData {

    /**
     * 返回  -场景的详情
     */
    public static class FarmSceneDetails {
//        createTime	string	创建时间
//        farmId	int	农场Id
//        farmName	string	农场名
//        sceneId	int	场景Id
//        name	string	场景名称
//        productContent	string	生产产品
//        address	string	场景地址
//        chargePerson	string	场景负责
//        chargePersonTel	string	场景负责电话
//        imgUrl	string	场景图片
//        status	int	状态(0停用,1启用)

        public int sceneId;
        public int status;
        public int farmId;
        public String farmName;
        public String name;
        public String productContent;
        public String address;
        public String chargePerson;
        public String chargePersonTel;
        public String imgUrl;
        public String remark;
        public String createTime;

    }
    //-------------场景树下拉 的查询实体开始

    /**
     * 获取当前农场下的场景列表信息
     */
    public static class FarmScreneParam extends BaseSearch {
        public String guid; //唯一标识
        public String id; //主键ID
        public String farmName; //农场名
        public String farmId; //农场ID
        public int pageNo;
        public int pageSize;
        public boolean isLoadingCache;
        public int status;
    }

    /**
     * 场景列表获取缓存
     */
    public class FarmScreneCache extends BaseJson<FarmScreneResult> {
    }

    public class FarmScreneResult {
        public int total;
        public int pageNo;
        public List<FarmScreneInfo> list;

        /**
         * Nested inside the non-static FarmScreneResult, so creating one with new needs a result
         * instance.
         */
        public class FarmScreneInfo {
            //            CONTROL控制数量,VOIDE视频 数量,MONITOR 监测数量
            public String companyNo;
            public int sceneId;
            public int farmId;
            public String farmName;
            public int status;
            /**
             * Device counts: voide for video, monitor for monitoring, control for control devices.
             */
            public int voide;
            public int monitor;
            public int control;
            public String name;
            public String productContent;
            public String address;
            public String chargePerson;
            public String chargePersonTel;
            public String imgUrl;
            public String remark;
            public String createTime;
            /**
             * Selection state for the list; starts false.
             */
            public boolean isSelect = false;

        }
    }


    /**
     * Serializable with no serialVersionUID, so Java computes the ID from the class shape. Adding
     * or removing a field makes earlier serialized forms unreadable. It has getPickerViewText but
     * does not implement IPickerViewData.
     */
    public static class FarmDictionaryResult implements Serializable {
        public String name;
        public String num;

        public boolean isChecked;

        public String getPickerViewText() {
            return this.name;
        }
    }

    public static class FarmDictionary {
//        companyNo	string	公司代码
//        dictNames	string	字典名称（往来单位性质：1供货商，2客户商，3往来单位）
//        name	string	-
//        userId	string	用户编号

        public String userId;//用户编号
        public String name;//
        public String companyNo;//公司代码
        /**
         * An array, so several kinds can be asked for at once: 1 supplier, 2 customer, 3 partner.
         */
        public String[] dictNames;//字典名称
    }


    /**
     * Every field is a String, numeric ones included. eventType is 1 to 3, importantLeavel is 0 to
     * 2 and cycle is "0" or "1". The suorceId spelling is part of the field name.
     */
    public static class FarmCalendarAdd {
        //        suorceId	string	来源编号（事件类型：1-种植 2-养殖 3-水产）
//        taskUserName	string	任务负责人名
//        beginTime	string	事件开始时间(00:00)
//        importantLeavel	int	重要级别（0：普通，1：重要，2:紧急）
//        taskId	string	任务ID
//        companyNo	string	公司代码
//        title	string	标题
//        createUserId	int	创建人ID
//        eventType	int	事件类型 1-种植 2-养殖 3-水产
//        beginDate	string	任务开始时间
//        endTime	string	事件结束时间(00:00)
//        userId	string	用户ID 创建人ID
//        todayDate	string	今天的日期
//        updateUserId	int	更新人ID
//        createUserName	int	创建人名
//        endDate	string	任务结束时间
//        sceneId	int	场景ID
//        farmId	int	农场ID
//        remark	string	事件备注
//        agendaId	string	日历Id ，修改的时候使用
//        cycle	int	重复(0不，1是每周)
//        updateUserName	string	修改人名字
//        cycleVal	string	星期天为1，周一为2.。。。。周六为(7)(多个使用逗号隔开)
//        timeList	json array 	其它时间段[{开始时间,结束时间}]

        // 添加事件需要传递的参数
        public String companyNo; //公司代码
        public String todayDate; //选择的日期
        public String title; //事件名称
        /**
         * Extra time spans beyond beginTime and endTime. It starts empty.
         */
        public List<TimeList> timeList = new ArrayList<>();

        public static class TimeList {
            public String beginTime;
            public String endTime;
        }

        public String createUserId; //创建人ID
        public String userId; //创建人ID
        public String suorceId; //来源编号
        public String sceneId; // 场景ID
        public String farmId;// 农场ID
        public String beginDate; // 任务开始时间
        public String endDate; // 任务结束时间
        public String eventType; // 事件类型
        public String taskId; // 任务ID
        public String createUserName; //创建人名
        public String updateUserId; // 更新人ID
        public String updateUserName;// 修改人名字
        public String taskContent; // 任务内容
        public String importantLeavel;
        /**
         * The header gives the form 00:00, for example "13:00" to "15:00".
         */
        public String beginTime; //时间规则：13点-15点
        public String endTime; //时间规则：13点-15点
        public String eventColor; // 任务颜色
        public String taskUserName; // 事件负责人
        public String remark; //  备注信息
        /**
         * Sunday is 1 through Saturday 7, comma-separated; Monday and Wednesday give "2,4". Used
         * when cycle is "1".
         */
        public String cycleVal; // 星期
        /**
         * Set only when editing an existing entry.
         */
        public String agendaId; // 日历ID 修改的时候使用
        public String cycle; // 重复(0不，1是每周)
        public String sourceName;// 来源名称
        public String taskType;// 任务类型
    }

    public static class FarmDelete {
//        companyNo	string	公司代码
//        agendaId	string	日历ID
//        type	int	操作的类型（1：操作全部 2:操作一个 3:操作一周）
//        userId	string	用户编号

        public String companyNo;
        public String agendaId;
        public String userId;
        /**
         * "1" applies to all occurrences, "2" to one, and "3" to one week.
         */
        public String type;
    }

    /**
     * 数据日历接口_获取数据日历列表数据接口
     */
    public static class FarmDataListResult {

        /**
         * Starts empty, so iterating is safe unless null is assigned later.
         */
        public List<mList> list = new ArrayList<>();

        /**
         * The class name starts lowercase; keep it as is wherever it is referenced.
         */
        public static class mList {

            //            createTime	string	创建时间
//            importantLeavel	int	重要级别（（0：普通，1：重要，2:紧急
//            statusName	string	状态名称
//            isRemind	int	是否提醒(1为提醒，0为不提醒)
//            remindType	int	提醒时间（1 提前半个月 2 提前1个月）
//            sceneName	string	场景名
//            importantLeavelName	string	重要程度名称
//            remark	string	备注
//            taskUserName	string	事件负责人名
//            sceneId	int	场景id
//            statusShowName	string	状态显示名称
//            taskContent	string	事件内容
//            farmId	int	农场Id
//            beginTime	string	开始时间
//            endTime	string	结束时间
//            agendaId	string	日历Id
//            eventColor	int	事件颜色
//            remindTime	string	提醒时间
//            eventType	int	事件类型
//            companyNo	string	公司代码
//            userId	string	当前登录用户ID
//            eventTypeName	string	事件类型名称
//            status	int	状态(0删除,1待审核，2已审核，3已任命)
//            farmName	string	农场名字

            public String companyNo; //公司代码
            public String taskId;
            public String importantLeavel;
            public String eventColor;
            public String createTime;
            /**
             * Codes as strings: 0 deleted, 1 pending review, 2 reviewed, 3 appointed.
             */
            public String status;


            public String userId;
            public String remindTime;
            public String remark; //备注
            public String agendaId;
            public String statusShowName;
            public String statusName;
            /**
             * isRemind is "1" or "0". remindType is "1" for half a month ahead and "2" for one
             * month ahead.
             */
            public String isRemind;
            public String importantLeavelName;
            public String remindType;
            public String taskUserName;
            public String sceneId;
            public String sceneName;
            public String taskContent;
            public String farmId;
            public String farmName;
            public String title;
            public String beginTime;
            public String todayDate;
            public String endTime;
            public String eventType;
            public String eventTypeName;
        }

    }


    public static class FarmDataList {
//        userId	string	当前登录用户ID
//        companyNo	string	公司代码（传当前用户所在公司的代码）
//        eventType	string	事件类型（1种植 2养殖 3水产）
//        pageNo	string	页码
//        pageSize	string	每页显示条数
//        title	string	事件标题
//        todayDate	string	当前时间

        public String companyNo; //公司代码
        public String todayDate; //选择的日期
        public String title; //事件名称
        /**
         * Paging is String here but int in FarmFeedbackList.
         */
        public String pageNo;
        public String pageSize;
        public String eventType;
        public String userId;
    }
    /**
     * Unlike FarmDataList and FarmMonthEvent, this extends BaseSearch.
     */
    public static class FarmFeedbackList extends BaseSearch {

        public int pageNo;
        public int pageSize;
        public String agendaId;
        public String farmId;
        public String beginTime;
        public String sceneId;
        public String sourceId;
        public String endTime;
        public String eventType;
    }

    public static class FarmFeedbackListResult {

        public int pageNo;
        public int pageSize;
        /**
         * Starts empty; the paging fields sit beside the list.
         */
        public List<FarmList> list = new ArrayList<>();

        public static class FarmList {

            public String createUserId;
            public String createUserName;
            public String companyNo;
            public String farmId;
            public String farmName;
            public String sceneId;
            public String sceneName;
            public String eventType;
            public String eventTypeName;
            public String agendaId;
            public String taskId;
            public String taskTypeName;
            public String feedbackId;
            public String content;
            public String imgUrl;
            public String remark;
            public String servicePath;
            public String createTime;
        }
    }

    /**
     * 获取近两周的的事件
     */
    public static class FarmMonthEvent {
//        startDate	string	开始时间
//        endDate	string	结束时间
//        userId	string	当前登录用户Id
//        companyNo	string	当前登录用户所在公司代码
//        eventType	int	事件类型（1种植 2养殖 3水产）
//        pageNo	string	页码
//        title	string	事件标题
//        pageSize	string	每页显示条数

        public String endDate; //结束时间
        public String startDate; //开始时间
        public String pageNo;
        public String pageSize;
        public String title;
        public String eventType;
        public String companyNo; //公司代码
        public String userId;
    }

    public static class FarmAddResult {
        /**
         * Boxed id; it can be null, so check before unboxing.
         */
        public Integer id;
    }

    public static class MonthEventrResult {
        public int total;
        public String today;
    }
}
