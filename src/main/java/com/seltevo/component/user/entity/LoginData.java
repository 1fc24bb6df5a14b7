/*
 * Login request and reply shapes. LoginInfo is what is sent; LoginResultInfo is the reply, with
 * account data at its top level and company and role details in the nested user object.
 */
package com.seltevo.component.user.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class LoginData {

    public static class LoginResultInfo {

        public String id;
        public String account;
        public String password;
        public String name;
        public String token;
        public String rytoken;
        public String createtime;
        public String sex;
        public String avatar;
        public String phone;
        public String email;
        public String birthday;
        public String roleid;
        /**
         * updateUserImg in the repository dereferences user.companyNo, so a stored login result
         * must have this set.
         */
        public UserBean user;
        public int status;

        public static class UserBean {
            public String name;
            public int id;
            public String account;
            public int deptId;
            public String companyNo;
            public String deptName;
            public String category;//0专家1人才
            public List<String> roleNames;
            public List<Integer> roleList;

        }
    }

    public static class LoginInfo extends BaseSearch {
        public String userName;
        public String passWord;
        /**
         * As an int it is always sent, so leaving it unset sends 0, which matches neither of the
         * listed modes.
         */
        public int loginType;   //1.账号密码登录 2.验证码登录
        public String deviceInfo;
        public String lat;
        public String lng;
    }
}
