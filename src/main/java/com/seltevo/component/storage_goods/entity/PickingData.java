/*
 * Public-field data holders for picking orders, with no methods. PickingListParam pages a query
 * whose PickingResult lists PickingInfo summaries. PickingDetailsInfo reads one order with
 * SelectProductInfo lines, SavePickingInfo writes one with ProductInfo lines, and
 * UpdateStatusParam sets a status by id. The types mirror those of PurchaseData almost one for
 * one, apart from AddPickParam, but they are separate classes, so a change to one does not reach
 * the other.
 */
package com.seltevo.component.storage_goods.entity;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PickingData {
    public static class  PickingListParam extends BaseSearch {
        public String status;
        public String name;
        public String purchaseType;
        public String unPickingType;
        public int pageNo;
        public int pageSize;
    }

    public static class  PickingInfo  {
        public int id;
        public Integer status;
        /**
         * In this summary amount is a String and weight an int, while ProductInfo uses BigDecimal
         * for both, so moving values between them needs a conversion.
         */
        public String amount;
        public String statusName;
        public String remark;
        public String createTime;
        public String typeName;
        public String companyNo;
        public String code;
        public String name;
        public int count;
        public int createUserId;
        public String createUserName;
        public int purchaseType;
        public int weight;
    }

    public static class  PickingDetailsInfo  {
        public int id;
        public Integer status;
        public int amount;
        public String sourceName;
        public String remark;
        public String createTime;
        public String typeName;
        public String activepic;
        public String companyNo;
        public String code;
        public String name;
        public int count;
        public int createUserId;
        public String createUserName;
        public int purchaseType;
        public int warehouseId;
        public int weight;
        public String warehouseName;
        public List<SelectProductInfo> childList;
    }

    public static class  SavePickingInfo extends BaseSearch {
        public Integer id;
        public String sourceName;
        public int purchaseType;
        public String name;
        public String remark;
        public String typeName;
        public String activepic;
        public int warehouseId;
        /**
         * Line items are ProductInfo, whose price, weight, count and amount are BigDecimal for
         * exact decimal arithmetic. The details view reads the lines back as SelectProductInfo
         * instead.
         */
        public List<ProductInfo> childList;
    }

    public static class  UpdateStatusParam extends BaseSearch {
        public Integer id;
        public Integer status;
    }

    public static class  ProductInfo {
        public BigDecimal weight;
        public Integer meterType;
        public BigDecimal price;
        public String name;
        public BigDecimal count;
        public Integer id;
        public int warehouseId;
        public BigDecimal amount;
        public String suplierName;
        public String suplierId;
    }

    public static class  ProductCategoryParam extends BaseSearch {

        public int pageSize;

        public int pageNo;

    }

    public static class  SelectProductInfo {
        public String productName;
        public BigDecimal weight;
        public BigDecimal price;
        public BigDecimal count;
        public Integer meterType;
        public int warehouseId;
        public String suplierName;
        public String unitName;
        public String suplierId;
        public Integer unit;
        public Integer productId;
    }

    public static class AddPickParam extends  BaseSearch{
        public String name;
        public String sourceId;
        public String pickingType;
        public String pickingUserId;
        public String remark;
        public String sourceNmae;
        /**
         * Lines here use the nested ChildListBean, whose unit is a String, unlike the Integer unit
         * of SelectProductInfo.
         */
        public List<ChildListBean> childList;

        public static class ChildListBean {
            public BigDecimal weight;
            public Integer meterType;
            public BigDecimal price;

            public String unit;

            public BigDecimal count;

            public Integer id;
            public String name;

        }
    }

    /**
     * Like PickingCache and SelectProductResult, this is an inner class, so creating one with new
     * needs an enclosing PickingData. Its list starts as an empty ArrayList on construction, so
     * iterating it right after new meets no null.
     */
    public class  PickingResult {
        public int total;
        public int pageNo;
        public int pageSize;

        public List<PickingInfo> list = new ArrayList<>();
    }

    /**
     * This empty class binds BaseJson to PickingResult, so all of its behaviour comes from
     * BaseJson.
     */
    public class  PickingCache extends BaseJson<PickingResult> {

    }

    public class SelectProductResult {
        public List<SelectProductInfo> list;
        public int total;
    }
}
