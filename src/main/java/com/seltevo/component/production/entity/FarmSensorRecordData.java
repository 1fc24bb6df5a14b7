/*
 * Shapes for paging sensor readings: the parameter filters by farm, scene id, device guid and
 * status, and the result lists readings with their category, unit and range; FarmSensorRecordCache
 * types a BaseJson envelope around that result.
 */
package com.seltevo.component.production.entity;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;

import java.math.BigDecimal;
import java.util.List;

public class FarmSensorRecordData {
    public static class FarmSensorRecordParam extends BaseSearch {
        public int pageNo;
        public int pageSize;
        public String farmName;//农场名字 不传，默认1 查信息
        public String farmId;// 农场ID 不传，默认1 查信息
        public String id;// 场景ID 不传查询所有
        public String guid;// 检测设备ID
        public int status;// 状态 不传，默认查询所有
        public boolean isLoadingCache;// 是否加载缓存
    }

    public class FarmSensorRecordResult {
        public int total;
        public List<RecordInfo> list;

        public class RecordInfo {
            public  String sensorCategoryName;//类别名称
            public int id;
            public int sensorCategory;//传感器类别
            /**
             * BigDecimal keeps the reading's decimal digits exactly; checking it against the int
             * bounds needs a conversion, e.g.
             * value.compareTo(BigDecimal.valueOf(categoryMaxRange)) > 0 is true for a reading of
             * 31.5 against a maximum of 30.
             */
            public BigDecimal value;// 数据
            public  String sensorCategoryUnit;
            public int categoryMinRange;
            public int categoryMaxRange;
            public  String createTime;
            public  String name;

        }
    }

    public class FarmSensorRecordCache extends BaseJson<FarmSensorRecordResult> {
    }
}
