package com.seltevo.component.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

//农场大院报警信息
public class FarmAlarmData {

    public static class FarmAlarmParam extends BaseSearch {
        public int pageNo;
        public int pageSize;
        public int farmId;
        public int sceneId;
        public String name;
    }

    /**
     * A non-static inner class: creating one with new needs an enclosing FarmAlarmData instance,
     * unlike the static FarmAlarmParam.
     */
    public class FarmAlarmResult {
        public int total;
        public List<AlarmInfo> list;

        public class AlarmInfo {
//            GUID 主键 唯一性码
//            ID 主键ID 唯一性码
//            NAME 报警名称
//            CONTENT 报警内容
//            REMARK 报警信息描述
//            ALARM_LEAVE 报警级别
//            STATUS 报警状态 (0未处理,1已处理)
//            CREATE_TIME 报警时间
//            HANDLE_TIME 处理时间
//            EQUIPMENT_NAME 报警设备
//            CHANNEL_NAME 报警源
            public String guid;
            public String id;
            public String name;
            public String content;
            public String remark;
            /**
             * Alarm level; the name keeps the ALARM_LEAVE spelling.
             */
            public int alarmLeave;
            public String statusName;
            /**
             * 0 means unhandled and 1 means handled; statusName is the display text for it.
             */
            public int status;
            public String createTime;
            public String handleTime;
            public String equipmentName;
            public String channelName;
        }
    }
}
