/* Stand-in for Hikvision's device network SDK, JNA part (com.hcnetsdk.jna), not served by any
   registry: the sound of a live preview. No preview ever plays here, so there is no sound to close. */
package com.hcnetsdk.jna;

public class HCNetSDKJNAInstance {
    private static final HCNetSDKJNAInstance INSTANCE = new HCNetSDKJNAInstance();

    public static HCNetSDKJNAInstance getInstance() {
        return INSTANCE;
    }

    public boolean NET_DVR_CloseSound() {
        return false;
    }
}
