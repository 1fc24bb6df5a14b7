package com.seltevo.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Request and response shapes for controllable devices and their channels in a planting scene.
 */
public class SceneControlData {

    //参数
    public static class SceneControlListParam extends BaseSearch {

        /**
         * sourceId (string): 单元ID ,
         * sourceType (string): 单元类型,字典来自场景关联的类别 ,
         * status (string, optional): 状态 ,
         * farmId (string, optional): 地块 ,
         * sceneId (string, optional): 种植场景 ,
         * guid (string, optional): 控制设备GUID ,
         * name (string, optional): 控制设备名称 ,
         * channelType (string, optional): 通道类型,0:控光;1:开关量;2:控制脚本 ,
         * switchType (string, optional): 开关类型，枚举值:1-6 ,
         * controlType (integer, optional): 控制方式,1:群控  2:单控 ,
         * controlCategory (integer, optional): 控制类型,1-6来自修改时提供的类型 ,
         * type (string, optional): 后台类型 ,
         * groupName (string, optional): 通道组名称 ,
         * beginTime (string, optional): 开始日期 ,
         * endTime (string, optional): 结束日期
         */

        public String sourceId ;
        public String sourceType ;
        public String status ;
        public String farmId ;
        public String sceneId ;
        public String guid ;
        public String name ;
        /**
         * These codes are ints, so an unset filter goes out as 0, and 0 is itself a valid
         * channelType (控光).
         */
        public int channelType ;
        public int switchType ;
        public int controlType ;
        public int controlCategory ;
        public int type ;
        public String groupName ;
        public String beginTime ;
        public String endTime ;
        public String aioGuid ;
        public String bindingType ;
        /**
         * pageNo and pageSize are ints and default to 0.
         */
        public int pageNo ;
        public int pageSize ;
    }

    //列表结果
    public static class SceneControlListResult {

        /**
         * list starts as an empty ArrayList rather than null.
         */
        public List<SceneControlInfo> list = new ArrayList<>();

    }

    /**
     * Device channel record. channelType, controlType and controlCategory are strings here
     * although SceneControlListParam holds them as ints; status and switchType are ints.
     */
    public static class SceneControlInfo {


        /**
         * aioGuid(string, optional): 域名 ,
         * channelType (string, optional): 通道类型,0:控光;1:开关量;2:控制脚本 ,
         * companyNo (string, optional): 公司号 ,
         * controlCategory (integer, optional): 控制类型,1-6来自修改时提供的类型 ,
         * controlType (integer, optional): 控制方式,1:群控  2:单控 ,
         * createTime (string, optional): 创建时间 ,
         * equipmentName (string, optional): 设备名称 ,
         * equipmentNo (string, optional): 设备编号 ,
         * farmId (string, optional): 地块ID ,
         * groupName (string, optional): 通道组名称 ,
         * guid (string, optional): 控制设备GUID ,
         * imageArr (Arrayoptional): 场景图片，最多5张 ,
         * imageServicePath (string, optional): 图片服务路径 ,
         * lockName (string, optional): 快捷操作锁名称 ,
         * lockStatus (string, optional): 锁状态 ,
         * measure (string, optional): 计量单位 ,
         * name (string, optional): 控制设备名称 ,
         * remark (string, optional): 场景说明 ,
         * sceneId (string, optional): 所属场景ID ,
         * sourceId (string, optional): 单元ID ,
         * sourceType (string, optional): 单元类型,字典来自场景关联的类别 ,
         * status (string, optional): 状态 0:关 1:开  ,
         * statusName (string, optional): 状态名称 ,
         * switchStatus (string, optional): 开关状态 ,
         * switchType (string) = [optional] = [1, 2, 3, 4, 5, 6]: 开关类型，枚举值:1-6 ,
         * controlTypeName (string, optional): 控制方式名称 ,
         * controlCategoryName (string, optional): 控制类型名称 ,
         * switchName (string, optional): 开启状态名称 ,
         * updateTime (string, optional): 修改时间 ,
         * unicomName (string, optional): 电信编名称 ,
         * unicomGuid (string, optional): 电信编号ID ,
         * channelId (string, optional): 设备通道号ID ,
         * channelNo (string, optional): 通道号 ,
         * channelName (string, optional): 通道名称 ,
         * aioGuid (string, optional): 作物编号
         */

