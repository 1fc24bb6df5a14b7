/*
 * Request and reply holders for disaster reports, disaster warnings, report categories and the
 * area list. The Parm classes hold search filters or new-record fields, mostly as String with
 * Integer paging, and most extend BaseSearch. The Result classes mirror the replies ManagerService
 * declares, and the same key often has different Java types from class to class, such as id as
 * String or int, or coordinates as String or double. AreaResult.ListBean alone is Serializable.
 */
package com.seltevo.managercomponent.entity;

import com.seltevo.component.comm.BaseSearch;

import java.io.Serializable;
import java.util.List;

public class DisasterData {
    /**
     * Fields for a new warning; level, type, times and area all travel as Strings.
     */
    public static class AddDisasterWarningParm extends BaseSearch {
        /**
         * Key spelled disasterLeavel as it stands, the same in the result classes.
         */
        public String disasterLeavel;
        public String disasterType;
        public String title;
        public String content;
        public String startTime;
        public String endTime;
        public String areaId;
        public String areaName;
        public String fileUrl;
        public String remark;
    }

    /**
     * Warning search filters; paging uses pageNo here instead of the page field other search
     * classes use.
     */
    public static class DisasterWarningParm extends BaseSearch {
        public String disasterType;//灾情类型
        public String disasterLeavel;//灾情级别
        public String title;//标题
        public Integer pageSize;
        public Integer pageNo;
        public String status;//0初始化，10预警，20解除预警，回传 status=1, 默认查询0，10，20

    }

    public static class DisasterWarningResult {

        public List<ListBean> list;

        /**
         * One warning row; level and type are ints with matching Name fields for display.
         */
        public static class ListBean {
            public String id;
            public String companyNo;
            /**
             * Read as int although the search and add classes send it as String.
             */
            public int disasterLeavel;
            public String disasterLeavelName;
            public int disasterType;
            public String disasterTypeName;
            public String title;
            public String content;
            public String startTime;
            public String endTime;
            public String areaId;
            public String areaName;
            public String fileUrl;
            public String remark;
            public int status;
            public String statusName;
            public int createUserId;
            public String createUserName;
            public String createTime;
            public String guid;
            public String servicePath;
        }
    }

    /**
     * Single-warning reply; id is an int here, while the list row reads id as a String.
     */
    public static class WarningDetail {

        public int id;
        public String companyNo;
        public int disasterLeavel;
        public String disasterLeavelName;
        public int disasterType;
        public String disasterTypeName;
        public String title;
        public String content;
        public String startTime;
        public String endTime;
        public String areaId;
        public String areaName;
        public String fileUrl;
        public int status;
        public String statusName;
        public int createUserId;
        public String createUserName;
        public String createTime;
        public String guid;
        public String servicePath;
    }

    /**
     * Area paging only; unlike the other request classes it does not extend BaseSearch.
     */
    public static class AreaParm {
        public Integer page;
        public Integer pageSize;

    }


    /**
     * Filters for the disaster category list.
     */
    public static class DisasterTypeParm extends BaseSearch {
        /**
         * name : 分类名称
         * pId : 上级分类ID
         */

        public String name;
        /**
         * The request uses pId as a String, while DisasterTypeResult.ListBean reads pid as a long.
         */
        public String pId;
        /**
         * Boxed paging values may stay null when no paging is wanted.
         */
        public Integer page;
        public Integer pageSize;
        public String status;//状态,REPORTCAT_STATUS
    }

    /**
     * Lookup by report id, with an optional status.
     */
    public static class DisasterDetailParm extends BaseSearch {
        public String id;
        public String status;
    }

    /**
     * Report search filters; beginTime and endTime bound a time range as Strings.
     */
    public static class DisasterListParm extends BaseSearch {
        public String name;
        public String catId;
        //0:禁用1:已审核，3审核中4：草稿
        public String status;
        public String createUserId;
        public String beginTime;
        public String endTime;
        public Integer page;
        public Integer pageSize;

    }

    /**
     * Report detail reply; every field other than id is a String, including coordinates and
     * status.
     */
    public static class DetailResult {
        public int id;
        public String name;
        public String companyNo;
        public String catId;
        public String catName;
        public String brief;
        public String content;
        /**
         * cover and coverUrl are kept as separate keys.
         */
        public String cover;
        public String coverUrl;
        public String type;
        public String status;
        public String isPub;
        public String sort;
        public String latitude;
        public String longitude;
        public String address;
        public String ptime;
        public String productId;
        public String upSize;
        public String userId;
        public String createDate;
        public String createUserId;
        public String createUserName;
        public String createUserPhone;
        public String updateDate;
        public String updateUserId;
        public String servicePath;
    }

    public static class DisasterListResult {

        public List<ListBean> list;

        /**
         * One report row; types differ from DetailResult, such as catId as long and coordinates as
         * double.
         */
        public static class ListBean {

            public String id;
            public String servicePath;
            public String name;
            public String companyNo;
            /**
             * long here, while DetailResult and the request classes hold catId as a String.
             */
            public long catId;
            public String brief;
            public String cover;
            public int type;
            public String status;
            public int isPub;
            public int sort;
            /**
             * Coordinates arrive as doubles in the list and as Strings in DetailResult.
             */
            public double latitude;
            public double longitude;
            public String createDate;
            public int createUserId;
            public String updateDate;
            public String content;
            public String address;
            public String ptime;
            public String createUserName;
            public String createUserPhone;
            public String catName;
            public String statusName;
        }
    }

    /**
     * Fields for a new report; coordinates go out as Strings.
     */
    public static class DisasterAddParm extends BaseSearch {
        public String name;
        public String cover;
        public String catId;
        public String brief;
        public String content;
        public String latitude;
        public String longitude;
        public String address;
        public String ptime;
        public String productId;
    }

    public static class DisasterTypeResult {

        public List<ListBean> list;

        /**
         * One category node; pid is its parent id and pids holds the ancestor chain as a single
         * String.
         */
        public static class ListBean {

            public String id;
            public String name;
            public long pid;
            public String pids;
            public int type;
            public int sort;
            public int status;
            public String statusName;
            public String companyNo;
            public long createUserId;
            public String createDate;
        }
    }

    public static class AreaResult {
        public List<ListBean> list;

        /**
         * Serializable so an area can go into an Intent or Bundle extra; every field is a String,
         * so the whole object serializes.
         */
        public static class ListBean implements Serializable{
            public String id;
            public String parentId;
            public String name;
            public String zipCode;
            public String cityCode;
            public String levelType;
            public String remarks;
            public String mergerName;
            public String mergerShortName;
            public String shortName;
            public String firstChar;
            public String jianpin;
            public String pinyin;
            public String lng;
            public String lat;
        }
    }
}
