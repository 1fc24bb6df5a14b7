/*
 * Models farm plots: a detail lookup by id, a paged list query and its result, the full plot
 * record, and the form used to save a plot. FarmArea is the row type of FarmAreaListResult, and
 * SaveFarmArea carries most of FarmArea's fields with some type differences. The request types
 * extend BaseSearch; the two result types do not.
 */
package com.seltevo.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class FarmAreaData {


    /**
     * id is a String here while FarmArea.id and SaveFarmArea.id are Integer, so an id taken from a
     * row has to be turned into text first.
     */
    public static class FarmAreaDetailParm extends BaseSearch{

        /**
         * id : 1200516772
         */

        public String id;
    }

    public static class FarmArea {

        /**
         * id : 7
         * name : 哈农大
         * status : 1
         * regionCode : 236003
         * address : 黑龙江省哈尔滨市香坊区787121
         * areaType : 1
         * areaTypeName : 无
         * districtId : 230103
         * districtName : 1
         * landWlys : 无
         * landWlysName : 无
         * landSize : 123321
         * landSizeUnit : 无
         * latitude : 58.632136
         * longitude : 125.069196
         * altitude : 1
         * averageRainfal : 1
         * landGrade : 1
         * landGradeName : 1
         * landRz : 1
         * landRzName : 1
         * waterGrades : 1
         * waterGradesName : 1
         * landYf : 1
         * landYfName : 1
         * landSjd : 1
         * landSjdName : 1
         * historicalClimate : 无
         */

        public Integer id;
        public String name;
        public int status;
        public String regionCode;
        public String address;
        public String areaType;
        public String areaTypeName;
        public String districtId;
        /**
         * districtName is an Integer although districtId is a String; in the sample both are
         * numeric values.
         */
        public Integer districtName;
        public String landWlys;
        public String landWlysName;
        public String landSize;
        public String landSizeUnit;
        /**
         * latitude and longitude are Double here but String in SaveFarmArea, so copying a plot
         * into the save form means turning them into text. A null Double throws
         * NullPointerException if it is unboxed to double.
         */
        public Double latitude;
        public Double longitude;
        public String altitude;
        public String averageRainfal;
        public String landGrade;
        public String landGradeName;
        public String landRz;
        public String landRzName;
        public String waterGrades;
        public String waterGradesName;
        public String landYf;
        public String landYfName;
        public String landSjd;
        public String landSjdName;
        public String historicalClimate;
        public String createTime;
        public String guid;
        public String companyNo;
        public String remark;
        public String createUserName;
        public String createUserId;
        public String updateTime;
        public String updateUserId;
    }

    public static class FarmAreaListParam extends BaseSearch{

        /**
         * name :
         * status : 1
         * page : 1
         * pageSize : 10
         */

        public String name;
        public String status;
        public Integer page;
        /**
         * The class has both page, a nullable Integer, and pageNo, an int that is 0 unless set.
         */
        public int pageNo;
        public Integer pageSize;
        public String catId;
    }

    public static class FarmAreaListResult {
        /**
         * list : [{"id":"1200516772","name":"哈农大","status":1,"regionCode":236003,"address":"医学院附近","areaType":"1","areaTypeName":"无","districtId":"1","districtName":"1","landWlys":"1","landWlysName":"无","landSize":"1","landSizeUnit":"1","latitude":"55","longitude":"56","altitude":"1","averageRainfal":"1","landGrade":"1","landGradeName":"1","landRz":"1","landRzName":"1","waterGrades":"1","waterGradesName":"1","landYf":"1","landYfName":"1","landSjd":"1","landSjdName":"1","historicalClimate":"1","createTime":"2019-12-24 16:43:29","guid":"","remark":"","companyNo":"102","updateTime":"2019-12-24 16:44:36","createUserId":"764","updateUserId":"764","updatePerson":""}]
         * pageNo : 1
         */

        public int pageNo;
        /**
         * Rows are FarmArea objects held directly, with no nested ListBean.
         */
        public List<FarmArea> list;
    }

    /**
     * Save form for a plot. Unlike FarmArea it has no guid or companyNo field, and it adds
     * updateUserName.
     */
    public static class SaveFarmArea extends BaseSearch{

        /**
         * altitude : 12
         * averageRainfal : 89
         * districtId : 12
         * id : 20
         * name : '张三李四们'
         * regionCode : 12
         * address : ''
         * areaType : 1
         * areaTypeName : 无
         * districtId : 1
         * districtName : 1
         * landWlys : 1
         * landWlysName : 无
         * landSize : 1
         * landSizeUnit : 无
         * latitude : 55
         * longitude : 56
         * altitude : 1
         * averageRainfal : 1
         * landGrade : 1
         * landGradeName : 1
         * landRz : 1
         * landRzName : 1
         * waterGrades : 1
         * waterGradesName : 1
         * landYf : 1
         * landYfName : 1
         * landSjd : 1
         * landSjdName : 1
         * historicalClimate : 无
         */

        public String altitude;
        public String averageRainfal;
        public String districtId;
        /**
         * id is a nullable Integer, so an unset id is null rather than 0.
         */
        public Integer id;
        public String name;
        public String regionCode;
        public String address;
        public String areaType;
        public String areaTypeName;

        /**
         * districtName is an Integer here, as in FarmArea, while districtId is a String.
         */
        public Integer districtName;
        public String landWlys;
        public String landWlysName;
        public String landSize;
        public String landSizeUnit;
        /**
         * Coordinates are Strings here, unlike the Double fields of FarmArea.
         */
        public String latitude;
        public String longitude;

        public String landGrade;
        public String landGradeName;
        public String landRz;
        public String landRzName;
        public String waterGrades;
        public String waterGradesName;
        public String landYf;
        public String landYfName;
        public String landSjd;
        public String landSjdName;
        public String historicalClimate;
        public String createTime;
        public String updateTime;
        public String updateUserId;
        public String createUserId;
        public String remark;
        /**
         * status is a primitive int, so a form that never sets it carries 0.
         */
        public int status;
        public String createUserName;
        public String updateUserName;
    }
}
