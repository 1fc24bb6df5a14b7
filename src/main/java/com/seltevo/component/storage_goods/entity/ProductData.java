/*
 * Public-field data holders for products, product categories and trace records, with no methods.
 * Query types such as ProductCategoryParam and ProductCategoryView carry filters and paging.
 * ProductResult, ProductCategoryResult and TraceProductListData return a list with its count.
 * ProductInfo and its subclass ProductSaleInfo carry the editable fields of a product. Gson's
 * SerializedName is used on one field to accept two JSON key spellings.
 */
package com.seltevo.component.storage_goods.entity;

import com.google.gson.annotations.SerializedName;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.comm.BaseSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductData {
    public static class ProductCategoryParam extends BaseSearch {

        public String status;
        public String usageType;
        public String name;
        public int pageNo;
        public int pageSize;
    }

    /**
     * Every value here is a String, costPrice and typeId included. productId is the only boxed
     * number, so it stays null when unset.
     */
    public static class ProductInfo extends BaseSearch {

        public String typeName;
        public String typeId;

        public String unit;
        public String name;
        public String explains;

        public String meterType;
        public String usageType;

        public String shortName;

        public String isSell;

        public String brandName;//品牌名称

        public String brand;//品牌id

        public String costPrice;

        public String specification;

        public Integer productId;
    }

    /**
     * Inherits every ProductInfo field, and BaseSearch through it, and adds the sale fields. It
     * therefore has both productId from ProductInfo and its own int id, which defaults to 0.
     * weight is its one BigDecimal.
     */
    public static class ProductSaleInfo extends ProductInfo {

        public int id;

        public String price;
        public String productIntro;

        public String productFeature;

        public String packageRemark;

        public String sellCount;

        public String productProperty;
        public String advise;

        public BigDecimal weight;
    }

    public static class ProductCategoryView extends BaseSearch {

        public int productId;

        public int pageSize;

        public int pageNo;

        public String status;
    }

    /**
     * cost_price and costPrice are plain separate fields here, so with Gson each is filled only
     * from its own key, unlike ProductList, which folds both keys into one field.
     */
    public static class ProductView {

        public String masterId;

        public String name;

        public String isProcessing;

        public String barcode;

        public String lossWeight;

        public String pinyin;

        public String meterType;

        public String explains;

        public String isSell;

        public String cost_price;

        public String costPrice;

        public String unit;

        public String isGift;

        public String frontHour;

        public String isPackage;
        public String productCode;

        public String usageTypeName;

        public String usageType;
        public String createTime;

        public String processingPrice;

        public Integer productId;
        public Integer typeId;
        public String typeName;
        public String shortName;

        public Integer status;

        public String createUserName;

        public String warrantyPeriod;
        public String productName;
        public String specification;

    }

    /**
     * A paged product list with total, pageNo and totalPage. Its rows are the nested ProductList,
     * which repeats most ProductView fields and adds an int id and a price.
     */
    public static class ProductResult {

        public int total;

        public List<ProductList> list;

        public int pageNo;
        public int totalPage;

        public static class ProductList {
            public String masterId;

            public int id;

            public String isProcessing;

            public String barcode;

            public String lossWeight;

            public String pinyin;

            public String meterType;

            public String explains;

            public String isSell;

            public String price;

            public String unit;

            public String isGift;

            public String frontHour;

            public String isPackage;

            public String productCode;

            public String usageTypeName;

            public String usageType;

            public String createTime;

            public String processingPrice;

            public Integer productId;
            public Integer typeId;
            public String typeName;
            public String shortName;

            public Integer status;

            public String createUserName;

            public String warrantyPeriod;

            /**
             * ProductList has only cost_price; ProductView has both cost_price and costPrice. It
             * also reads the costPrice that ProductInfo saves.
             */
            @SerializedName(value = "cost_price", alternate = "costPrice")
            public String cost_price;
            public String productName;
            public String specification;
        }
    }

    /**
     * An empty inner class binding BaseJson to ProductCategoryResult. Because it is an inner
     * class, creating it with new needs an enclosing ProductData.
     */
    public class ProductCategoryCache extends BaseJson<ProductCategoryResult> {

    }

    public class ProductCategoryResult {
        public int total;
        public List<CatgoryInfo> list;
    }

    /**
     * A category node whose childList holds further CatgoryInfo of the same type, so a result
     * forms a tree, with parentId, parentIds and depth stored beside it. IsShow starts false on
     * every new node.
     */
    public class CatgoryInfo {
        public Integer typeId;

        public Integer parentId;

        public String typeName;

        public Integer num;


        public String remark;

        public Integer status;

        public String parentIds;


        public Integer depth;


        public String createTime;


        public Integer createUserId;


        public List<CatgoryInfo> childList;
        public boolean IsShow = false;

    }

    public static class SaveCategoryInfo extends BaseSearch {

        public Integer parentId;

        public String remark;
        public String typeName;
    }

    public static class UpdateCategoryInfo extends BaseSearch {

        public String typeName;
        public String remark;
        public Integer status;
        public Integer typeId;
    }

    /**
     * Holds productId, typeId and id together with a String status. All of them are reference
     * types, so any field left unset stays null rather than 0.
     */
    public static class DeleteInfo extends BaseSearch {

        public Integer productId;
        public Integer typeId;
        public String status;
        public Integer id;
    }

    /**
     * Unlike the parameter types around it, this does not extend BaseSearch. interId and otherId
     * are Integers and may be null.
     */
    public static class Product_Check_Box {
        public Integer id;

        public String name;

        public Integer interId;

        public String other;

        public Integer otherId;

        public String otherNum;

        public String otherProduct;

        public String unitName;
    }

    //采购单信息
    public static class PurchaseInfoParam extends BaseSearch {

        public int id;
    }


    public static class TraceAddRelationInfo extends BaseSearch {

        public Integer traceType;

        public Integer productId;

        public Integer plantId;
    }

    public static class TraceProductInfo extends BaseSearch {

        public Integer status;

        public String plantType;
        public String productName;
        public String remark;
        public Integer id;
    }

    /**
     * list starts as an empty ArrayList, so a TraceProductListData built with new can be iterated
     * before any rows are added.
     */
    public static class TraceProductListData {
        public List<TraceProductList> list = new ArrayList<>();
        public Integer total;
        public Integer pageSize;
    }

    public static class TraceProductList {
        public String createTime;
        public String plantTypeName;
        public String createUserId;
        public String companyNo;
        public String unitName;

        public String plantType;
        public String productName;

        public Integer id;
        public String remark;
        /**
         * Each trace record carries its own product rows in childList, which starts empty. The
         * rows keep ids, counts and stock figures as Strings, productId and stockWeight included,
         * so arithmetic on them needs parsing first.
         */
        public List<ChildList> childList = new ArrayList<>();

        public Integer status;

        public static class ChildList {
            public String shortName;
            public String id;

            public String unit;
            public Integer status;

            public String usageTypeName;
            public String companyNo;

            public String meterType;
            public String explains;
            public String productId;

            public String plantId;
            public String stockWeight;

            public String traceType;
            public String usageType;
            public String unitName;
            public String productName;
            public String stockCount;
            public String typeName;

            public String meterTypeName;
            public String createTime;
            public String typeId;
        }
    }
}
