/* Stand-in for the AMap (高德) location SDK's com.amap.api.location.AMapLocationClient, not served by
   any registry (the SDK reads the device's radios and asks its maker's servers). The device's
   position is a setting: setDeviceLocation(..) (a test, or whoever runs the app, gives the fix).
   startLocation() reports that fix to the listener on the main thread, once per start, or an
   AMapLocation with error code 13 when no position is set. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static volatile AMapLocation deviceLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** Sets where the device is (with its address); null means no fix can be had. */
    public static void setDeviceLocation(AMapLocation location) {
        deviceLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || listener == null) {
                    return;
                }
                listener.onLocationChanged(currentFix());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private AMapLocation currentFix() {
        AMapLocation device = deviceLocation;
        if (device == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            failed.setErrorInfo("no position available");
            return failed;
        }
        AMapLocation fix = new AMapLocation(device);
        fix.setErrorCode(0);
        fix.setErrorInfo("success");
        if (!option.isNeedAddress()) {
            fix.setCountry(null);
            fix.setProvince(null);
            fix.setCity(null);
            fix.setDistrict(null);
            fix.setStreet(null);
            fix.setStreetNum(null);
            fix.setAdCode(null);
        }
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
