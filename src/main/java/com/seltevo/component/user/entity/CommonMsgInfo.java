/*
 * Plain message entry in which count and createTime are kept as strings, like every other field.
 */
package com.seltevo.component.user.entity;

public class CommonMsgInfo {
    public String title;
    public String url;
    public String count;
    public String icon;
    public String tips;
    public String createTime;
}
