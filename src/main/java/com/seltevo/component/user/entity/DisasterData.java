/*
 * Request and reply shapes for the disaster warning list fetched by getWarningList. The parameter
 * object is serialized whole by Gson, and the reply wraps a list of warning entries.
 */
package com.seltevo.component.user.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class DisasterData {

    public static class DisasterWarningParm extends BaseSearch {
      /**
       * Boxed, so an unset page number stays null and default Gson leaves the key out of the JSON
       * instead of sending 0.
       */
      public  Integer pageNo;
      public  Integer pageSize;
      public  String title;
      public  String status;
      public  String disasterType;
      public  String disasterLeavel ;
    }

    public static class DisasterWarningResult {

        public List<ListBean> list;


        public static class ListBean {

            public String id;
            public String title;
            public String content;
            public String areaId;
            public String areaName;
            /**
             * Type, level and status each come as an int code beside a matching Name string; when
             * a code key is missing from the JSON the int stays 0.
             */
            public int disasterType;
            public String disasterTypeName;
            public int disasterLeavel;
            public String disasterLeavelName;
            public String startTime;
            public String endTime;
            public String remark;
            public int createUserId;
            public String createUserName;
            public String guid;
            public int status;
            public String statusName;
            public String fileUrl;
            public String servicePath;
            public String companyNo;
            public String createTime;
        }
    }
}
