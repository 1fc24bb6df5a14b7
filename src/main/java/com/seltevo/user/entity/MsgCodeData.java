/*
 * Plain request holders with public fields: one for asking for an SMS code, one for resetting a
 * password with that code.
 */
package com.seltevo.user.entity;

public class MsgCodeData {

    /**
     * 短信验证码请求：手机号和短信模板（注册、忘记密码都用 "register"）
     */
    public static class MsgCode {
        public String mobile;
        public String tpl_id;
    }

    /**
     * 忘记密码：手机号（账号）、收到的验证码和新密码
     */
    public static class ResetPwd {
        public String mobile;
        public String code;
        public String newPwd;
        public String rePwd;
    }
}
