/* Stand-in for Hikvision's device network SDK (com.hikvision.netsdk), not served by any registry:
   what a login learns about the device (its analogue and IP channels). */
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
    public byte byChanNum;
    public byte byStartChan;
    public byte byIPChanNum;
    public byte byStartDChan;
}
