/* Stand-in for Hikvision's device network SDK (com.hikvision.netsdk.HCNetSDK), not served by any
   registry: the SDK talks to cameras and recorders on the network, and there are none here. It
   keeps the SDK's rules (calls before NET_DVR_Init fail with NET_DVR_NOINIT, bad handles with
   NET_DVR_USERNOTEXIST or NET_DVR_PARAMETER_ERROR) and answers every login as a device that can't
   be reached: -1 with NET_DVR_NETWORK_FAIL_CONNECT. So no login, preview or PTZ command succeeds. */
package com.hikvision.netsdk;

public class HCNetSDK {
    /** Data types of the preview stream. */
    public static final int NET_DVR_SYSHEAD = 1;

    /** PTZ commands. */
    public static final int ZOOM_IN = 11;
    public static final int ZOOM_OUT = 12;
    public static final int TILT_UP = 21;
    public static final int TILT_DOWN = 22;
    public static final int PAN_LEFT = 23;
    public static final int PAN_RIGHT = 24;

    /** Error codes (NET_DVR_GetLastError). */
    public static final int NET_DVR_NOERROR = 0;
    public static final int NET_DVR_NOINIT = 3;
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    public static final int NET_DVR_PARAMETER_ERROR = 17;
    public static final int NET_DVR_USERNOTEXIST = 47;

    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private boolean initialized;
    private int lastError = NET_DVR_NOERROR;

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public synchronized boolean NET_DVR_Init() {
        initialized = true;
        lastError = NET_DVR_NOERROR;
        return true;
    }

    public synchronized boolean NET_DVR_Cleanup() {
        if (!initialized) {
            lastError = NET_DVR_NOINIT;
            return false;
        }
        initialized = false;
        lastError = NET_DVR_NOERROR;
        return true;
    }

    public synchronized int NET_DVR_GetLastError() {
        return lastError;
    }

    /** Logs in to a device: the user id, or -1. No device can be reached here. */
    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 deviceInfo) {
        if (!initialized) {
            lastError = NET_DVR_NOINIT;
        } else if (ip == null || ip.isEmpty() || port <= 0 || port > 65535 || deviceInfo == null) {
            lastError = NET_DVR_PARAMETER_ERROR;
        } else {
            lastError = NET_DVR_NETWORK_FAIL_CONNECT;
        }
        return -1;
    }

    public synchronized boolean NET_DVR_Logout_V30(int userId) {
        return fail(NET_DVR_USERNOTEXIST);
    }

    /** Starts a live preview: its handle, or -1. There is no logged-in user to preview with. */
    public synchronized int NET_DVR_RealPlay_V40(int userId, NET_DVR_PREVIEWINFO previewInfo, RealPlayCallBack callBack) {
        fail(NET_DVR_USERNOTEXIST);
        return -1;
    }

    public synchronized boolean NET_DVR_StopRealPlay(int realHandle) {
        return fail(NET_DVR_PARAMETER_ERROR);
    }

    public synchronized boolean NET_DVR_PTZPreset(int realHandle, int presetCommand, int presetIndex) {
        return fail(NET_DVR_PARAMETER_ERROR);
    }

    public synchronized boolean NET_DVR_PTZControl_Other(int userId, int channel, int ptzCommand, int stop) {
        return fail(NET_DVR_USERNOTEXIST);
    }

    private boolean fail(int error) {
        lastError = initialized ? error : NET_DVR_NOINIT;
        return false;
    }
}
