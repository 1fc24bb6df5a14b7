/*
 * Registration request carrying credentials, phone, verification code and the agreement flag; the
 * flag is sent as false unless set.
 */
package com.seltevo.component.user.entity;

import com.seltevo.component.comm.BaseSearch;

public class RegisterData {

    public static class AddRegisterInfo extends BaseSearch {

        public String username;
        public String password;
        public String tel;
        public String code;
        public boolean isAgree;
    }
}
