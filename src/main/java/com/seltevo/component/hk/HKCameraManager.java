package com.seltevo.component.hk;

import android.util.Log;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;

/**
 * 海康设备管理：SDK初始化、登录登出、云台控制
 */
public class HKCameraManager {

    private static final String TAG = "HKCameraManager";

    private CameraDevice cameraDevice;

    /**
     * The user id of the last successful login, -1 when not logged in.
     */
    private int m_iLogID = -1;

    /**
     * The login whose live preview is running, -1 when none.
     */
    private int loginId = -1;

    /**
     * The first channel number of the logged-in device: the first IP channel when the device has
     * IP channels, otherwise the first analogue channel.
     */
    private int channel = 0;

    /**
     * The pan/tilt/zoom command still running (a control button held down), -1 when none.
     */
    private int ptzCommand = -1;
    private int ptzLoginId = -1;
    private int ptzChannel = 0;

    /**
     * 初始化SDK
     */
    public boolean initSDK() {
        if (!HCNetSDK.getInstance().NET_DVR_Init()) {
            Log.e(TAG, "HCNetSDK init is failed!");
            return false;
        }
        return true;
    }

    public void setCameraDevice(CameraDevice cameraDevice) {
        this.cameraDevice = cameraDevice;
    }

    /**
     * 登录设备. True only when the device accepted the login; the user id and the device's first
     * channel are kept for the preview.
     */
    public boolean login() {
        if (cameraDevice == null) {
            Log.e(TAG, "no camera device to log in to");
            return false;
        }
        int port;
        try {
            port = Integer.parseInt(cameraDevice.port.trim());
        } catch (RuntimeException e) {
            Log.e(TAG, "bad device port: " + cameraDevice.port);
            return false;
        }
        NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();
        m_iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(cameraDevice.ip, port,
                cameraDevice.userName, cameraDevice.passWord, deviceInfo);
        if (m_iLogID < 0) {
            Log.e(TAG, "NET_DVR_Login is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return false;
        }
        if ((deviceInfo.byIPChanNum & 0xff) > 0) {
            channel = deviceInfo.byStartDChan & 0xff;
        } else {
            channel = deviceInfo.byStartChan & 0xff;
        }
        return true;
    }

    /**
     * 登出设备
     */
    public void logoutDevice() {
        if (m_iLogID < 0) {
            return;
        }
        if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(m_iLogID)) {
            Log.e(TAG, "NET_DVR_Logout is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
        }
        m_iLogID = -1;
    }

    /**
     * 停止播放: ends a pan/tilt/zoom command still running on the preview and forgets the preview.
     */
    public void stopPlay() {
        if (ptzCommand >= 0) {
            HCNetSDK.getInstance().NET_DVR_PTZControl_Other(ptzLoginId, ptzChannel, ptzCommand, 1);
            ptzCommand = -1;
        }
        loginId = -1;
    }

    public int getM_iLogID() {
        return m_iLogID;
    }

    public void setM_iLogID(int m_iLogID) {
        this.m_iLogID = m_iLogID;
    }

    public int getChannel() {
        return channel;
    }

    public void setLoginId(int loginId) {
        this.loginId = loginId;
    }

    /**
     * 云台转动，方向值：8上 2下 4左 6右
     */
    public boolean startMove(int direction, int loginId, int channel) {
        return ptzControl(moveCommand(direction), loginId, channel, 0);
    }

    public boolean stopMove(int direction, int loginId, int channel) {
        return ptzControl(moveCommand(direction), loginId, channel, 1);
    }

    /**
     * 镜头缩放，缩放值：1放大 -1缩小
     */
    public boolean startZoom(int zoom, int loginId, int channel) {
        return ptzControl(zoom > 0 ? HCNetSDK.ZOOM_IN : HCNetSDK.ZOOM_OUT, loginId, channel, 0);
    }

    public boolean stopZoom(int zoom, int loginId, int channel) {
        return ptzControl(zoom > 0 ? HCNetSDK.ZOOM_IN : HCNetSDK.ZOOM_OUT, loginId, channel, 1);
    }

    private static int moveCommand(int direction) {
        switch (direction) {
            case 8:
                return HCNetSDK.TILT_UP;
            case 2:
                return HCNetSDK.TILT_DOWN;
            case 4:
                return HCNetSDK.PAN_LEFT;
            case 6:
                return HCNetSDK.PAN_RIGHT;
            default:
                return -1;
        }
    }

    /**
     * Sends a pan/tilt/zoom command (stop 0 starts it, 1 stops it). Nothing is sent without a
     * login or for an unknown direction.
     */
    private boolean ptzControl(int command, int loginId, int channel, int stop) {
        if (command < 0 || loginId < 0) {
            return false;
        }
        if (!HCNetSDK.getInstance().NET_DVR_PTZControl_Other(loginId, channel, command, stop)) {
            Log.e(TAG, "NET_DVR_PTZControl is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return false;
        }
        if (stop == 0) {
            ptzCommand = command;
            ptzLoginId = loginId;
            ptzChannel = channel;
        } else {
            ptzCommand = -1;
        }
        return true;
    }
}
