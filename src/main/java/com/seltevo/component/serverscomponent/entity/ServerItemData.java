/*
 * Public-field data holders for insurance categories and insurance entries, with no methods. The
 * query shapes InsuranceProducerParam and GetInsurance carry paging and filter fields. The result
 * shapes InsuranceCatResult and GetInsuranceList each pair a list with a total, and AddInsurance
 * doubles as the row type of GetInsuranceList. Every nested type except InsuranceProducerParam and
 * the two result wrappers extends BaseSearch.
 */
package com.seltevo.component.serverscomponent.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class ServerItemData {
    public static class InsuranceCatList extends BaseSearch
    {
        public String statusName;

        public int type;

        public int id;

        public String name;
    }

    public static class InsuranceCat extends BaseSearch
    {
        public int type;
        public int id;

        public String name;
    }

    /**
     * This is the one parameter type here that does not extend BaseSearch, and it pages with
     * pageNo where GetInsurance uses page.
     */
    public static class InsuranceProducerParam {
        public int type;

        public int pageNo;

        public int pageSize;

        public String name;

        public String status;

        public String catId;
    }

    public static class GetInsurance extends BaseSearch {

        public int type;
        public String status;
        public int id;
        public int pageSize;

        public int page;
        public String name;

        public String catId;
    }

    public static class InsuranceInfo extends BaseSearch {

        public String id;

    }

    public static class InsuranceInfoResult extends BaseSearch {

        public String id;

        public String createUserName;

        public String companyName;

        public String createUserId;

        public String servicePath;

        public String cat_id;

        public String brief;

        public String type;

        public String chatOrderPrice;

        public String name;

        public String cover;

        public String content;

        public String price;

    }

    public static class  AddInsurance extends BaseSearch {
        public String type;

        public String status;

        /**
         * catId is an int here, so a missing value reads as 0, while the query types hold catId as
         * a String.
         */
        public int catId;

        public String sort;

        public String id;

        public String linkPhone;

        public String name;

        public String cover;

        public String brief;

        public String price;

        public String servicePath;

        public String content;

        public String companyName;

    }

    public static class AlterInsurance extends BaseSearch {

        public String id;

        public String servicePath;

        public String type;

        public String cover;

        public String brief;

        public String name;

        public String price;

    }

    public static class AlterInsuranceStatus extends BaseSearch {
        public String statuss;

        public Integer id;

    }

    /**
     * InsuranceCatResult and GetInsuranceList are declared without static, so they are inner
     * classes, and creating either with new needs an enclosing ServerItemData instance.
     */
    public class InsuranceCatResult {
        public List<InsuranceCatList> list;
        public int total;
    }
    public class GetInsuranceList {
        public List<AddInsurance> list;

        public int total;
    }
}
