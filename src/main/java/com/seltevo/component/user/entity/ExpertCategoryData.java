/*
 * Shapes the expert category tree returned by the system and self category list calls. A concrete
 * BaseJson subclass wraps a result holding a total and the top-level categories, and each category
 * may nest further categories in childList.
 */
package com.seltevo.component.user.entity;

import com.seltevo.component.comm.BaseJson;

import java.util.List;

public class ExpertCategoryData {

    public class ExpertCategoryResult {

        public int total;
        public List<CatgoryInfo> list;
    }

    public class ExpertCategoryCache extends BaseJson<ExpertCategoryResult> {


    }

    public class CatgoryInfo {
        public Integer typeId;
        public String typeName;
        public Integer num;
        public Integer parentId;
        public String parentIds;
        public Integer status;
        public String remark;
        public Integer createUserId;
        public String createTime;
        public Integer depth;

        /**
         * Unless the reply carries an IsShow key it stays false after parsing, and only client
         * code changes it.
         */
        public boolean IsShow = false;
        public List<CatgoryInfo> childList;

    }

}
