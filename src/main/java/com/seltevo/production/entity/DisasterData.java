/*
 * Defines the data for disaster reports: categories, report lists, single-report details and
 * new-report forms. Each Parm class extends BaseSearch and holds values sent out, and each Result
 * class holds what comes back, with the two list results wrapping their rows in a nested ListBean.
 * DisasterTypeResult.ListBean implements IPickerViewData, so category rows can back an
 * Android-PickerView picker that shows each row's name. Apart from that one getter, no class here
 * has behaviour.
 */
package com.seltevo.production.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class DisasterData {


    /**
     * page and pageSize are Integer rather than int, so leaving them unset gives null, not 0; pid
     * is a String, which holds a 19-digit id without any rounding.
     */
    public static class DisasterTypeParm extends BaseSearch{

        /**
         * name :
         * page : 1
         * pageSize : 10
         * pid : 1489224550381346817
         * status : 1
         */

        public String name;
        public Integer page;
        public  Integer pageSize;
        public String pid;
        public String status;
    }

    public static class DisasterTypeResult {
        /**
         * list : [{"id":"1489224647918215170","name":"水灾","status":1,"sort":1,"companyNo":"123","createDate":"2019-09-26 15:57:53","updateDate":"2019-09-26 15:57:53","createUserId":1488321366771642400,"statusName":"正常","pid":1489224550381346800,"pids":"1489224550381346817"}]
         */

        public List<ListBean> list;

        /**
         * Implements IPickerViewData so a list of these rows can be handed straight to a picker as
         * its options.
         */
        public static class ListBean implements IPickerViewData {
            /**
             * id : 1489224647918215170
             * name : 水灾
             * status : 1
             * sort : 1
             * companyNo : 123
             * createDate : 2019-09-26 15:57:53
             * updateDate : 2019-09-26 15:57:53
             * createUserId : 1488321366771642400
             * statusName : 正常
             * pid : 1489224550381346800
             * pids : 1489224550381346817
             */

            public String id;
            public String name;
            public int status;
            public int sort;
            public String companyNo;
            public String createDate;
            public String updateDate;
            /**
             * createUserId and pid are long because sample values such as 1488321366771642400 are
             * far beyond the int maximum of 2147483647.
             */
            public long createUserId;
            public String statusName;
            public long pid;
            /**
             * pids is a String and keeps the exact 1489224550381346817 from the sample, while the
             * numeric pid in the same sample reads 1489224550381346800, so the two forms can
             * differ in their last digits.
             */
            public String pids;

            @Override
            public String getPickerViewText() {
                // Returns name as it is, so a row with a null name gives the picker a null label.
                return  name;
            }
        }
    }

    /**
     * Full record for one report. Every field is a String except id, which is an int, so
     * numeric-looking values such as catId, isPub, status and sort are compared as text.
     */
    public static class DetailResult {

        /**
         * address : 北京房山区良乡镇
         * brief : 水灾发生
         * catId : 1489224647918215170
         * catName : 水灾
         * companyNo : 123
         * content : 实灾办算广起眼观按，</p><p>安采那意织又构级，</p><p>矿作节花样口美。</p><p>图大华达很花成，</p><p>很点叫根口人单斯，</p><p>才家热团族热问解，</p><p>气它次就到间状越。</p><p>见却非林却次边，</p><p>队从高易川前战东，</p><p>走话报她观还按省。</p>
         * cover : palmToday.jpg
         * createDate : 2019-09-27 14:10:05
         * createUserId : 0
         * createUserName : 无名称-0
         * id : 4
         * isPub : 1
         * name : 防旱避暑助民生
         * ptime : 2019-09-26 16:24:24
         * status : 1
         * type : 0
         * updateDate : 2019-09-27 14:10:05
         */

        public String address;
        public String brief;
        public String catId;
        public String catName;
        public String companyNo;
        /**
         * content carries HTML markup, as the paragraph tags in the sample show.
         */
        public String content;
        public int id;
        /**
         * cover is a bare file name in the sample; coverUrl and servicePath sit beside it as
         * separate fields.
         */
        public String cover;
        public String coverUrl;
        public String createDate;
        public String createUserId;
        public String createUserName;
        public String createUserPhone;
        public String isPub;
        public String name;
        /**
         * latitude and longitude are Strings here but doubles in DisasterListResult.ListBean, so
         * moving a position between the two needs parsing or formatting.
         */
        public String latitude;
        public String longitude;
        public String productId;
        public String ptime;
        public String servicePath;
        public String status;
        public String sort;
        public String type;
        public String updateDate;
        public String updateUserId;
        public String upSize;
        public String userId;
    }

    public static class DisasterDetailParm extends BaseSearch{

        /**
         * id : 4
         * status : 1
         */

        public String id;
        public String status;
    }


    /**
     * Form for a new report, with no id, status or company field. Its sample catId,
     * 1489224647918215170, is the same value as the id of the sample DisasterTypeResult row, so
     * catId takes a category row's String id.
     */
    public static class DisasterAddParm extends  BaseSearch{

        /**
         * address : 北京房山区良乡镇
         * brief : 水灾发生
         * catId : 1489224647918215170
         * content : 实灾办算广起眼观按，</p><p>安采那意织又构级，</p><p>矿作节花样口美。</p><p>图大华达很花成，</p><p>很点叫根口人单斯，</p><p>才家热团族热问解，</p><p>气它次就到间状越。</p><p>见却非林却次边，</p><p>队从高易川前战东，</p><p>走话报她观还按省。</p>
         * cover : palmToday.jpg
         * name : 防旱避暑助民生
         * ptime : 2019-09-26 16:24:24
         */

        public String address;
        public String brief;
        public String catId;
        public String content;
        public String cover;
        public String name;
        /**
         * latitude and longitude are Strings here, as in DetailResult.
         */
        public String latitude;
        public String longitude;
        public String productId;
        public String ptime;
    }

    /**
     * beginTime and endTime are date-only strings in the sample. catId and createUserId are
     * Strings here although the list rows return them as long and int.
     */
    public static class DisasterListParm  extends BaseSearch{

        /**
         * beginTime : 2019-01-01
         * catId : 1489224647918215170
         * createUserId : 0
         * endTime : 2019-12-01
         * name : 防旱
         * status : 1
         * page : 1
         * pageSize : 10
         */

        public String beginTime;
        public String catId;
        public String createUserId;
        public String endTime;
        public String name;
        public String status;
        /**
         * page and pageSize are nullable Integers, as in DisasterTypeParm.
         */
        public Integer page;
        public  Integer pageSize;
    }

    public static class DisasterListResult {

        /**
         * list : [{"id":4,"address":"北京房山区良乡镇","brief":"水灾发生","catId":1489224647918215170,"companyNo":"123","content":"实灾办算广起眼观按，</p><p>安采那意织又构级，</p><p>矿作节花样口美。</p><p>图大华达很花成，</p><p>很点叫根口人单斯，</p><p>才家热团族热问解，</p><p>气它次就到间状越。</p><p>见却非林却次边，</p><p>队从高易川前战东，</p><p>走话报她观还按省。</p>","cover":"palmToday.jpg","createDate":"2019-09-27 14:10:05","createUserId":0,"createUserName":"无名称-0","isPub":1,"latitude":39.88552,"longitude":116.23876,"name":"防旱避暑助民生","ptime":"2019-09-26 16:24:24","sort":0,"status":"1","statusName":"正常","type":0,"updateDate":"2019-09-27 14:10:05"}]
         */

        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 4
             * address : 北京房山区良乡镇
             * brief : 水灾发生
             * catId : 1489224647918215170
             * companyNo : 123
             * content : 实灾办算广起眼观按，</p><p>安采那意织又构级，</p><p>矿作节花样口美。</p><p>图大华达很花成，</p><p>很点叫根口人单斯，</p><p>才家热团族热问解，</p><p>气它次就到间状越。</p><p>见却非林却次边，</p><p>队从高易川前战东，</p><p>走话报她观还按省。</p>
             * cover : palmToday.jpg
             * createDate : 2019-09-27 14:10:05
             * createUserId : 0
             * createUserName : 无名称-0
             * isPub : 1
             * latitude : 39.88552
             * longitude : 116.23876
             * name : 防旱避暑助民生
             * ptime : 2019-09-26 16:24:24
             * sort : 0
             * status : 1
             * statusName : 正常
             * type : 0
             * updateDate : 2019-09-27 14:10:05
             */

            public String id;
            public String address;
            public String brief;
            /**
             * catId is long here, wide enough for 19-digit category ids, while DetailResult keeps
             * catId as a String.
             */
            public long catId;
            public String companyNo;
            public String content;
            public String cover;
            public String createDate;
            public int createUserId;
            public String createUserName;
            public String createUserPhone;
            public int isPub;
            /**
             * Coordinates are doubles here, 39.88552 and 116.23876 in the sample, unlike the
             * String coordinates in DetailResult and DisasterAddParm.
             */
            public double latitude;
            public double longitude;
            public String name;
            public String ptime;
            public String servicePath;
            public int sort;
            /**
             * status is a String while isPub, sort and type are ints; statusName carries the
             * display label for status.
             */
            public String status;
            public String statusName;
            public int type;
            public String updateDate;
        }
    }

}
