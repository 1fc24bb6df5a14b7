/*
 * Holds the request and response shapes for policies, their categories and their keywords.
 * PolicyTypeParm and PolicyParm carry paging and filter values, PolicyDetailParm pairs an id with
 * review fields, and the result classes carry what comes back, with each list result wrapping its
 * rows in a nested ListBean. A policy row refers to its keywords twice: keyId holds them as one
 * comma-joined string and keyList holds the same ids split into a list, as the sample shows.
 */
package com.seltevo.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class PolicyData {


    /**
     * sort is a String in this request, though the result rows return sort as an int.
     */
    public static class PolicyTypeParm extends BaseSearch{

        /**
         * name : 李某某
         * page : 1
         * pageSize : 2
         * sort :
         * status : 1
         */

        public String name;
        /**
         * page and pageSize are nullable Integers, so unset paging reads null rather than 0.
         */
        public Integer page;
        public  Integer pageSize;
        public String sort;
        public String status;
    }


    public static class PolicyParm extends BaseSearch{


        public String name;
        public String catId;
        /**
         * keyId is a single String; in result rows the same field holds comma-joined ids such as
         * 11,5,3.
         */
        public String keyId;
        public Integer page;
        public  Integer pageSize;
        public String status;
    }

    /**
     * Carries an id together with reviewedOpinion and reviewedStatus, all Strings, and has no
     * paging fields.
     */
    public static class PolicyDetailParm extends BaseSearch{
        public String id;
        public String reviewedOpinion;
        public String reviewedStatus;
    }

    public static class PolicyTypeResult {
        /**
         * list : [{"id":"11","name":"区域1","status":0,"sort":2,"companyNo":"102","createDate":"2019-12-05 17:37:54","updateDate":"2019-12-11 10:53:25","createUserId":764,"statusName":"停用","pid":1489224550381346800,"pids":"1489224550381346817"}]
         */

        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 11
             * name : 区域1
             * status : 0
             * sort : 2
             * companyNo : 102
             * createDate : 2019-12-05 17:37:54
             * updateDate : 2019-12-11 10:53:25
             * createUserId : 764
             * statusName : 停用
             * pid : 1489224550381346800
             * pids : 1489224550381346817
             */

            public String id;
            public String name;
            public int status;
            public int sort;
            public String companyNo;
            public String createDate;
            public String updateDate;
            public int createUserId;
            public String statusName;
            /**
             * pid is long because the sample value 1489224550381346800 is beyond the int range;
             * pids keeps the exact digits, 1489224550381346817, as text.
             */
            public long pid;
            public String pids;
        }
    }

    public static class KeywordResult {
        /**
         * list : [{"id":"11","name":"区域1","status":0,"sort":2,"companyNo":"102","createDate":"2019-12-05 17:37:54","updateDate":"2019-12-11 10:53:25","createUserId":764,"statusName":"停用","pid":1489224550381346800,"pids":"1489224550381346817"}]
         */

        public List<ListBean> list;

        /**
         * KeywordResult.ListBean has the same fields as PolicyTypeResult.ListBean plus tableName,
         * but it is a separate type, so the two cannot be passed for each other.
         */
        public static class ListBean {
            /**
             * id : 11
             * name : 区域1
             * status : 0
             * sort : 2
             * companyNo : 102
             * createDate : 2019-12-05 17:37:54
             * updateDate : 2019-12-11 10:53:25
             * createUserId : 764
             * statusName : 停用
             * pid : 1489224550381346800
             * pids : 1489224550381346817
             */

            public String id;
            public String name;
            public int status;
            public int sort;
            public String tableName;
            public String companyNo;
            public String createDate;
            public String updateDate;
            public int createUserId;
            public String statusName;
            public long pid;
            public String pids;
        }
    }


    public static class PolicyDetailResult {

        /**
         * userId : null
         * id : 1122258717
         * companyNo : 102
         * name : 李某某的帖子
         * status : ""
         * sort : 1
         * catId : null
         * createUserId : null
         * createDate : ""
         * updateDate : ""
         * updateUserId : null
         * keyId : ""
         * cover : "1.jpg,2.jpg,3.jpg"
         * coverUrl : ""
         * content : "哈哈哈哈"
         * servicePath : ""
         * isPub : 0
         * img : ""
         */

        public Object userId;
        public String id;
        public String companyNo;
        public String name;
        public String status;
        public String sort;
        public String catId;
        public String createUserId;
        public String createDate;
        public String updateDate;
        public String updateUserId;
        public String keyId;
        /**
         * cover can list several file names joined by commas, as 1.jpg,2.jpg,3.jpg in the sample
         * shows, with coverUrl and servicePath as separate fields beside it.
         */
        public String cover;
        public String coverUrl;
        public String content;
        public String servicePath;
        public String isPub;
        public String img;
    }

    public static class PolicyResult {
        /**
         * list : [{"id":1537098910,"companyNo":"102","name":"sg345","status":1,"keyId":"11,5,3","cover":"Screenshot_20191209-174939.jpg","content":"swe","isPub":0,"img":"","sort":0,"createUserId":764,"createDate":"2019-12-27 09:27:00","updateDate":"2019-12-29 13:36:22","statusName":"正常","catId":1,"catName":"水稻","keyList":["11","5","3"]}]
         */

        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 1537098910
             * companyNo : 102
             * name : sg345
             * status : 1
             * keyId : 11,5,3
             * cover : Screenshot_20191209-174939.jpg
             * content : swe
             * isPub : 0
             * img :
             * sort : 0
             * createUserId : 764
             * createDate : 2019-12-27 09:27:00
             * updateDate : 2019-12-29 13:36:22
             * statusName : 正常
             * catId : 1
             * catName : 水稻
             * keyList : ["11","5","3"]
             */

            public String id;
            public String companyNo;
            public String name;
            public int status;
            /**
             * keyId and keyList hold the same keyword ids in two forms, 11,5,3 as text and
             * ["11","5","3"] as a list in the sample, so changing one without the other leaves
             * them disagreeing.
             */
            public String keyId;
            public String cover;
            public String content;
            public int isPub;
            public String img;
            public int sort;
            public int createUserId;
            /**
             * createUserName and servicePath have no key in the sample row and stay null when a
             * response omits them.
             */
            public String createUserName;
            public String createDate;
            public String updateDate;
            public String statusName;
            /**
             * catId is an int here, while PolicyDetailResult holds catId as a String.
             */
            public int catId;
            public String catName;
            public List<String> keyList;
            public String servicePath;
        }
    }
}
