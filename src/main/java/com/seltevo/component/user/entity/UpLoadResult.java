/*
 * Describes an uploaded file as returned by uploadMultiFile, including its storage location, size
 * and image dimensions.
 */
package com.seltevo.component.user.entity;

public class UpLoadResult {


    /**
     * Filled only if the reply carries this key or client code sets it; otherwise it is null after
     * parsing.
     */
    public String uploadLocalPath; //本地上传路径

    public String storage;
    public int uploadtime;
    public String createtime;
    public String updatetime;
    public String id;
    public int type; //1文档2视频3图片
    public String name;
    public int imagewidth;  //宽度
    public int imageheight;    //高度
    public int filesize;
    public String fileName;
    public String url;
    public String filePath;
    public String sha1;
    public String imagetype;
    public String mimetype;

}
