/* Stand-in for Hikvision's device network SDK (com.hikvision.netsdk), not served by any registry (it
   talks to cameras and recorders): receives the stream of a live preview. */
package com.hikvision.netsdk;

public interface RealPlayCallBack {
    void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize);
}
