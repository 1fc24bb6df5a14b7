/*
 * Public-field data holders for purchase orders, with no methods. PurchaseListParam pages a query
 * whose PurchaseResult lists PurchaseInfo summaries. PurchaseDetailsInfo reads one order with
 * SelectProductInfo lines, SavePurchaseInfo writes one with ProductInfo lines, and
 * UpdateStatusParam sets a status by id. PickingData repeats these shapes closely in separate
 * classes, so a change made here does not reach it.
 */
package com.seltevo.component.storage_goods.entity;

import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PurchaseData {
    public static class  PurchaseListParam extends BaseSearch {
        public String status;
        public String name;
        public String purchaseType;
        public String unPurchaseType;
        public int pageNo;
        public int pageSize;
    }

    public static class  PurchaseInfo  {
        public int id;
        public Integer status;
        /**
         * The summary fields are coarse: amount is a String, and count, weight and createUserId
         * are ints, so absent values read as 0 and a fractional weight cannot be held.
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

    public static class  PurchaseDetailsInfo  {
        public int id;
        public Integer status;
        /**
         * amount is an int here, though the PurchaseInfo summary holds it as a String. childList
         * uses SelectProductInfo, whose unit is an Integer stored beside a String unitName.
         */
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

    public static class  SavePurchaseInfo extends BaseSearch {
        public Integer id;
        public String sourceName;
        /**
         * purchaseType and warehouseId are primitives that default to 0, while id is an Integer,
         * so a null id can be told apart from any number.
         */
        public int purchaseType;
        public String name;
        public String remark;
        public String typeName;
        public String activepic;
        public int warehouseId;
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

    /**
     * Like PurchaseCache and SelectProductResult, this is an inner class, so creating one with new
     * needs an enclosing PurchaseData. Its list starts as an empty ArrayList on construction.
     */
    public class  PurchaseResult {
        public int total;
        public int pageNo;
        public int pageSize;

        public List<PurchaseInfo> list = new ArrayList<>();
    }

    public class  PurchaseCache extends BaseJson<PurchaseResult> {

    }

    public class SelectProductResult {
        public List<SelectProductInfo> list;
        public int total;
    }
}
