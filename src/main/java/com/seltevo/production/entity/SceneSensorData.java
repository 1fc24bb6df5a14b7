/*
 * Models sensors bound to a planting scene: a save form, a paged list query, the list result and
 * the sensor record itself. SceneSensorInfoParam holds the values for saving a sensor,
 * SceneSensorListParam and SceneSensorListResult page through sensors, and SceneSensorInfo is each
 * returned row, with public fields that are also reachable through getters and setters.
 * ComputeJson holds a dosage rule as BigDecimal values, SceneSensorInfo.computeJson carries such a
 * rule as a JSON string, and the save form carries its parts as separate Strings.
 */
package com.seltevo.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SceneSensorData {

    /**
     * 料肥用量规则json
     */
    public class ComputeJson{
        /**
         * BigDecimal keeps decimal values such as 0.1 exact where a double would only hold a
         * nearby binary fraction.
         */
        public BigDecimal percentage;
        public BigDecimal maxRangeMicro;
        /**
         * maxRange and minRange each have a Micro counterpart, giving four range bounds in all.
         */
        public BigDecimal maxRange  ;
        public BigDecimal minRangeMicro;
        public BigDecimal minRange;
        /**
         * num is a String, unlike the other five fields, so it is not held as a number here.
         */
        public String num;

    }

    //保存参数
    public static class SceneSensorInfoParam extends BaseSearch {

        /**
         * guid and the names, channel and group fields describe the device side of the sensor as
         * plain Strings.
         */
        public String guid;
        /**
         * sceneId and farmId are ints here but Strings in SceneSensorListParam and
         * SceneSensorInfo, so values copied between them need conversion; an unset int carries 0.
         */
        public int sceneId;
        public int farmId;
        public String name;
        public String remark;
        public String channelId;
        public String channelNo;
        public String channelName;
        public String channelType;
        public String sensorType;
        public String sensorCategory;
        public String categoryMaxRange;
        public String categoryMinRange;
        /**
         * maxRange, maxRangeMicro, minRange, minRangeMicro, num and percentage use the same names
         * as ComputeJson's fields but are Strings. When filling them from BigDecimal values,
         * toPlainString gives 1000 where toString can give 1E+3.
         */
        public String maxRange;
        public String maxRangeMicro;
        public String minRange;
        public String minRangeMicro;
        public String num;
        public String percentage;
        public String groupName;
        public String sourceType;
        public String sourceId;
        public String status;
        public String unicomName;
        public String unicomGuid;
        /**
         * id is a primitive int, so an unset id carries 0.
         */
        public int id;
    }


    //参数
    public static class SceneSensorListParam extends BaseSearch {

        /**
         * sourceId (string): 单元ID ,
         * sourceType (string): 单元类型,字典来自场景关联的类别 ,
         * status (string, optional): 状态 ,
         * farmId (string, optional): 地块 ,
         * sceneId (string, optional): 种植场景 ,
         * guid (string, optional): 设备GUID ,
         * name (string, optional): 传感器名称 ,
         * sensorType (string, optional): 设备类型 ,
         * type (string, optional): 后台类型 ,
         * sensorCategory (string, optional): 设备传感器类型 ,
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
         * sensorType, type and sensorCategory are primitive ints that hold 0, not null, when
         * unset, while the String filters stay null. SceneSensorInfo holds sensorType and
         * sensorCategory as Strings.
         */
        public int sensorType ;
        public int type ;
        public int sensorCategory ;
        public String groupName ;
        public String beginTime ;
        public String endTime ;
        public String aioGuid ;
        /**
         * pageNo and pageSize start at 0, so a caller has to set both to ask for a real page.
         */
        public int pageNo ;
        public int pageSize ;
    }

    //结果
    public static class SceneSensorListResult {

        /**
         * list starts as an empty ArrayList, so a newly built result holds an empty list rather
         * than null.
         */
        public List<SceneSensorInfo> list = new ArrayList<>();

    }


    /**
     * One returned sensor row. Every field has a matching getter and setter that reach the same
     * value, so code may use either.
     */
    public static class SceneSensorInfo {

        /**
         * categoryMaxRange (string, optional): 类型最大范围 ,
         * categoryMinRange (string, optional): 类型最小范围 ,
         * channelType (integer, optional): 通道数 ,
         * companyNo (string, optional): 公司 ,
         * createTime (string, optional): 创建时间 ,
         * equipmentName (string, optional): 设备名 ,
         * equipmentNo (string, optional): 设备编号 ,
         * guid (string): 单元GUID ,
         * id (integer): ID ,
         * imgUrl (string): 图片路径,选择的设备图片 ,
         * measure (string, optional): 计量单位 ,
         * name (string): 传感器名称 ,
         * sensorCategory (string, optional): 设备传感器类别编号 ,
         * sensorCategoryName (string, optional): 设备传感器类型名称 ,
         * sensorType (string, optional): 设备类型,1:Modbus协议; 2:ZIGBEE ,
         * sensorTypeName (string, optional): 设备类型名称,1:Modbus协议; 2:ZIGBEE ,
         * sourceId (string): 单元ID ,
         * sourceType (string, optional): 单元类型 ,
         * status (integer) = optional = [0, 1]: 状态：  0 停用，1 启用 ,
         * statusName (string) = optional = [0, 1]: 状态名称  0 停用，1 启用 ,
         * remark (string, optional): 传感器标识说明 ,
         * computeJson(string,optional): 料肥用量规则json ,
         * updateTime (string, optional): 修改时间
         */

        public String categoryMaxRange;
        public String categoryMinRange;
        /**
         * channelType is an int here, though SceneSensorInfoParam holds channelType as a String.
         */
        public int channelType ;
        public String companyNo ;
        public String createTime;
        public String equipmentName ;
        public String equipmentNo;
        public String guid;
        public int id;
        public String imgUrl;
        public String measure;
        public String name ;
        public String sensorCategory;
        public String sensorCategoryName ;
        public String sensorCategoryUnit ;
        public String sensorType ;
        public String sensorTypeName ;

        public String sourceId;
        public String sourceType ;
        /**
         * status is an int that the notes above give as 0 for disabled and 1 for enabled, with
         * statusName as its label; nothing in this class restricts the value.
         */
        public int status ;
        public String statusName ;
        public String remark;
        /**
         * computeJson is a rule kept as raw JSON text; this class does not parse it.
         */
        public String computeJson;
        public String updateTime ;
        /**
         * sceneId and farmId are Strings here, while SceneSensorInfoParam holds them as ints.
         */
        public String sceneId;
        public String farmId;
        public String channelName;
        public String channelNo ;
        public String channelId ;
        public String unicomName ;

        public String unicomGuid ;

        public String groupName;

        /**
         * Each accessor reads or writes its field directly, with no checks or conversion, so a
         * setter stores null or any text as given.
         */
        public String getSensorTypeName() {
            return sensorTypeName;
        }

        public void setSensorTypeName(String sensorTypeName) {
            this.sensorTypeName = sensorTypeName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSensorCategory() {
            return sensorCategory;
        }

        public void setSensorCategory(String sensorCategory) {
            this.sensorCategory = sensorCategory;
        }

        public String getEquipmentNo() {
            return equipmentNo;
        }

        public void setEquipmentNo(String equipmentNo) {
            this.equipmentNo = equipmentNo;
        }

        public String getCategoryMaxRange() {
            return categoryMaxRange;
        }

        public void setCategoryMaxRange(String categoryMaxRange) {
            this.categoryMaxRange = categoryMaxRange;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getMeasure() {
            return measure;
        }

        public void setMeasure(String measure) {
            this.measure = measure;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public void setCompanyNo(String companyNo) {
            this.companyNo = companyNo;
        }

        public String getCategoryMinRange() {
            return categoryMinRange;
        }

        public void setCategoryMinRange(String categoryMinRange) {
            this.categoryMinRange = categoryMinRange;
        }

        public String getSensorType() {
            return sensorType;
        }

        public void setSensorType(String sensorType) {
            this.sensorType = sensorType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSensorCategoryName() {
            return sensorCategoryName;
        }

        public void setSensorCategoryName(String sensorCategoryName) {
            this.sensorCategoryName = sensorCategoryName;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getSensorCategoryUnit() {
            return sensorCategoryUnit;
        }

        public void setSensorCategoryUnit(String sensorCategoryUnit) {
            this.sensorCategoryUnit = sensorCategoryUnit;
        }

        /**
         * Returns the raw int, which is 0 if the field was never set.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getFarmId() {
            return farmId;
        }

        public void setFarmId(String farmId) {
            this.farmId = farmId;
        }

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getComputeJson() {
            return computeJson;
        }

        public void setComputeJson(String computeJson) {
            this.computeJson = computeJson;
        }

        /**
         * Returns the int channelType as stored, 0 when never set.
         */
        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public void setChannelNo(String channelNo) {
            this.channelNo = channelNo;
        }

        public String getUnicomGuid() {
            return unicomGuid;
        }

        public void setUnicomGuid(String unicomGuid) {
            this.unicomGuid = unicomGuid;
        }

        public String getUnicomName() {
            return unicomName;
        }

        public void setUnicomName(String unicomName) {
            this.unicomName = unicomName;
        }
    }







}
