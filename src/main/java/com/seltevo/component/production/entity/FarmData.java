package com.seltevo.component.production.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;

import java.util.ArrayList;
import java.util.List;

//农场大院 信息
public class FarmData {
    /**
     * 场景列表获取缓存
     */
    public static class FarmCache extends BaseJson<FarmResult> {
    }

    /**
     * The type argument is FarmResult, but this class's own list holds FarmBaseResult; pageNo
     * records which page was cached.
     */
    public static class FarmBaseCache extends BaseJson<FarmResult> {
        public int pageNo;
        public List<FarmBaseResult> list = new ArrayList<>();
    }

    public static class FarmResult {
        public List<FarmInfo> list;

        public static class FarmInfo implements IPickerViewData {
            public int id;
            public String name;

            @Override
            public String getPickerViewText() {
                // Returns null when name is null.
                return name;
            }
        }
    }

    /**
     * 基地基本信息
     */
    public static class FarmBaseResult {
        public String address;    //地址
        /**
         * Areas are whole square metres here but strings in FarmBaseParam.
         */
        public int aquaticProductsArea;    //水产面积（平方米）
        public int breedArea;    //养殖面积（平方米）
        public String chargePerson;    //负责人
        public String chargePersonTel;    //负责人电话
        public String createTime;
        public String creator;
        public int farmId;
        /**
         * One combined string. FarmBaseParam also has separate longitude and latitude fields.
         */
        public String longAndlat;    //经纬度
        public String name;    //基地名称
        public int plantArea;    //种植面积（平方米）
        public String productContent;    //生产内容
        public String regionCode;    //区域编码
        public String remark;
        public int status;
    }

    /**
     * 编辑、查找基地基本信息
     */
    public static class FarmBaseParam extends BaseSearch {
        /**
         * Both id and farmId are carried; each can be null.
         */
        public Integer id;    //主键ID
        public Integer farmId;    //主键ID
        public String name;    //基地名称
        public String productContent;    //生产内容
        public String plantArea;    //种植面积（平方米）
        public String breedArea;    //养殖面积（平方米）
        public String aquaticProductsArea;    //水产面积（平方米）
        public String address;    //地址
        public String regionCode;
        //区域编码
        public String chargePerson;    //负责人
        public String chargePersonTel;    //负责人电话
        public String longitude;    //经度
        public String latitude;    //纬度
        public String longAndlat;
                    //经纬度
        public String imgUrl;    //基地图片
        public String remark;    //配置地图备注描述
    }

    /**
     * 场景列表
     */
    public static class FarmSceneParam extends BaseSearch {
        //农场大院Id |默认传0查询默认场景|farmId不传或传-1
        //sceneName=高密场景,场景名称|sceneName 不传或者传这空串查询的是该农场所有的场景。
        public Integer id;    //主键ID
        public String name;    //基地名称
        public String productContent;    //生产内容
        public String farmId;    //基地ID
        public String imgUrl;    //基地图片
        public String remark;    //备注描述
    }

    /**
     * 删除实体
     */
    public static class DeleteInfo extends BaseSearch {
//        typeId	int	接口类型实体编号(1农场实体,2场景实体,3产品对象)
//        productId	int	产品编号
//        farmId	int	农场编号
//        screneId	int	场景编号
//        id	int	实体或对象编号
//        status   	string	状态(0删除,1保存,2审核,3审批)

        public Integer typeId;
        public Integer productId;
        public Integer farmId;    //基地ID
        public Integer screneId;
        public Integer id;    //主键ID
        public String status;    //状态(0删除,1保存,2审核,3审批)
    }

    public static class EventProductParam {
        public String name;//产品名称
        public String count;//产品数量
        public String unit;//产品单位
        public Integer id;  //主键ID
    }

    /**
     * 事件反馈实体
     */
    public static class FarmFeedback extends BaseSearch {
//        productList	json    	反馈产品json格式[产品编码|产品数量,产品编码2|产品数量]
//        qualityResult	int	品质反馈结果(0好,1差)
//        createUserId	int	创建人ID
//        createUserName	string	创建人姓名
//        agendaId	string	日历ID
//        taskId	string	日历（任务）ID
//        eventType	int	事件类型
//        taskType	int	反馈类型
//        taskRecordId	string	事件类行记录表ID(修改的时候传)

        // 反馈
        public List<EventProductParam> productList = new ArrayList<>();
        /**
         * An unset int stays 0, which means "good", so feedback sent without setting this reports
         * good quality.
         */
        public int qualityResult;//品质反馈结果(0好,1差)
        public String remark;//备注
        public String createUserId;//创建人ID
        public String createUserName;//创建人姓名
        public String content;//反馈内容
        public String imgUrl;//反馈图片
        public String agendaId;//日历ID

        public String taskId;//日历（任务）ID
        public String eventType;//事件类型
        public String taskType;//反馈类型
        /**
         * Left null when creating; set only when editing an existing record.
         */
        public Integer taskRecordId;//事件类行记录表ID(修改的时候传)
    }


    /**
     * 场景列表
     */
    public static class FarmInfoParam extends BaseSearch {
        public int pageNo;
        public int pageSize;
        public int status;
        public int farmId;
        public int sceneId;
        public boolean isLoadingCache;
    }

    /**
     * 场景列表
     */
    public static class FarmDetailsResult extends BaseJson {
        public int total;
        public List<FarmInfo> list;

        /**
         * Shares the simple name FarmInfo with FarmResult.FarmInfo, so refer to it through its
         * outer class. isSelect is list-selection state and starts false.
         */
        public static class FarmInfo implements IPickerViewData {
            public int farmId;
            public String name;
            public String productContent;
            public String areaSize;
            public String chargePerson;
            public String chargePersonTel;
            public String imgUrl;
            public int status;
            public String remark;
            public String createTime;
            public String longAndlat;
            public boolean isSelect;

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }

    /**
     * 场景结构树的结果
     */
    public class FarmScrenDetailsResult {
        //farmId	int	农场编号
        //farmName	string	农场名
        //sceneId	int	场景编号
        //sceneName	string	场景名

        public int total;
        public List<TraceFarmInfo> list;
    }

    public static class TraceFarmInfo implements IPickerViewData {
        public int farmId;
        public String farmName;
        /**
         * No initializer; null for a farm until its scenes are filled.
         */
        public List<TraceSceneInfo> childList;
        @Override
        public String getPickerViewText() {
            return farmName;
        }
    }

    /**
     * Non-static, unlike TraceFarmInfo, so new needs an enclosing FarmData instance.
     */
    public class TraceSceneInfo implements IPickerViewData {
        public int sceneId;

        public String sceneName;

        @Override
        public String getPickerViewText() {
            return sceneName;
        }
    }

}
