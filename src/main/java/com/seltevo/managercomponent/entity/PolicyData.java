/*
 * Request and reply holders for the policy calls: listing, detail, adding, categories and
 * keywords. Request classes extend BaseSearch and hold filters or new-policy fields as Strings
 * with Integer paging; reply classes mirror the data part of each BaseJson reply. A policy is
 * linked to one category by catId and to keywords by keyId on the way out, but returns them as
 * keyList.
 */
package com.seltevo.managercomponent.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class PolicyData {

    /**
     * Policy list filters; the enable-code comment below refers to status.
     */
    public static class PolicyParm extends BaseSearch {
        public String name;
        public String catId;
        public String status;
        //0:禁用1:启用
        public Integer page;
        public Integer pageSize;
    }

    /**
     * Fields for a new policy; sort and isPub go out as Strings.
     */
    public static class PolicyAddParm extends BaseSearch {
        public String name;
        public String cover;
        public String img;
        /**
         * A single keyId String is sent, while replies return keywords as keyList.
         */
        public String keyId;
        public String content;
        public String sort;
        public String catId;
        public String isPub;
    }

    public static class PolicyDetailParm extends BaseSearch {
        public String id;//政策分类编号
        public String sort;//1升序，0是降序
        public String status;//为空，查询全部

    }

    /**
     * Filters for the policy category list, with optional boxed paging.
     */
    public static class PolicyTypeParm extends BaseSearch {
        public String name;//分类名称
        public String pId;//上级分类ID
        public String sort;//排序
        public String status;//状态 POLICYCAT_STATUS,1启用，0禁用
        public Integer page;
        public Integer pageSize;
    }

    /**
     * Reply of getPolicyType. pid is a long here, while PolicyTypeParm sends pId as a String.
     */
    public static class PolicyTypeResult {

        public List<ListBean> list;

        /**
         * One category node; pid names the parent and pids the ancestor chain.
         */
        public static class ListBean {

            public String id;
            public String name;
            public long pid;
            public String pids;
            public int sort;
            public int status;
            public String statusName;
            public String companyNo;
            public int createUserId;
            public String createDate;
            public String updateDate;
        }
    }

    public static class PolicyResult {

        public List<ListBean> list;

        /**
         * One policy row with numeric catId, sort, status and isPub.
         */
        public static class ListBean {

            public String id;
            public String name;
            /**
             * int here, while PolicyDetailResult and the request classes carry catId as a String.
             */
            public int catId;
            public String cover;
            public String img;
            public String keyId;
            /**
             * Keyword names for display; keyId keeps the raw id String.
             */
            public List<String> keyList;
            public String content;
            public String companyNo;
            public int sort;
            public int status;
            public String statusName;
            public int createUserId;
            public String createDate;
            public String updateDate;
            public String servicePath;
            public String catName;
            public int isPub;
        }
    }

    /**
     * Policy detail reply; every field is a String, so sort, status and isPub need parsing for
     * numeric use.
     */
    public static class PolicyDetailResult {

        public String id;
        public String name;
        public String isPub;
        public String catId;
        public String catName;
        public String cover;
        public String img;
        public String keyId;
        public List<String> keyList;
        public String content;
        public String companyNo;
        public String sort;
        public String status;
        public String userId;
        public String createDate;
        public String createUserId;
        public String updateDate;
        public String updateUserId;
        public String servicePath;
        /**
         * coverUrl is sent besides cover.
         */
        public String coverUrl;

    }

    /**
     * Keyword list reply; tableName names the table a keyword belongs to.
     */
    public static class KeyWordsResult {

        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String name;
            public String tableName;
            public int status;
            public String statusName;
            /**
             * pid and pids place the keyword in a hierarchy like the category nodes.
             */
            public long pid;
            public String pids;
            public int sort;
            public String companyNo;
        }
    }
}
