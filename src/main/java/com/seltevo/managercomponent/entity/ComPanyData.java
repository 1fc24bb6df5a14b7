/*
 * Plain holders for the company calls: CompanyListParma carries list filters and paging,
 * CompanyListResult holds one page of company records and CompanyCountResult one counted group. No
 * class has logic; the result types are the ones getCompanyList and getCompanyCount declare in
 * ManagerService. Flags that the request sends as String arrive as int or boolean in the result.
 */
package com.seltevo.managercomponent.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class ComPanyData {
    /**
     * page and pageSize are Integer, so they can stay null when a search sets no paging; an int
     * would default to 0.
     */
    public static class CompanyListParma extends BaseSearch {
        public Integer page;
        public Integer pageSize;
        /**
         * Flags and status codes are Strings here, while the same keys are read back as int in
         * ListBean.
         */
        public String isPub;//是否是企业用户1 是，0 不是
        public String status;//登记状态0待审核，1审核通过，2审核不通过
        public String name;//企业名称
        public String companyType;//公司类型,JN_COMPANY_TYPE
        public String category; //是否高新技术企业，0不是，1是
        public String catId;//是否科技型企业，0不是，1是
        public String districtId;//地区
        public String linkPhone;//手机号
        public String mapId;//地图id
    }

    public static class CompanyListResult {
        public List<ListBean> list;

        /**
         * One company record from the list reply.
         */
        public static class ListBean {
            public String id;
            public String servicePath;
            public String name;
            public String companyNo;
            /**
             * category and isPub are ints here, while the filter class sends them as Strings.
             */
            public int category;
            public int isPub;
            public String types;
            public String districtId;
            public String logo;
            public String linkName;
            public String linkPhone;
            public String content;
            /**
             * Numeric status code; statusName below carries its readable label.
             */
            public int status;
            public String opinion;
            public int sort;
            public String updateDate;
            public int updateUserId;
            public String createDate;
            public int createUserId;
            public String companyType;
            public String account;
            public String idCard;
            public String idCardPositive;
            public String idCardReverse;
            public String businessLicense;
            /**
             * Several type and permanence flags are booleans, unlike the int flags above.
             */
            public boolean personalType;
            public boolean custForever;
            public String custPhone;
            /**
             * Numeric licence type, alongside the businessRegisterType String further down.
             */
            public int licenseType;
            public String address;
            public String specialBusinessLicense;
            public String statusName;
            public String businessRegisterType;
            public boolean companyPersonalType;
            public String custEmail;
            public String custAddr;
            public String custScope;
            public String custLicense;
            public String custAddressDetail;
            public String custDeadline;
            public String custRepresent;
            public String custTel;
        }
    }

    public static class CompanyCountResult {
        /**
         * count is a String, so arithmetic on it needs parsing first.
         */
        public String id, name, count;
    }
}
