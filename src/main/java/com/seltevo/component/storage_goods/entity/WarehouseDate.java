/*
 * Holds the data shapes for warehouse screens as nested static classes with public fields and no
 * logic beyond two getPickerViewText methods. Callers fill the parameter classes before a request,
 * and server data lands in the list and detail classes, where a header record holds its item rows
 * in a childList. Two naming styles coexist: camelCase shapes keyed by ids such as inId, outId and
 * warehouseId, and snake_case shapes keyed by warehouse_id, skusn and store_code. No class shares
 * state with another or needs calls in a set order.
 */
package com.seltevo.component.storage_goods.entity;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.seltevo.component.comm.BaseSearch;

import java.math.BigDecimal;
import java.util.List;

public class WarehouseDate {

    /**
     * Warehouse row for list screens. getPickerViewText returns name, but the class declares no
     * interface, so only code that calls the method through this type can use it as picker text.
     */
    public static class WarehouseInfo {

        public String address;
        /**
         * Integer fields such as area, id and status stay null until assigned. The int fields in
         * later classes read 0 instead, so they cannot tell a missing value from a real zero.
         */
        public Integer area;
        public String code;
        public String createTime;
        public String createUserId;
        public Integer id;
        public String name;
        public String remark;
        public Integer status;
        public String statusName;

        public String getPickerViewText() {
            return name;
        }

    }


    /**
     * The list field is null until assigned, so callers must check it before iterating.
     */
    public static class WarehouseListResult {

        public List<WarehouseInfo> list;

    }

    /**
     * Has the same fields as WarehouseInfo but no getPickerViewText. The two classes share no
     * type, so moving data between them means copying each field.
     */
    public static class WarehouseDetailsInfo {

        public String address;
        public Integer area;
        public String code;
        public String createTime;
        public String createUserId;
        public Integer id;
        public String name;
        public String remark;
        public Integer status;
        public String statusName;

    }

    /**
     * pageNo and pageSize are primitive ints and hold 0 unless set. This class and the other
     * classes extending BaseSearch also carry whatever fields BaseSearch declares.
     */
    public static class WarehouseParam extends BaseSearch{

        public int pageNo;
        public int pageSize;
        public String sourceId;

    }

    /**
     * Every field here is a String, including area and id, which WarehouseInfo holds as Integer.
     * An area of 25 must become "25" before saving, and an unset id stays null.
     */
    public static class SaveWarehouseInfoParam extends BaseSearch{

        public String  address;
        public String  area;
        public String  code;
        public String  id;
        public String  name;
        public String  remark;

    }

    /**
     * Both ids are primitive ints, so an id left unset reads 0 rather than absent.
     */
    public static class WarehouseDetailsInfoParam extends BaseSearch{

        public int  id;
        public int  warehouseId;

    }


    /**
     * Both fields are Integer, so either can be left null.
     */
    public static class UpdateStatusParam extends BaseSearch{

        public Integer  status;
        public Integer  warehouseId;

    }

    /**
     * inId and status are Integer and may be null. SureWarehouseOutParam has the same layout,
     * keyed by outId.
     */
    public static class SureWarehouseInParam extends BaseSearch{

        public Integer  inId;
        public Integer  status;

    }

    public static class WarehouseInListResult {

        public List<WarehouseInInfo> list;

    }

    /**
     * Inbound record header. count and weight are BigDecimal and keep exact decimals, while id,
     * createUserId and status are ints that read 0 when never set.
     */
    public static class WarehouseInInfo {

        public String  companyNo;
        public BigDecimal  count;
        public int   id;
        public String  createTime;
        public int  createUserId;
        public String  createUserName;
        public String  fCompanyNo;
        public String  inDate;
        public String  remark;
        public String  sourceId;
        public String  sourceType;
        public String  sourceTypeName;
        public String  sourceUrl;
        public int  status;
        public String  statusName;
        public String unitName;
        public BigDecimal  weight;

    }

    public static class WarehouseInDetailsInfoParam extends BaseSearch{

        public String  batchNo;
        public int  inId;

    }

    /**
     * Detail of one inbound record. childList holds its WarehouseInItem lines, and each line
     * carries its own inId and warehouseId.
     */
    public static class WarehouseInDetailsInfo {

        public List<WarehouseInItem>  childList;
        public String  companyNo;
        public String  createTime;
        public int   createUserId;
        public String  createUserName;
        public String  fCompanyNo;
        public int  id;
        public String  inDate;
        public String  remark;
        public String  sourceId;
        public String  sourceType;
        public String  sourceTypeName;
        public String  sourceUrl;
        public int  status;
        public String  statusName;
        /**
         * count and weight start as BigDecimal zero with scale 0, so summing code never meets null
         * on a fresh object. Compare them with compareTo: new BigDecimal("0").equals(new
         * BigDecimal("0.00")) is false.
         */
        public BigDecimal count = new BigDecimal("0");
        public BigDecimal weight = new BigDecimal("0");

    }


