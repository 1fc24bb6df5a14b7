/*
 * Holders for the sales statistics call: ToolBarTitleParma carries paging, a name filter and the
 * grouping key, and StatisticsResult holds the per-item rows the reply lists.
 */
package com.seltevo.managercomponent.entity;

import java.util.List;

public class ProductData {

    /**
     * Does not extend BaseSearch, unlike the request classes in the other entity files.
     */
    public static class ToolBarTitleParma {
        public Integer page;
        public Integer pageSize;
        public String name;
        public String groupByName;//groupByName  是否子分类的名称比如地区是param 分类是family

    }

    public static class StatisticsResult {
        public List<ListBean> list;

        public static class ListBean {

            /**
             * One statistics row per item and period; month and year mark the period.
             */
            public String id;
            public String name;
            public int catId;
            public String content;
            public String cover;
            public int saleType;
            /**
             * Output, sale count, money and price are String values, each paired with its own unit
             * String.
             */
            public String outputCount;
            public String outputCountUnit;
            public String saleCount;
            public String saleCountUnit;
            public String saleMoney;
            public String saleMoneyUnit;
            public String price;
            public String priceUnit;
            public int sort;
            public int status;
            public String companyNo;
            public String month;
            public String year;
        }
    }
}
