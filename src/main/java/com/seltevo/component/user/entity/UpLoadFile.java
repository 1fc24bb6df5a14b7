/*
 * Upload request: uploadMultiFile treats file as a local path and sends folder together with the
 * companyNo and userId inherited from BaseSearch.
 */
package com.seltevo.component.user.entity;

import com.seltevo.component.comm.BaseSearch;

public class UpLoadFile extends BaseSearch {

    public int type; //1文档2视频3图片4pdf
    public String folder;
    public String file;
    public String avatar;
}
