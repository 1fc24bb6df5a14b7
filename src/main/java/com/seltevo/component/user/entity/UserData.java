/*
 * Assorted user-module shapes for version checks, company settings, password change, counts, user
 * lists and camera locations. Each parameter class extends BaseSearch and is sent whole through
 * Gson; the reply classes are plain field holders.
 */
package com.seltevo.component.user.entity;

import com.seltevo.component.comm.BaseSearch;

import java.io.Serializable;
import java.util.List;

public class UserData {

    public static class LastVersionParam extends BaseSearch {
        public String packageName;
    }

    public static class VideoCareamParma extends BaseSearch {
        public String farmId;
        public String sceneId;
        /**
         * Boxed paging, so unset values are left out of the JSON rather than sent as 0.
         */
        public Integer pageNo;
        public Integer pageSize;
    }

    public static class CompanyConfigParam extends BaseSearch {
        public Integer id;
    }

    public static class CompanyConfig {
        public Integer id;//对应company的cofigId，取区域或权益的
        public String logo;
        public String banner;
        /**
         * Names mix snake_case and camelCase, and under default Gson naming renaming a field
         * changes the JSON key it maps to.
         */
        public String system_name;
        public String copyright;
        public String sys_support;
        public String company_no;
        public String name;
        public String company_tel;
        public String company_address;
        public String company_link;
        public String company_rqcode;
        public String company_rqcode_desc;
        public String officialWebsiteAddress;

        public String appVdieoImg;

        public Integer version;
        public String create_time;
        public Integer creator;
    }

    public static class UpdatePwdParam extends BaseSearch {
        public String password;
        public String newPwd;
        public String rePwd;

    }

    public static class CountResult {
        /**
         * Counts arrive as strings and must be parsed before any arithmetic.
         */
        public String sceneCount;//农场数量
        public String myexpertCount;//我的专家数量
        public String areaCount;//环境监测数量
    }

    public static class UserInfo {
        public Integer id;
        public String name;
        public String deptid;
        public String roleid;
        public String rytoken;
        public String avatar;
        public String phone;
        public String email;
        public String category;
        public String companyNo;
    }

    /**
     * Extends BaseSearch, so besides paging and the user list it also carries the base search
     * fields.
     */
    public static class UserListResult extends BaseSearch {
        public int total;
        public int pageNo;
        public int pageSize;
        public List<UserInfo> list;
    }

    public static class UserListParam extends BaseSearch {
        /**
         * Primitive ints, so both are always sent; an unset request goes out as pageNo 0 and
         * pageSize 0.
         */
        public int pageNo;
        public int pageSize;

    }


    public static class CameraLatResult {

        public List<ListBean> list;


        /**
         * Serializable, so an entry can be put into a Bundle or Intent extra as one object.
         */
        public static class ListBean implements Serializable {


            public String chargePerson;
            public String chargePersonTel;

            public String name;
            public String address;
            public String remark;
            public String imgUrl;
            public String productContent;

            /**
             * Holds both coordinates together in one string, and callers must split it themselves.
             */
            public String longAndlat;

            public String regionCode;
            public int status;
            public int aquaticProductsArea;
            public int creator;
            public int plantArea;
            public String createTime;
            public int farmId;
            public int breedArea;
            public String siteType;
            public String companyNo;

        }
    }
}
