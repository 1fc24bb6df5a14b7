/*
 * Request and response shapes for video devices: FarmVideoParam pages and filters by farm, scene
 * and name, and each VideoInfo in FarmVideoResult carries a device's channel, address, port and
 * login values.
 */
package com.seltevo.component.production.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

//农场大院视频设备信息
public class FarmVideoData {

    public static class FarmVideoParam extends BaseSearch {
        public int pageNo;
        public int pageSize;
        public int farmId;
        public int sceneId;
        public String name;
    }

    public  class FarmVideoResult {
        public int total;
        public List<VideoInfo> list;
        public class VideoInfo{
            public String guid;
            /**
             * Private with no accessor, unlike every other field, so outside FarmVideoData it can
             * be reached only by reflection.
             */
            private Integer id;
            public String name;
            public String remark;
            /**
             * Boxed Integers can be null, whereas farmId and sceneId below are ints that default
             * to 0.
             */
            public Integer channelNo;
            public Integer status;
            public Integer channelType;
            public int farmId;
            public String imgUrl;
            public int sceneId;
            public String servicePath; //- 服务路径
            public String linkIp; //- 链接Ip
            public String loginUser; //- 登陆用户
            public String loginPwd; //- 登陆密码
            public Integer devicePort; //- 设备端口
            public String deviceType;
            public String companyNo;
            public String creator;
            public String createTime;
            public  Integer version;
        }
    }

}
