package com.seltevo.component.hk;

/**
 * 海康摄像设备的登录信息
 */
public class CameraDevice {

    public String ip;
    /**
     * The port is text as the screens build it; HKCameraManager.login parses it.
     */
    public String port;
    public String userName;
    public String passWord;
    public String channel;

    public CameraDevice(String ip, String port, String userName, String passWord, String channel) {
        this.ip = ip;
        this.port = port;
        this.userName = userName;
        this.passWord = passWord;
        this.channel = channel;
    }
}