    /**
     * One inbound item line. price, count and weight are BigDecimal, unit is an int and unitName a
     * separate String.
     */
    public static class WarehouseInItem {

        public String   batchNo;
        public BigDecimal   count;
        public int  detailId;
        public int  id;
        public int  inId;
        public int   meterType;
        public BigDecimal   price;
        public int  productId;
        public String  productName;
        public int  unit;
        public String  unitName;
        public int  warehouseId;
        public String  warehouseName;
        public BigDecimal   weight;

    }


    /**
     * productId is a String here although item classes hold it as an int, so a product id of 12 is
     * set as "12".
     */
    public static class WarehouseDetailsListParam extends BaseSearch{

        public int  pageNo;
        public int  pageSize;
        public String batchNo;
        public String productId;
        public String productName;

    }

    public static class WarehouseDetailsList {
        public int pageNo;
        public int pageSize;
        public List<ProductDetailsInfo> list;

        public static class ProductDetailsInfo {
            public String  productName;
            public BigDecimal   count;
            public BigDecimal   weight;
            public int  meterType;
            public BigDecimal   lockedCount;
            public BigDecimal   lockedWeight;
            public BigDecimal   tempWeight;
            /**
             * tempCount is an int here but a BigDecimal in DetailsInfo. Converting with intValue()
             * drops any fraction, so 2.5 becomes 2.
             */
            public int   tempCount;
            public int  productId;
            public String  unitName;
            public int  unit;
            /**
             * Each product row nests its per-batch rows here, typed by the top-level DetailsInfo
             * rather than a nested class.
             */
            public List<DetailsInfo> childList;

        }

    }

    /**
     * Batch-level row. warehouseId and unit are Strings here, while WarehouseInItem holds them as
     * ints.
     */
    public static class DetailsInfo {
        public String  batchNo;
        public String  warehouseId;
        public String  warehouseName;
        public BigDecimal   count;
        public BigDecimal   weight;
        public int  meterType;
        public BigDecimal   lockedCount;
        public BigDecimal   lockedWeight;
        public BigDecimal   tempWeight;
        public BigDecimal   tempCount;
        public int   status;
        public String  unitName;
        public String  unit;
        public int  productId;
        public String  productName;
        public BigDecimal price;
        public String createTime;
        public int createUserId;
        public int id;

    }

    /**
     * All three keys are Strings, so any left unset stays null instead of 0.
     */
    public static class WarehouseOutDetailsInfoParam extends BaseSearch{
        public String batchNo;
        public String outId;
        public String sourceId;
    }


    public static class WarehouseOutList {
        public List<WarehouseOutInfo>  list;
    }

    public static class WarehouseOutInfo {

        public String  companyNo;
        public BigDecimal  count;
        public String  createTime;
        public int  createUserId;
        public String  createUserName;
        public String  fCompanyNo;
        public int  id;
        public String  outDate;
        public String  remark;
        public String  sourceId;
        public String  sourceType;
        public String  sourceTypeName;
        public String  sourceUrl;
        public int  status;
        public String  statusName;
        public BigDecimal  weight;

    }

    /**
     * Has the same layout as the inbound detail, but count and weight have no zero default and
     * stay null until assigned.
     */
    public static class WarehouseOutDetailsInfo {

        public List<WarehouseOutItem>  childList;
        public String  companyNo;
        public BigDecimal  count;
        public String  createTime;
        public int  createUserId;
        public String  createUserName;
        public int  id;
        public String  outDate;
        public String  remark;
        public String  sourceId;
        public String  sourceType;
        public String  sourceTypeName;
        public String  sourceUrl;
        public int  status;
        public String  statusName;
        public BigDecimal  weight;

    }

    /**
     * An outbound line carries both inPrice and outPrice as BigDecimal, so both are kept exact.
     */
    public static class WarehouseOutItem {

        public String  batchNo;
        public BigDecimal  count;
        public int  detailId;
        public int  id;
        public BigDecimal  inPrice;
        public int  meterType;
        public int  outId;
        public BigDecimal  outPrice;
        public int  productId;
        public String  productName;
        public int  unit;
        public String  unitName;
        public String  warehouseId;
        public String  warehouseName;
        public BigDecimal  weight;

    }

    public static class SureWarehouseOutParam extends BaseSearch{

        public Integer  outId;
        public Integer  status;

    }

    public static class WarehouseChangeList {

        public List<WarehouseChangeInfo>  list;

