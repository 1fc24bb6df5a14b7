/*
 * Public-field data holders for reservation records, with no methods. GetReserveResultList wraps a
 * list of ReserveItem rows with a total, and every other nested type is a flat set of fields that
 * extends BaseSearch. Field names mix snake_case and camelCase, and one value can be spelled
 * differently across types, such as chatOrderPrice in ReserveItem and chat_order_price in
 * AddReserve, so renaming a field changes the name any reflective mapper sees.
 */
package com.seltevo.component.serverscomponent.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class ChatOrderData {
    public static class GetReserveResultList
    {
        public List<ReserveItem> list;
        public int total;
    }

    public static class ReserveItem extends BaseSearch
    {
        public String cat_id;

        public String chatOrderPrice;

        public String chatOrderTime;

        public String cover;

        public String createUserId;

        public String createUserName;

        public Integer id;

        public String isPub;

        public String name;

        public String review_time;

        public String status;

        public String toCompanyUserId;

        public String toCompanyUserName;

        public String update_date;
    }

    public static class ReserveParam extends BaseSearch
    {
        /**
         * page and pageSize are primitives, so an unset value is 0. isPub is an Integer and stays
         * null when unset, unlike the String isPub in ReserveItem and ReserveInfoParam.
         */
        public int page;

        public int pageSize;
        public String status;

        public Integer isPub;
    }

    public static class AlterParam extends BaseSearch
    {
        public String status;

        public Integer id;
    }

    public static class AddReserve extends BaseSearch
    {

        public String chat_order_time;

        public String chat_order_price;

        public String cat_id;

        public String name;

        public String server_user_id;

        public String server_company_no;

        public String create_user_id;

        public String remarks;

        public String to_company_user_id;

        public String cover;
    }

    public static class AddOffer extends BaseSearch
    {
        public String chat_order_price;

        public String cat_id;

        public String server_user_id;

        public String server_company_no;

        public String create_user_id;

        public String to_company_user_id;

        public String cover;
    }

    public static class GetReserveInfo extends BaseSearch
    {
        /**
         * chatOrderPrice and status are ints here but Strings in ReserveItem, so the two shapes
         * type the same values differently, and absent values read as 0 rather than null.
         */
        public int chatOrderPrice;

        public String createDate;

        public String chatOrderTime;

        public String remarks;

        public int status;

        public String name;

        public String toCompanyUserId;
    }

    public static class ReserveInfoParam extends BaseSearch
    {
        public String id;

        public String isPub;
    }
}