        public String name;
        public String channelType;
        public String companyNo;
        public String controlCategory;
        public String controlType;
        public String createTime;
        public String equipmentName;
        public String equipmentNo;
        public String farmId;
        public String groupName;
        public String guid;
        /**
         * The field notes allow at most 5 scene images; no limit is checked in this class.
         */
        public String[] imageArr;
        public String imageServicePath;
        public String lockName;
        public String lockStatus;
        public String measure;
        public String remark;
        public String sceneId;
        public String sourceId;
        public String sourceType;
        /**
         * status uses 0 for off and 1 for on and reads 0 when absent.
         */
        public int status;
        public String statusName;
        public String switchStatus;
        public int switchType;
        public String controlTypeName;
        public String controlCategoryName;
        public String switchName;
        public String updateTime;
        public String unicomName;
        public String unicomGuid;
        public String channelId;
        public String channelNo;
        public String channelName;
        public String aioGuid;

        public int id;

        /**
         * isSelect is client-side selection state and is false after construction.
         */
        public boolean isSelect;


    }

    /**
     *
     "aioGuid"       指标接口返回的设备guid
     "unicomGuid"    电信厂商接口返回的设备guid
     "equipmentNo"   硬件地址
     "equipmentName" 设备名称
     "unicomName"    厂商名称
     */

    /***
     *
     * string中			数组
     imageServicePath 图片服务路径
     //数组
     imageArr         场景图片，最多5张

     switchType       开关类型  1:调功率 2:调占空比 3:开关 4:无控制 5:加减开关 6:脉冲

     controlType      控制方式 1:群控  2:单控
     controlTypeName  控制方式名称
     controlCategory        控制类型   1:灌溉  2:施肥  3:喷药  4:调温 5:补光  6:环流
     controlCategoryName  控制类型名称        控制服务项  1:灌溉  2:施肥  3:喷药  4:调温 5:补光  6:环流

     switchStatus     开关状态  0:关 1:开
     switchName 开关状态名称

     status    0:关 1:开
     statusName 状态名称

     deviceGuid 控制设备GUID

     deviceName 控制设备名称

     channelId  设备通道号ID

     channelNo  设备通道号ID

     channelName  通道名称

     channelType      通道类型   0:控光  1:开关量 2:脚本控制
     channelTypeName  通道类型名称
     channelTypeUnit  计量单位

     sceneId 种植场景ID

     sourceType  单元类型,字典来自场景关联的类别
     sceneTypeName  单元类型名字
     sourceId  单元ID

     // 数组 rfids 多条rfids, 多次批量添加调用接口

     sceneRfid  场景硬件标识

     sceneRfidGuid 场景标识GUID

     equipmentNo 设备编号

     aioGuid 监测设备GUID

     rfid  设备硬件标识，如:传感器

     rfidGuid 设备GUID
     unicomGuid   电信设备GUID

     channelNo  设备通道


     rfidArr          硬件 对象到list

     rid   硬件地址

     ctls 控制设备实体

     ctypcd 控制服务项   1:灌溉  2:施肥  3:喷药  4:调温 5:补光  6:环流

     ccUpStg
     ctypnm



     govsn	国建码
     houid	内部标识
     //  G1132C0473_1_4-1200804070827 :
     --场景：G1132C0473_1
     --通道号:4
     --设备编号：1200804070827


     */

    //列表参数
    public static class SceneControlInfoParam extends BaseSearch {

        /**
         * guid       : g1801c0001_1
         * name       : 富硒大米最怀念中股份o
         * remark     : 富硒大米的审查中你怎么能怀念实时
         * channelId  :
         * channelNo  : 0
         * channelName: 那你采访中
         * channelType: 1
         * switchType : 1
         * controlType: 1
         * farmId     :
         * sceneId    : 1199915900
         * createTime :
         */

        public String guid;
        /**
         * sceneId and farmId are ints and default to 0; the sample leaves farmId empty.
         */
        public int sceneId;
        public String name; //控制设备名称
        public String remark;
        public String channelId;//设备通道号ID
        public String channelNo;//通道号
        public String channelName; //通道名称
        public String channelType;//通道类型 0:控光   1:开关量
        public String switchType;  //开关类型   1:调功率  2:调占空比  3:开关  4:无控制  5:加减开关  6:脉冲
       //控制服务项   1:灌溉  2:施肥  3:喷药  4:调温 5:补光  6:环流
        public String controlCategory;
        public String controlType; //控制方式  1:群控   2:单控
        public int farmId;
        public String groupName;

        public String sourceType;
        public String sourceId;
        public String status;
        public String unicomName;
        public String unicomGuid;
        public String lockName;
        public String lockStatus;
        public String switchName;
        public String switchStatus;
        /**
         * id is an int and is 0 unless set.
         */
        public int id;
    }
}
