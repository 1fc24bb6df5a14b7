/*
 * Shapes for products, product categories and production plans. getCategoryParam and
 * ProductCategoryParam carry paging and filters out, and ProductResult brings back a page of
 * ProductList rows along with total and totalPage. AddProductPlanParam, ProductPlanListParam and
 * ProductPlanResult cover plan forms and plan lists, and UpdateStatusParam pairs an id with a
 * status. ProductCategoryResult nests through children to form a category tree whose nodes can
 * back an Android-PickerView picker and carry a local isSelect flag; ProjectConfig keeps static
 * maps of these nodes.
 */
package com.seltevo.production.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class ProductData {
    /**
     * Uses pageNo, not page, for the page number, and keeps both paging values as nullable
     * Integers.
     */
    public static class getCategoryParam extends BaseSearch{
        public Integer pageNo;
        public  Integer pageSize;
        public String createUserId;
        /**
         * status and createUserId are Strings here, so numeric values must be passed as text.
         */
        public String status;
        public String title;
    }

    /**
     * Both fields are Strings, while ProductList.status is an Integer, so a row's status must be
     * turned into text before it goes here.
     */
    public static class UpdateStatusParam extends BaseSearch{
        public String id;
        public String status;
    }

    public static class ProductResult {

        /**
         * list : [{"id":1,"productId":54818,"barcode":77,"productCode":"333wq","productName":"qqqq","shortName":"qq","cost_price":"22","price":"3","unit":"2","explains":"仅在指定时段使用,订单周日(不含)之前可以使用,仅在指定时段使用,订单周日(不含)之前可以使用","typeId":1,"typeName":"132132","usageType":"02","usageTypeName":"生产资料","pinyin":"MQ","meterType":"0","lossWeight":"","frontHour":"0.0","gift":0,"isGift":"","isSell":"","isInvoice":0,"invoiceType":0,"invoiceTax":"2","isPackage":"01","isProcessing":"","processingPrice":"","specification":"","masterId":"","addImg":0,"tagSize":"0","isShelf":"","onShelfTime":"","offShelfTime":"","promotionBeginTime":"","promotionEndTime":"","promotionPrice":"","createTime":"2019-12-11 15:31:34","createUserId":0,"promotionInventory":"","ordersCount":0,"syncWeixin":0,"precautions":"","storeCountLimit":"","groupCountLimit":"","dayCountLimit":"","cookType":0,"cookUnit":1,"usageId":48,"warrantyPeriod":"","title":"商品1","createUserName":"系统管理员","modifiedUserId":0,"status":0,"companyNo":"101"},{"id":2,"productId":48318,"barcode":222,"productCode":"33","productName":"SJX","shortName":"SJX","cost_price":"0.1","price":"0.1","unit":"","explains":"211","typeId":8,"typeName":"12","usageType":"01","usageTypeName":"商品","pinyin":"SJX","meterType":"0","lossWeight":"","frontHour":"","gift":0,"isGift":"01","isSell":"01","isInvoice":0,"invoiceType":0,"invoiceTax":"","isPackage":"02","isProcessing":"01","processingPrice":"2.9","specification":"","masterId":"","addImg":0,"tagSize":"0","isShelf":"","onShelfTime":"","offShelfTime":"","promotionBeginTime":"","promotionEndTime":"","promotionPrice":"","createTime":"2019-12-12 14:10:59","createUserId":0,"promotionInventory":"","ordersCount":0,"syncWeixin":0,"precautions":"","storeCountLimit":"","groupCountLimit":"","dayCountLimit":"","cookType":0,"cookUnit":1,"usageId":94,"warrantyPeriod":"","title":"SJX","createUserName":"系统管理员","modifiedUserId":0,"status":0,"companyNo":"101"},{"id":62,"productId":33238,"barcode":123123,"productCode":"312312","productName":"111darcisi","shortName":"as","cost_price":"123","price":"123","unit":"12","explains":"仅在指定时段使用,订单周日(不含)之前可以使用,仅在指定时段使用,订单周日(不含)之前可以使用","typeId":10,"typeName":"56","usageType":"02","usageTypeName":"生产资料","pinyin":"ASM","meterType":"0","lossWeight":"","frontHour":"","gift":0,"isGift":"01","isSell":"02","isInvoice":0,"invoiceType":0,"invoiceTax":"2","isPackage":"02","isProcessing":"01","processingPrice":"132","specification":"","masterId":"","addImg":0,"tagSize":"0","isShelf":"01","onShelfTime":"2019-12-11 15:02:25","offShelfTime":"","promotionBeginTime":"","promotionEndTime":"","promotionPrice":"","createTime":"2019-12-11 14:15:36","createUserId":0,"promotionInventory":"20","ordersCount":30,"syncWeixin":0,"precautions":"","storeCountLimit":"","groupCountLimit":"","dayCountLimit":"","cookType":1,"cookUnit":2,"usageId":30,"warrantyPeriod":"","title":"商品2","createUserName":"系统管理员","modifiedUserId":0,"status":0,"companyNo":"101"},{"id":63,"productId":80482,"barcode":1234,"productCode":"1242313","productName":"弟弟","shortName":"dd","cost_price":"111","price":"112","unit":"农资业务-000001","explains":"不能使用,不能领取","typeId":2,"typeName":"123","usageType":"01","usageTypeName":"商品","pinyin":"DD","meterType":"0","lossWeight":"","frontHour":"","gift":0,"isGift":"01","isSell":"01","isInvoice":0,"invoiceType":0,"invoiceTax":"","isPackage":"01","isProcessing":"01","processingPrice":"113","specification":"","masterId":"","addImg":0,"tagSize":"0","isShelf":"02","onShelfTime":"","offShelfTime":"","promotionBeginTime":"","promotionEndTime":"","promotionPrice":"","createTime":"2019-12-11 14:16:09","createUserId":0,"promotionInventory":"","ordersCount":11,"syncWeixin":0,"precautions":"","storeCountLimit":"","groupCountLimit":"","dayCountLimit":"","cookType":0,"cookUnit":1,"usageId":14,"warrantyPeriod":"","title":"618特惠","createUserName":"系统管理员","modifiedUserId":0,"status":0,"companyNo":"101"},{"id":64,"productId":98230,"barcode":1234,"productCode":"3123","productName":"11的","shortName":"dv","cost_price":"11","price":"12","unit":"","explains":"不能使用,不能领取","typeId":1,"typeName":"132132","usageType":"02","usageTypeName":"生产资料","pinyin":"DD","meterType":"0","lossWeight":"","frontHour":"","gift":0,"isGift":"01","isSell":"01","isInvoice":0,"invoiceType":0,"invoiceTax":"","isPackage":"01","isProcessing":"01","processingPrice":"13","specification":"","masterId":"","addImg":0,"tagSize":"0","isShelf":"01","onShelfTime":"2019-12-11 15:31:09","offShelfTime":"","promotionBeginTime":"","promotionEndTime":"","promotionPrice":"","createTime":"2019-12-11 14:16:44","createUserId":0,"promotionInventory":"","ordersCount":0,"syncWeixin":0,"precautions":"","storeCountLimit":"1","groupCountLimit":"","dayCountLimit":"","cookType":1,"cookUnit":1,"usageId":44,"warrantyPeriod":"","title":"限时秒杀","createUserName":"系统管理员","modifiedUserId":0,"status":0,"companyNo":"101"},{"id":65,"productId":10968,"barcode":77,"productCode":"88","productName":"22","shortName":"hh","cost_price":"333","price":"133","unit":"","explains":"不能叠加使用,不能领取","typeId":1,"typeName":"132132","usageType":"03","usageTypeName":"农资","pinyin":"HH","meterType":"0","lossWeight":"","frontHour":"","gift":0,"isGift":"01","isSell":"01","isInvoice":0,"invoiceType":0,"invoiceTax":"","isPackage":"02","isProcessing":"01","processingPrice":"33","specification":"","masterId":"","addImg":0,"tagSize":"0","isShelf":"01","onShelfTime":"2019-12-11 15:31:37","offShelfTime":"","promotionBeginTime":"","promotionEndTime":"","promotionPrice":"","createTime":"2019-12-11 15:31:31","createUserId":0,"promotionInventory":"","ordersCount":6,"syncWeixin":0,"precautions":"","storeCountLimit":"","groupCountLimit":"","dayCountLimit":"","cookType":1,"cookUnit":6,"usageId":28,"warrantyPeriod":"","title":"商品12","createUserName":"系统管理员","modifiedUserId":0,"status":0,"companyNo":"101"}]
         * pageNo : 1
         * total : 7
         * totalPage : 10
         */

        public int pageNo;
        public int total;
        public int totalPage;
        /**
         * Rows are ProductList objects, which hold only some of the JSON keys; sample keys such as
         * gift, isInvoice, ordersCount and companyNo have no field here.
         */
        public List<ProductList> list;

        /**
         * One product row. Every field besides id, productId, typeId and status is a String,
         * including prices, barcode and the flag codes.
         */
        public static class ProductList {
            /**
             * id : 1
             * productId : 54818
             * barcode : 77
             * productCode : 333wq
             * productName : qqqq
             * shortName : qq
             * cost_price : 22
             * price : 3
             * unit : 2
             * explains : 仅在指定时段使用,订单周日(不含)之前可以使用,仅在指定时段使用,订单周日(不含)之前可以使用
             * typeId : 1
             * typeName : 132132
             * usageType : 02
             * usageTypeName : 生产资料
             * pinyin : MQ
             * meterType : 0
             * lossWeight :
             * frontHour : 0.0
             * gift : 0
             * isGift :
             * isSell :
             * isInvoice : 0
             * invoiceType : 0
             * invoiceTax : 2
             * isPackage : 01
             * isProcessing :
             * processingPrice :
             * specification :
             * masterId :
             * addImg : 0
             * tagSize : 0
             * isShelf :
             * onShelfTime :
             * offShelfTime :
             * promotionBeginTime :
             * promotionEndTime :
             * promotionPrice :
             * createTime : 2019-12-11 15:31:34
             * createUserId : 0
             * promotionInventory :
             * ordersCount : 0
             * syncWeixin : 0
             * precautions :
             * storeCountLimit :
             * groupCountLimit :
             * dayCountLimit :
             * cookType : 0
             * cookUnit : 1
             * usageId : 48
             * warrantyPeriod :
             * title : 商品1
             * createUserName : 系统管理员
             * modifiedUserId : 0
             * status : 0
             * companyNo : 101
             */

            public int id;
            public Integer productId;
            /**
             * barcode is a String although the sample sends it as a number such as 77; holding it
             * as text keeps any leading zeros.
             */
            public String barcode;
            public String productCode;
            public String productName;
            public String shortName;
            /**
             * cost_price keeps the snake_case JSON key as its field name. It and price are
             * Strings, 22 and 3 in the first sample row, so any arithmetic on them needs parsing
             * first.
             */
            public String cost_price;
            public String price;
            public String unit;
            public String explains;
            public Integer typeId;
            public String typeName;
            /**
             * usageType is a two-digit code string with usageTypeName as its label; the sample
             * pairs 02 with 生产资料.
             */
            public String usageType;
            public String usageTypeName;
            public String pinyin;
            public String meterType;
            public String lossWeight;
            public String frontHour;
            /**
             * isGift, isSell, isPackage and isProcessing are Strings, not booleans: the sample
             * holds codes such as 01 and 02 or an empty string in them.
             */
            public String isGift;
            public String isSell;
            public String isPackage;
            public String isProcessing;
            /**
             * processingPrice is text such as 2.9, and empty in rows that have no value.
             */
            public String processingPrice;
            public String specification;
            public String masterId;
            public Integer status;
            public String createTime;
            public String createUserName;
            public String warrantyPeriod;
        }
    }


    /**
     * Form for a production plan. It holds both the id and the display name for the product, farm
     * and scene, so the names travel with the plan. productId is a primitive int and carries 0
     * when unset, while id is a String.
     */
    public static class AddProductPlanParam extends BaseSearch{
        public int productId;
        public String productName;
        /**
         * farmId and sceneId are Strings here; ProductionPlanResult rows also hold them as
         * Strings.
         */
        public String farmId;
        public  String farmName;
        public String sceneId;
        public  String sceneName;
        /**
         * beginDate and endDate are date-only strings such as 2019-12-31 in the plan samples.
         */
        public String beginDate;
        public String endDate;
        public String planContent;
        public String planType;
        public String remark;
        public String id;
        public  String title;
    }

    /**
     * Uses pageNo like getCategoryParam. planType takes text, such as 播种 in the sample, rather
     * than a numeric code.
     */
    public static class ProductPlanListParam extends BaseSearch{
        public  Integer pageNo;
        public  Integer pageSize;
        public  String planType;
        public  String title;
        public String status;
        public String createUserId;
    }

    /**
     * Wraps a list of plan rows and nothing else, with no paging totals.
     */
    public static  class  ProductPlanResult{

        /**
         * list : [{"companyNo":"102","sceneName":"1","sceneId":"1227627739","status":"1","statusName":"启用","createTime":"2019-12-31 09:58:52","createUserId":"","farmName":"","farmId":"","title":"AWD","createUserName":"张三丰","createUserId":"2","beginDate":"2019-12-31","endDate":"2019-12-31","planType":"播种","planTypeName":"播种","remark":"1","planContent":"1"}]
         */

        public List<ListBean> list;

        /**
         * ListBean has every field of AddProductPlanParam under the same names and types, and adds
         * companyNo, status, statusName, planTypeName, createTime and createUserId.
         */
        public static class ListBean {
            /**
             * companyNo : 102
             * sceneName : 1
             * sceneId : 1227627739
             * status : 1
             * statusName : 启用
             * createTime : 2019-12-31 09:58:52
             * createUserId :
             * farmName :
             * farmId :
             * title : AWD
             * createUserName : 张三丰
             * createUserId : 2
             * beginDate : 2019-12-31
             * endDate : 2019-12-31
             * planType : 播种
             * planTypeName : 播种
             * remark : 1
             * planContent : 1
             */

            public String companyNo;
            public String sceneName;
            public String sceneId;
            public String status;
            public String statusName;
            public String createTime;
            public String createUserId;
            public String farmName;
            public String farmId;
            public String title;

            public String beginDate;
            public String endDate;
            public String planType;
            public String planTypeName;
            public String remark;
            public String planContent;
            /**
             * productId, id and productName have no key in the sample row; when a response leaves
             * them out, productId stays 0 and the two Strings stay null.
             */
            public int productId;
            public String id;
            public String productName;
        }
    }



    /**
     * Its fields differ from the sample above: there is name but no title or createUserId, and
     * pageNo and pageSize are primitive ints that are 0 unless set.
     */
    public static class ProductCategoryParam extends BaseSearch{

        /**
         * pageNo : 1
         * pageSize : 2
         * createUserId : 764
         * companyNo : 102
         * status : 1
         * title : 稻
         * usageType : 03
         */

        public String name;
        public int pageNo;
        public int pageSize;
        public String status;
        /**
         * usageType takes the same two-digit codes as ProductList.usageType, such as 03 in the
         * sample.
         */
        public String usageType;
    }


    /**
     * One node of a category tree; ProjectConfig's tempSelectCategoryMap and tempSaveCategoryMap
     * hold nodes of this type under String keys.
     */
    public static class ProductCategoryResult implements IPickerViewData {
        /**
         * isParent : ""
         * id : 1
         * name : 种植
         * sort : 1
         * parentNo : ""
         * companyNo : 102
         * createDate : ""
         * updateDate : ""
         * createUserId : 763
         * remarks : ""
         * status : 1
         * pid : ""
         * pids : ""
         * children : [{"isParent":"","id":"11","name":"粮食","sort":0,"parentNo":"","companyNo":"","createDate":"","updateDate":"2019-12-12 09:50:23","createUserId":0,"remarks":"","status":1,"pid":"","pids":"","children":[]}]
         */

        public String id;
        public String name;
        public String remarks;
        public String status;
        /**
         * pid and pids are Strings and are empty in the sample's top node.
         */
        public String pid;
        public String pids;
        /**
         * children holds nested nodes of the same type, so walking the tree is recursive. A leaf
         * has an empty list in the sample, but a node built without that key has null here, so
         * both cases need checking before iterating.
         */
        public List<ProductCategoryResult> children;

        /**
         * isSelect is local UI state with no key in the sample JSON; as a primitive boolean it
         * starts false.
         */
        public boolean isSelect;

        @Override
        public String getPickerViewText() {
           // Supplies the picker label by returning name unchanged.
           return name;
        }
    }
}
