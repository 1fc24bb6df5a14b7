/*
 * Latest-version reply, unwrapped from BaseJson by getLastVersion in the repository.
 */
package com.seltevo.component.user.entity;

public class ApkParser {

    public String content;          //内容
    public int versionCode;  //版本号
    public String versionName;     //版本名称
    public String filePath;     //文件路径

}
