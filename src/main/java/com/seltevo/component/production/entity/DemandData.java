/*
 * Public-field types for the supply-and-demand and market price screens, with no behaviour of
 * their own. Classes extending BaseSearch carry requests: list filters, a detail or status change
 * by id, follow requests and the full set of values for publishing a demand. The result classes
 * hold what comes back, mostly lists of DemandInfo or of market price entries, so each field's
 * name and type is all these types define.
 */
package com.seltevo.component.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.ArrayList;
import java.util.List;

public class DemandData {

    //===========供需相关====开始===============

    /**
     * 供需广场》@需求大厅》列表
     */
    public static class DemandListParma extends BaseSearch {
        /**
         * pageNo and pageSize are primitive ints, so an unset page holds 0 rather than being
         * absent.
         */
        public int pageNo;
        public int pageSize;
        public String isPublic;    // 是否公开 0-内部；1-公开
        public String order;
        public String areaId;    // 需求地区
        public String categoryId;    // 需求品类id
        public String name;    // name
        public String productCategory;    // 需求分类
        public String demandType;
    }

    /**
     * 供需广场》@需求大厅》列表
     */
    public static class DemandListResultResult {
        public List<DemandInfo> list;

    }

    /**
     * Boxed Integer fields (id, demandUnit, status and the user ids) can stay null when a value is
     * missing, while quantity and price are held as strings, not numbers.
     */
    public static class DemandInfo {
        public String companyNo;   //公司代码
        public String guid;    //唯一标识
        public Integer id;    //主键ID
        public String demandRemark;    //备注
        public String demandAddress;    //需求地点
        public String demandName;    //需求名称
        public String demandNumber;    //需求数量
        public String demandPrice;    //需求单价
        public Integer demandUnit;    //需求单位
        /**
         * Display name for the demandUnit code above; the two are separate fields and nothing here
         * keeps them in step.
         */
        public String demandUnitName;    //需求单位名称
        public String productCategory;    //需求品类
        public String productCategoryName;    //需求品类名称
        public String qualityTypes;    //质量分类
        public String qualityTypesName;    //质量分类名称
        public String demandType;    //需求类型
        public String demandTypeName;    //需求类型名称
        public String servicePath;    //服务器存放路径
        public Integer status;    //状态
        public String createTime;    //创建时间
        public Integer createUserId;    //创建人ID
        public String createUserName;    //创建人名字
        public String updateTime;    //修改时间
        public Integer updateUserId;    //修改人ID
        public String demandImgs;    //需求图片
        public String avatar;    //头像
        public String companyName;    //公司名字
    }

    /**
     * 供需广场》@需求大厅》列表带分页
     */
    public static class DemandListParam extends BaseSearch {
        /**
         * Uses snake_case field names, unlike the camelCase DemandListParma; the two are separate
         * types, so a filter set on one is not seen by the other.
         */
        public String status;
        public String area_id;//省ID
        public String category_id;    //品类ID
        public String skuname;    //名称
    }

    /**
     * 供需广场》@需求大厅》@需求详情
     */
    public static class RequireDetailParma extends BaseSearch {
        public String id;
    }

    /**
     * 供需广场》@需求大厅》@需求详情 结果
     */
    public static class RequireDetailResult {
        /**
         * user_id is an int while id is a String, so the id sent in RequireDetailParma, also a
         * String, can be compared with this one without conversion.
         */
        public int user_id;  //用户ID
        public String id;
    }



    /**
     * 供需广场》@需求大厅》@取消需求
     */
    public static class DemandStatusParma extends BaseSearch {
        public String id;
        public String status;
    }

    /**
     * 供需广场-取消需求 结果
     */
    public static class CancelDemandResult {
    }

    /**
     * 供需广场-取消需求 关注商品的结果
     */
    public static class FollowProductParma extends BaseSearch {
        public String id;
    }

    /**
     * 供需广场-取消需求 关注商品的结果
     */
    public static class FollowRequirListResult {
        /**
         * Starts as an empty list, so a newly built instance yields no entries rather than null;
         * FollowRequirResult has no fields.
         */
        public List<FollowRequirResult> data = new ArrayList<>();

        /**
         * 供需广场-取消需求 关注需求的结果
         */
        public static class FollowRequirResult {
        }
    }

    /**
     * 供需广场-取消需求 关注商品的结果
     */
    public static class FollowRequirParma extends BaseSearch {
        public String id;
    }

    /**
     * 供需广场-》发布需求-》发布需求的。
     */
    public static class AddDemandInfoParam extends BaseSearch {
        /**
         * Static, so it belongs to the class and is not one of the request's instance values.
         */
        public static final long serialVersionUID = 1L;
        public String id;// 非必填

        public String productCategory;// 非必填

        /**
         * This name and the other name fields travel beside their codes (productCategory,
         * demandType, demandUnit) and, per their comments, are filled when that value is changed.
         */
        public String productCategoryName;// 修改品种时传
        public String qualityTypes;// 必填
        public String demandTypeName;// 修改需求类型时传

        public String createTime;
        public Integer createUserId;// 非必填
        public String demandAddress;// 非必填
        public String demandImgs;// 非必填
        public String demandName;// 必填
        public String demandNumber;// 必填
        public String demandPrice;// 必填
        public String demandRemark;// 非必填
        public String demandType;// 必填
        /**
         * Boxed like status and the user ids, so a unit left unset is null here rather than 0.
         */
        public Integer demandUnit;// 必填
        public String demandUnitName;// 修改计量单位时传
        public String servicePath;// 服务器存放路径，不用传
        public Integer status;// 非必填

        public String updateTime;
        public Integer updateUserId;// 非必填

    }

    //===========供需相关====结束===============

    public static class MarketPriceResult {
        public List<ListBean> list;

        public static class ListBean {
            public String id;
            public String companyNo;
            public String sysCatId;
            public String sysCatName;
            public String marketName;
            public String curryTime;
            public String price;
            public String unit;
            public String remark;
            public int auditUserId;
            public String auditDate;
            public String createDate;
            public int status;
        }
    }

    /**
     * 行情数据参数
     */
    public static class MarketPriceParma extends BaseSearch {
        public String sysCatName;
        /**
         * Paging here uses page rather than the pageNo of the other parameters, and boxed Integers
         * that can be left null.
         */
        public Integer page;
        public Integer pageSize;
        public String sysCatId;
        public String status;
        public String groupByName;
    }
    /**
     * 发布供应价格
     */
    public static class PostSupplyPriceParma extends BaseSearch {
    }


}
