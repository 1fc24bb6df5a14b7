package com.seltevo.component.production.entity;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;

import java.util.List;

//农场设备控制记录
public class FarmControlData {


    public static class FarmControlParam extends BaseSearch {
        public int farmId;
        public int sceneId;
        public int pageNo;
        public int pageSize;
        public String name;
        public String sourceId;
        public String sourceName;
        public String controlType;//群控类型编号
        public String groupName;//群控类型名称
        /**
         * Codes 1 to 6 as listed. An int left unset stays 0, which matches no category.
         */
        public int controlCategory;//设备控制类型(1 水泵 2 灯 3 风扇 4 加热 5 电磁阀 6 增氧)
        public String[] controlCategoryArr;//设备控制类型(1 水泵 2 灯 3 风扇 4 加热 5 电磁阀 6 增氧)
        /**
         * The same codes as strings: the first array includes categories, this one excludes them.
         * Both are null by default.
         */
        public String[] notControlCategoryArr;//设备控制类型(1 水泵 2 灯 3 风扇 4 加热 5 电磁阀 6 增氧)
    }

    /**
     * This and the other result types here are non-static inner classes, so new needs an enclosing
     * FarmControlData instance.
     */
    public  class FarmControlResult {
        public int total;
        public List<CategoryInfo> list;
        public class CategoryInfo{
            public int controlCategory;   //类别Id
            public String controlCategoryName;     //类别名称
            /**
             * ControlCatgoryInfo is shared by both results and by FarmControlList.
             */
            public List<ControlCatgoryInfo> childList;

         }
    }

    public  class FarmControlGroupNameResult {
        public int total;
        public List<GroupControlInfo> list;
        public class GroupControlInfo{
            public int controlCategory;   //类别Id
            public String groupName;     //群组名称
            public  String imageServicePath;//图标位置
            public  String[] imageArr;//图标位置
            public List<ControlCatgoryInfo> childList;

        }
    }

    public class ControlCatgoryInfo {
//        GUID 主键 唯一性码
//        ID 主键ID 唯一性码
//        NAME 设备名称
//        MEASURE 设备编号
//        STATUS 设备状态(0停用,1启用)
//        LOCK_STATUS 锁状态(0关闭,1开启)
//        SWITCH_STATUS 开关状态(0关闭,1开启)
//        SWITCH_NAME 开关类型控制名称
//        SWITCH_TYPE 开关类型(0单开关,1三个开关)

        public String guid;
        public String id;
        public String name;
        public String measure;
        public String imageServicePath;
        public int status;
        /**
         * 0 means unlocked and 1 means locked.
         */
        public int lockStatus;//锁定状态 0不锁定 1 锁定
        public int switchStatus;//开关状态 0关闭  1 开启
        /**
         * 0 is a single switch and 1 is a triple switch.
         */
        public int switchType;
        public String switchName;
        public String lockName;
        public String channelName;
        /**
         * Starts as an empty array, so length checks need no null test unless null is assigned
         * later.
         */
        public String[] imageArr = new String[0];
    }

    /**
     * 设备控制
     */
    public static class FarmControlSwitchStatusParam extends BaseSearch {
        public String id;
        /**
         * Target switch state: 0 is off and 1 is on.
         */
        public int switchStatus;
    }

    /**
     * Cached form of FarmControlResult.
     */
    public class FarmControlRecordCache extends BaseJson<FarmControlResult> {
    }

    public class FarmControlList {
        public int total;
        public List<ControlCatgoryInfo> list;
    }

}
