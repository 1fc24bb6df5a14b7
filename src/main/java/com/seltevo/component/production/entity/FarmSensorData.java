/*
 * Request and response shapes for sensor devices: FarmSensorParam pages and filters by farm,
 * scene, name and group, and FarmSensorResult nests three levels deep, groups holding sensor
 * categories holding single sensors.
 */
package com.seltevo.component.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

//农场大院设备信息
public class FarmSensorData {

    public static class FarmSensorParam extends BaseSearch {
        public int pageNo;
        public int pageSize;
        public int farmId;
        public int sceneId;
        public String name;
        public String groupName;//传空获取所有设备
    }

    /**
     * These result classes are non-static inner classes, so in plain Java each nested instance
     * needs an enclosing one, as in result.new GroupInfo().
     */
    public  class FarmSensorResult {
        public int total;
        public List<GroupInfo> list;
        public class GroupInfo{

            public String groupName;
            public List<SensorCatgoryInfo> childCategoryList;
            public class SensorCatgoryInfo{

                public int sensorCategory;
                public String sensorCategoryName;
                public String imgUrl;
                public List<FarmSensorInfo> childItemList;

                public class FarmSensorInfo{
                    /**
                     * Range bounds are ints repeated on every sensor of a category, beside the
                     * category-level sensorCategory and name above.
                     */
                    public int categoryMaxRange;    //最大范围
                    public int categoryMinRange;    //类别最小范围
                    public  String name;//设备名称
                    public  String sensorCategoryUnit;//类别单位
                    public int sensorCategory;//传感器类别
                    public  String guid;//主键唯一标识
                    public  String sensorCategoryName;//类别名称
                    public  String measure;//设备编号，子设备号
                    public    int  status;    //状态(0停用,1启用)
                    public  int  switchStatus;    //开关状态(0关闭,1开启)
                    public  String updateTime;//更新时间
                }
            }

        }
    }

}
