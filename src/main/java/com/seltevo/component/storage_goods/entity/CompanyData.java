/*
 * Public-field holders for company lookups. CompanyListParam carries paging, status and id filters
 * on top of BaseSearch, and CompanyListResult pairs a list of SelectCompanyInfo with a total.
 * Every CompanyListParam field is an Integer, so unset filters stay null rather than 0.
 */
package com.seltevo.component.storage_goods.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class CompanyData {
     public static class  CompanyListParam extends BaseSearch {
         public Integer pageSize;

         public Integer pageNo;

         public Integer status;

         public Integer id;

     }

    public static class  SelectCompanyInfo  {
        public String address;

        public String category;

        public String companyNo;

        public String linkName;

        public String tel;

        public String name;

        public String email;

        public int id;

    }



    public  static class  CompanyListResult{
        public List<SelectCompanyInfo> list;
        public Integer total;
    }
}
