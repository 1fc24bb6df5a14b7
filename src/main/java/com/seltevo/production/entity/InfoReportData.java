package com.seltevo.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

/**
 * Request and response shapes for information reports.
 */
public class InfoReportData {


    /**
     * name :王某某
     * beginTime : 2019-01-01
     * endTime : 2019-12-01
     * catld : 1
     * createUserld : 0
     * page : 1
     * pageSize : 10
     * status : 1
     */



    public static class InfoReportParm extends BaseSearch{

        public String name;
        public String beginTime;
        public String endTime;
        public String catld;
        public  String createUserld;
        /**
         * page and pageSize are boxed and stay null when unset.
         */
        public Integer page;
        public  Integer pageSize;
        public String status;
    }

    /**
     * Changes only the status of one report; the sample sets status 2.
     */
    public static class  InfoReportEditParm extends BaseSearch{

        /**
         * id :
         * status : 2
         */

        public String id;
        public String status;
    }


    public static class  InfoReportAddParm extends BaseSearch{


        /**
         * address : 房山区良乡镇
         * brief : 苹果大丰收
         * catId : 5
         * catName : 苹果
         * content : 实灾办算广起眼观按，</p><p>安采那意织又构级，</p><p>矿作节花样口美。</p><p>图大华达很花成，</p><p>很点叫根口人单斯，</p><p>才家热团族热问解，</p><p>气它次就到间状越。</p><p>见却非林却次边，</p><p>队从高易川前战东，</p><p>走话报她观还按省。</p>
         * cover : 1.jpg,2.jpg,3.jpg
         * id : 112
         * name : 丰收季
         * productScale : 30
         * productScaleUnit : 亩
         * productWeight : 3
         * productWeightUnit : kg
         * ptime : 2019-09-28 15:57:23
         */

        public String address;
        public String brief;
        public String catId;
        public String catName;
        public String content;
        /**
         * cover is a comma-separated list of file names; 1.jpg,2.jpg,3.jpg means three images.
         */
        public String cover;
        public String id;
        public String latitude;
        public String longitude;
        public String name;
        /**
         * Scale and weight are strings paired with separate unit strings, e.g. 30 with 亩 and 3
         * with kg.
         */
        public String productScale;
        public String productScaleUnit;
        public String productWeight;
        public String productWeightUnit;
        public String ptime;
        public String addType;
    }


    /**
     * Wraps the report list. Each ListBean carries the add-body fields plus server-set ones such
     * as createDate, statusName and servicePath.
     */
    public static class InfoReportResult {


        /**
         * id: 1200516772
         * companyNo: '102'
         * type: 0
         * name: '李某的帖子'
         * status: ''
         * sort: null
         * catId: 1
         * createUserId: 0
         * createUserName: ''
         * createDate: ''
         * updateDate: ''
         * updateUserId: null
         * updateUserName: ''
         * brief: '哈哈哈'
         * content: '123'
         * cover: '1.jpg,2.jpg,3.jpg'
         * ptime: '2019-01-01'
         * productWeight: 9
         * productWeightUnit: 'kg'
         * productScale: 5
         * productScaleUnit: '亩'
         * address: '哈尔滨'
         * latitude: 14
         * longitude: 12
         * isPub: 0
         */

        public List<ListBean> list;


        public static class ListBean {
            /**
             * address : 北京房山区良乡镇
             * brief : 苹果大丰收
             * catId : 5
             * catName : 苹果
             * companyNo : 111
             * content : 实灾办算广起眼观按，</p><p>安采那意织又构级，</p><p>矿作节花样口美。</p><p>图大华达很花成，</p><p>很点叫根口人单斯，</p><p>才家热团族热问解，</p><p>气它次就到间状越。</p><p>见却非林却次边，</p><p>队从高易川前战东，</p><p>走话报她观还按省。</p>
             * cover : 1.jpg,2.jpg,3.jpg
             * createDate : 2019-11-06 15:15:03
             * createUserId : 0
             * createUserName : 用户6
             * id : 1
             * isPub : 1
             * latitude : 39.92999
             * longitude : 116.41401
             * name : 大丰收
             * productScale : 30
             * productScaleUnit : 亩
             * productWeight : 3
             * productWeightUnit : kg
             * ptime : 2019-01-01
             * sort : 0
             * status : 1
             * statusName : 正常
             * type : 0
             * updateDate : 2019-11-06 15:15:03
             */

            public String address;
            public String brief;
            public int catId;
            public String catName;
            public String companyNo;
            public String content;
            public String cover;
            public String createDate;
            public int createUserId;
            public String createUserName;
            public String createUserPhone;
            public String id;
            public int isPub;
            /**
             * Coordinates are doubles here but strings in InfoReportAddParm.
             */
            public double latitude;
            public double longitude;
            public String name;
            public String productScale;
            public String productScaleUnit;
            public String productWeight;
            public String productWeightUnit;
            public String ptime;
            public String servicePath;
            public int sort;
            public String status;
            public String statusName;
            public int type;
            public String updateDate;
        }


    }

}
