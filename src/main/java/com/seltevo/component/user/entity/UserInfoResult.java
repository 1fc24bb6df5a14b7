package com.seltevo.component.user.entity;

/**
 * The user record the server nests in an answer (its author and the user it replies to).
 */
public class UserInfoResult {
    public String avatar;    // 头像地址
}