        public static class WarehouseChangeInfo {
            /**
             * The field types are mixed: count, prevCount, prevWeight and price are ints, while
             * remainWeight and weight are BigDecimal. sourceId is an int here but a String in the
             * other classes.
             */
            public int   count;
            public int   prevCount;
            public int  prevWeight;
            public String createTime;
            public int createUserId;
            public String createUserName;
            public int detailId;
            public String id;
            public String  batchNo;
            public int meterType;
            public String meterTypeName;
            public String operationTime;
            public String changeType;
            public String changeTypeName;
            public int price;
            public int  productId;
            public String productName;
            public int remainCount;
            public BigDecimal remainWeight;
            public int sourceId;
            public String sourceType;
            public String sourceUrl;
            public String sourceTypeName;
            public int status;
            public String statusName;
            public String unit;
            public String unitName;
            public BigDecimal weight;

        }

    }

    /**
     * From here on the classes use snake_case names and hold quantities such as sale_stock as
     * Strings. None of them extends BaseSearch.
     */
    public static class WarehouseProductUpdate {

        public String warehouse_id;
        public String skusn;
        /**
         * product is created with the outer object, so callers can set product.sale_stock and the
         * other stock fields without a null check.
         */
        public Product product = new Product();

        public static class Product {

            public String sale_stock;
            public String lock_stock;
            public String virtual_stock;
            public String safe_stock;

        }

    }

    /**
     * Pairs a list of product lines with one StockInfo. Both start null, so the caller must assign
     * them before filling them.
     */
    public static class CreateWarehouseInOutParam {

        public List<ProductData> product;
        public StockInfo stock;

        public static class ProductData{

            public String warehouse_id;
            public String skusn;
            public String number;
            public String batch_code;

        }

        public static class StockInfo{

            public String remark;
            public String type;

        }

    }


    public static class WarehouseInOutListParam {

        public int limit;
        public int page;
        /**
         * relations is a String array that stays null unless set. limit and page read 0 when
         * unset.
         */
        public String[] relations;
        public String store_type;

    }

    public static class WarehouseInOutDetailsParam {

        public String store_code;
        public String[] relations;

    }

    /**
     * Detail of one record keyed by store_code. skus holds its lines, and each SkusBean nests a
     * SkuBean in sku. Quantities such as should_number, real_number and surplus_number arrive as
     * Strings and must be parsed before any numeric comparison.
     */
    public static class WarehouseInOutDetails {
        public int id;
        public String store_code;
        public String store_type;
        public String order_sn;
        public int custom_id;
        public int status;
        public String status_text;
        public int type;
        public String type_text;
        public String store_type_text;
        public String remark;
        public List<SkusBean> skus;
        public static class SkusBean {
            public String batch_code;
            public String should_number;
            public int id;
            public String type_text;
            public String skusn;
            public String store_code;
            public String real_number;
            public String warehouse_id;
            public String type;
            public String count;
            public String surplus_number;
            public SkuBean sku;
            public static class SkuBean {
                public String quote;
                public String stock_num;
                public int brand_id;
                public int catid;
                public int min_number;
                public int goods_id;
                public String spec;
                public int unit;
                public int seller_id;
                /**
                 * desc is typed Object, so it holds whatever value arrives, and callers must check
                 * its runtime type before casting.
                 */
                public Object desc;
                public String skuname;
                public String unit_text;
                public int supply_scale;
                public int district_id;
                public String sn;
                public int custom_id;
                public int skuid;
                public String weight;
                public String img;
                public int type;
                public String sale_price;
                public int method;
                public String method_text;
                public int status;
                public String status_text;
                public String localsn;
                public int pid;
            }
        }
    }

    public static class WarehouseBatchListParam {

        public int limit;
        public int page;
        public String skusn;
        public String[] relations;

    }

    public static class WarehouseBatchList {
        public List<BatchInfo> data;
        public static class BatchInfo {
            public int warehouse_id;
            public String batch_code;
            public String number;
            public int id;
            /**
             * Each BatchInfo keeps the numeric warehouse_id alongside a nested warehouse object
             * that carries the warehouse name.
             */
            public WarehouseBean warehouse;

            public static class WarehouseBean {
                public String name;
            }
        }
    }

    public static class WarehouseList {
        public List<HouseInfo> data;
        /**
         * Implements IPickerViewData, so a pickerview list of these entries shows each name. A
         * null name gives null text.
         */
        public static class HouseInfo implements IPickerViewData{

            public String address;
            public String contact;
            public String telephone;
            public String name;
            public int custom_id;
            public int id;
            public int area_id;
            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }

    public static class SaveWarehouseInOutParam {

        public String store_code;
        public List<BatchData> batch_data;

        /**
         * Has the same four fields as CreateWarehouseInOutParam.ProductData, but the two types are
         * unrelated, so a line must be copied field by field to move between them.
         */
        public static class BatchData {
            public String warehouse_id;
            public String skusn;
            public String number;
            public String batch_code;
        }

    }

}
