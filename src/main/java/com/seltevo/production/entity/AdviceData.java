/*
 * Request and response shapes for listing the service staff linked to a planting category.
 * AskCatServiceUserParma carries the filter and paging values, and AskCatServiceUserResult holds
 * the returned rows as ListBean entries. Neither type has logic, only public fields.
 */
package com.seltevo.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class AdviceData {

    /**
     * 根据种植品种ID获取品种服务人员列表参数
     */

    public static class AskCatServiceUserParma extends BaseSearch {
        /**
         * catId is a String here but an int in ListBean, so a value taken from a row has to be
         * turned into text before it can be reused as a filter.
         */
        public String catId;
        public String status;
        /**
         * page and pageSize are boxed Integers, so an unset value stays null instead of reading as
         * 0.
         */
        public  Integer page;
        public  Integer pageSize;

    }

    public static class AskCatServiceUserResult {
        /**
         * list : [{"id":"3","catId":1,"userId":"763","status":0,"sort":0,"companyNo":"102","createDate":"2019-12-05 17:19:22","updateDate":"2019-12-11 10:21:09","remarks":"","createUserId":764,"updateUserId":764,"aliasName":"昵称姓名","catName":"水稻"},{"id":"4","catId":2,"userId":"763","status":0,"sort":0,"companyNo":"102","createDate":"2019-12-06 14:49:29","updateDate":"2019-12-11 10:21:09","remarks":"","createUserId":763,"updateUserId":764,"aliasName":"昵称姓名","catName":"青稻"}]
         */

        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 3
             * catId : 1
             * userId : 763
             * status : 0
             * sort : 0
             * companyNo : 102
             * createDate : 2019-12-05 17:19:22
             * updateDate : 2019-12-11 10:21:09
             * remarks :
             * createUserId : 764
             * updateUserId : 764
             * aliasName : 昵称姓名
             * catName : 水稻
             */

            public String id;
            /**
             * id and userId are Strings while catId, status, sort and the two user ids are ints,
             * matching how the sample row sends them.
             */
            public int catId;
            public String userId;
            public int status;
            public int sort;
            public String companyNo;
            public String createDate;
            public String updateDate;
            public String remarks;
            public int createUserId;
            public int updateUserId;
            /**
             * userName has no key in the sample row; when a response omits it, the field stays at
             * the Java default of null.
             */
            public String userName;
            public String aliasName;
            public String catName;
        }
    }
}
