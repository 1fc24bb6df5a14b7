/*
 * Plain data holders for farm, scene and camera requests and responses, grouped as nested static
 * classes. Gson fills the public fields by name from the JSON that WeatherService returns, and
 * serializes VideoCareamParma into request bodies in WeatherRepository. FarmBaseResult and
 * FarmScrenceResult are the payload types used by getBaseList and getFarmScrence, each wrapping
 * its rows in a list field.
 */
package com.seltevo.weatherbureaucomponent.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class VideoData {

    public static class FarmBaseResult {

        /**
         * Gson fills this from the JSON "list" array. It stays null if the key is absent.
         */
        public List<ListBean> list;
        public static class ListBean {
            public String id;
            public String name;

        }
    }

    public static class FarmScrenceResult {
        public List<ListBean> list;
        /**
         * One scene row. The int fields become 0 when the JSON omits them.
         */
        public static class ListBean {

            public int voide;
            public String guid;
            public int sceneId;
            public String name;
            public int aquaticProductsArea;
            public int plantArea;
            public String productContent;
            public int farmId;
            public String address;
            public String longAndlat;
            public String regionCode;
            public String siteType;
            public int control;
            public int monitor;
            public String companyNo;
            public int creator;
            public String createTime;
            public String farmName;
            public String siteTypeName;
            public int status;
            public String statusName;
            public String imgUrl;
            public String chargePersonTel;
            public int breedArea;
            public String chargePerson;
        }
    }

    public static class VideoCareamList {
        public List<ListBean> list;
        /**
         * Every field is a String, including ids and status, so numeric JSON values arrive as
         * text.
         */
        public static class ListBean {

            public String id;
            public String creator;
            public String createTime;
            public String status;
            public String companyNo;
            public String guid;
            public String sceneId;
            public String deviceType;
            public String name;
            public String linkIp;
            public String devicePort;
            public String photoType;
            public String photoQuality;
            public String channelNo;
            public String loginUser;
            public String loginPwd;
            public String remark;
            public String photoTypeName;
            public String deviceTypeName;
            public String photoQualityName;
            public String statusName;
        }
    }

    /**
     * Request parameters sent as the body of getVideoList, getBaseList and getFarmScrence. The
     * fields come on top of those inherited from BaseSearch.
     */
    public static class VideoCareamParma extends BaseSearch {
        public String farmId;
        public String sceneId;
        /**
         * Boxed types let a field stay null. A default Gson leaves null fields out of the JSON,
         * whereas an int would always be sent, as 0 when unset.
         */
        public Integer pageNo;
        public Integer pageSize;
    }
}
