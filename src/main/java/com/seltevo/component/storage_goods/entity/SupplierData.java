/*
 * Public-field data holders for suppliers, supplier products and order-product relations, with no
 * methods. SupplierList, SupplierAdd, SupplierDetail and SupplierProductAdd extend BaseSearch and
 * carry filters or editable fields. The three ListResult types each pair a list with total,
 * pageNo, pageSize and totalPage. Their lists start as empty ArrayLists, so a result built with
 * new holds no null list until code assigns one.
 */
package com.seltevo.component.storage_goods.entity;

import com.google.gson.annotations.SerializedName;
import com.seltevo.component.comm.BaseSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SupplierData {
    public static class SupplierList extends BaseSearch
    {
        /**
         * All of these filters are Integers, so any left unset stay null instead of 0.
         */
        public Integer companyId;

        public Integer pageSize;

        public Integer status;

        public Integer id;

        public Integer pageNo;
    }

    public static class SupplierAdd extends BaseSearch
    {
        public String address;

        public String bussScope;

        public String name;

        public String logo;

        public String link_name;

        public String tel;

        /**
         * Unlike the boxed ids of SupplierList and SupplierDetail, this id is a primitive int, so
         * a new SupplierAdd carries 0 rather than null.
         */
        public int id;

        public String suplierCode;

        public String remark;

        public String servicePath;
    }

    public static class SupplierDetail extends BaseSearch {
        public Integer status;

        public Integer id;
    }

    public static class SupplierListResult{

        public Integer total;


        public Integer pageNo;


        public Integer pageSize;


        public Integer totalPage;

        public List<SupplierListInfo> list = new ArrayList<>();
    }




    public  static class SupplierListInfo{
        public int id;

        public Integer status;

        public String name;


        public String address;


        public String remark;


        public String logo;


        public String latitude;


        public String tel;


        public String bussScope;


        public String longitude;


        public String creator;


        /** Also reads the link_name that SupplierAdd saves. */
        @SerializedName(value = "linkName", alternate = "link_name")
        public String linkName;


        public String servicePath;


        public String suplierCode;


        public int companyId;


        public String createTime;

    }




    public static class SupplierProductListResult{

        public Integer total;


        public Integer pageNo;


        public Integer pageSize;


        public Integer totalPage;

        public List<SupplierProductListInfo> list = new ArrayList<>();
    }


    /**
     * A row of a supplier product list that names both the supplier, through suplierName and
     * suplierId, and the product, through productName and productId. price and warrantyPeriod stay
     * Strings.
     */
    public static class SupplierProductListInfo{

        public String name;


        public String shortName;


        public String price;


        public String usageType;


        public String warrantyPeriod;


        public String meterType;


        public String remark;


        public Integer typeId;


        public Integer id;


        public String productName;


        public String companyNo;


        public String specification;


        public String createUserName;


        public String typeName;


        public Integer productId;


        public Integer status;


        public String suplierName;


        public String createTime;


        public Integer createUserId;


        public Integer suplierId;


        public String unit;
    }


    /**
     * Carries the same price, warrantyPeriod, remark, suplierId and productId that a
     * SupplierProductListInfo row shows, with price kept as a String as in that row.
     */
    public static class SupplierProductAdd extends BaseSearch{
        public String productName;


        public String remark;


        public Integer id;


        public Integer suplierId;


        public String price;


        public Integer productId;


        public String warrantyPeriod;
    }



    public static class OrderProductRelationListResult{
        public Integer total;


        public Integer pageNo;


        public Integer pageSize;


        public Integer totalPage;

        public List<OrderProductRelationInfo> list = new ArrayList<>();
    }


    /**
     * Mixes numeric types: count, stockWeight, stockCount and price are BigDecimal, weight is a
     * String, and id, status, orderId, createUserId, productId and meterType are ints that read 0
     * when absent.
     */
    public static class OrderProductRelationInfo{
        public int id;

        public int status;


        public String brandName;


        public int orderId;


        public String companyNo;


        public String orderCode;


        public BigDecimal count;


        public BigDecimal stockWeight;


        public int createUserId;


        public String unit;


        public String specification;


        public int meterType;


        public String createTime;


        public BigDecimal stockCount;


        public int productId;


        public String orderCompanyName;


        public String productName;


        public String orderCompanyNo;


        public String weight;


        public BigDecimal price;
    }

}
