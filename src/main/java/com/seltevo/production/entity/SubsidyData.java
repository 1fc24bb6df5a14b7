/*
 * Shapes for subsidies and the policies they belong to: a subsidy form, paged subsidy and policy
 * queries, and the two list results. SubsidyListResult rows link to a policy through policyId and
 * policyName, and PolicyResoult rows carry the policy's own fields. Each list result starts with
 * an empty ArrayList, so a newly built result holds an empty list, not null.
 */
package com.seltevo.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * SubsidyData itself extends BaseSearch but declares no fields. Static nested classes inherit
 * nothing from their outer class, so SubsidyParm, SubsidyListParm and PolicyParma each extend
 * BaseSearch on their own.
 */
public class SubsidyData extends BaseSearch{


    /**
     * Every field is a String, including money and status, so an amount such as 1320 needs parsing
     * before arithmetic. The notes give status as 1 and 0 here, while SubsidyListParm's notes use
     * 01 and 02.
     */
    public static class SubsidyParm extends BaseSearch {
       //： 主键id
        public String id;
       //： 补贴名称
        public String name;
       //： 所属补贴政策
        public String policyId;
       //： 封面
        public String cover;
       //： 补贴金额
        public String money;
       //： 补贴内容
        public String content;
       //： 状态（1：正常：0：停用）
        public String status;
       //： 备注
        public String remark;
       //： 关联政策名称
        public String policyName;
    }

    /**
     * page and pageSize are nullable Integers. The notes give reviewedStatus as 01, 02 or 03,
     * though result rows return reviewedStatus as an int such as 1.
     */
    public static class SubsidyListParm extends BaseSearch{

        /**
         * catId : 1
         * page : 1
         * pageSize : 6
         * policyId : 01
         * reviewedStatus : 01
         * status : 01
         */
       //： 品种id
        public String catId;
       //： 当前页
        public Integer page;
       //： 每页大小
        public Integer pageSize;
       //： 补贴政策id
        public String policyId;
       //： 审核状态（状态01：待审核 02不通过 03通过）
        public String reviewedStatus;
       //： 状态：01启用 02禁用
        public String status;

    }

    /**
     * Policy query whose name, content and catId filters are Strings; page and pageSize are
     * nullable Integers.
     */
    public static class PolicyParma extends BaseSearch{

        /**
         * name : 哈哈哈
         * page : 1
         * pageSize : 10
         * status : 1
         */

        public String name;
        public String content;
        public String catId;
        public Integer page;
        public  Integer pageSize;
        public String status;
    }

    /**
     * The rows are ListBean objects, held in a list that starts empty.
     */
    public static class SubsidyListResult {

        /**
         * list : [{"id":2,"districtId":"230103","companyNo":"111","catId":1,"catName":"种植","guid":"85882948-32e7-4c4e-be0d-92814346fe2b","name":"农业5号补贴","content":"<p>哈哈哈 补贴<\/p>","money":"1320","cover":"Screenshot_20200108-184159.jpg,Screenshot_20200108-183736.jpg","status":"1","policyId":3,"policyName":"哈哈哈","remark":"哈哈哈晕死","reviewedDate":"2020-01-17 09:55:57","reviewedStatus":1,"reviewedUserId":1231234124222,"reviewedOpinion":"哈哈哈","sort":"","createUserId":0,"createDate":"2020-01-17 09:55:57","updateUserId":0,"updateDate":"2020-01-17 09:55:57","remarks":"","statusName":"正常"}]
         */

        public List<ListBean> list = new ArrayList<>();

        public static class ListBean {
            /**
             * id : 2
             * districtId : 230103
             * companyNo : 111
             * catId : 1
             * catName : 种植
             * guid : 85882948-32e7-4c4e-be0d-92814346fe2b
             * name : 农业5号补贴
             * content : <p>哈哈哈 补贴</p>
             * money : 1320
             * cover : Screenshot_20200108-184159.jpg,Screenshot_20200108-183736.jpg
             * status : 1
             * policyId : 3
             * policyName : 哈哈哈
             * remark : 哈哈哈晕死
             * reviewedDate : 2020-01-17 09:55:57
             * reviewedStatus : 1
             * reviewedUserId : 1231234124222
             * reviewedOpinion : 哈哈哈
             * sort :
             * createUserId : 0
             * createDate : 2020-01-17 09:55:57
             * updateUserId : 0
             * updateDate : 2020-01-17 09:55:57
             * statusName : 正常
             */

            public String id;
            /**
             * id and districtId are Strings even though the sample sends id as the number 2; catId
             * and policyId are ints.
             */
            public String districtId;
            public String companyNo;
            public int catId;
            public String catName;
            public String guid;
            public String name;
            public String content;
            /**
             * money is text such as 1320, and cover joins several file names with commas, as the
             * two-screenshot sample shows.
             */
            public String money;
            public String cover;
            public String status;
            public int policyId;
            public String policyName;
            public String remark;
            public String reviewedDate;
            public int reviewedStatus;
            /**
             * reviewedUserId is long because the sample value 1231234124222 is larger than the int
             * maximum of 2147483647.
             */
            public long reviewedUserId;
            public String reviewedOpinion;
            public String sort;
            public int createUserId;
            public String createDate;
            public int updateUserId;
            public String updateDate;
            public String statusName;
            /**
             * servicePath has no key in the sample row and stays null when a response leaves it
             * out.
             */
            public String servicePath;
        }
    }

    /**
     * The sample puts servicePath at the top level, but this class keeps servicePath only on each
     * ListBean, so a top-level value has no field to land in.
     */
    public static class    PolicyResoult{
        /**
         * servicePath : 1.jpg
         * list : [{"id":2,"companyNo":"100","name":"哈九","status":1,"keyId":"","cover":"1.jpg","content":"中央一号文件","isPub":1,"img":"","sort":1,"createUserId":764,"createDate":"2019-12-18 12:40:09","updateDate":"2019-12-19 18:18:29","statusName":"正常","catId":8,"catName":"青稻"}]
         */

        public List<ListBean> list = new ArrayList<>();

        /**
         * Has the same fields as PolicyData.PolicyResult.ListBean except keyList and
         * createUserName.
         */
        public static class ListBean {
            /**
             * id : 2
             * companyNo : 100
             * name : 哈九
             * status : 1
             * keyId :
             * cover : 1.jpg
             * content : 中央一号文件
             * isPub : 1
             * img :
             * sort : 1
             * createUserId : 764
             * createDate : 2019-12-18 12:40:09
             * updateDate : 2019-12-19 18:18:29
             * statusName : 正常
             * catId : 8
             * catName : 青稻
             */

            public String id;
            public String companyNo;
            public String name;
            public int status;
            public String keyId;
            public String cover;
            public String content;
            public int isPub;
            public String img;
            public int sort;
            public int createUserId;
            public String createDate;
            public String updateDate;
            public String statusName;
            /**
             * catId is an int, matching PolicyData.PolicyResult rows, with catName as its label.
             */
            public int catId;
            public String catName;
            public String servicePath;
        }
    }

}
