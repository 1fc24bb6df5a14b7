/* Stand-in for the AMap (高德) location SDK's com.amap.api.location.AMapLocationListener, not served
   by any registry: hears each location fix. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
