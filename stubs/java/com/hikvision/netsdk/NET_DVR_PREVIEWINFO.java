/* Stand-in for Hikvision's device network SDK (com.hikvision.netsdk), not served by any registry:
   what to preview (channel, stream, blocking connect). */
package com.hikvision.netsdk;

public class NET_DVR_PREVIEWINFO {
    public int lChannel;
    public int dwStreamType;
    public int bBlocked;
}
