/*
 * Holds at most one AMapLocationClient at a time. getLonLat releases any earlier client and builds
 * a new one for a single high-accuracy fix with address. The location callback releases that
 * client as soon as an answer arrives. The application context is used, so neither the client nor
 * the failure toast keeps a reference to the context passed in.
 */
package com.seltevo.component.helper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位帮助类：定位一次（带地址），把成功的定位交给监听
 */
public class AMapLocHelper {

    private static final String TAG = "AMapLocHelper";

    private AMapLocationClient mLocationClient;

    public interface LonLatListener {
        void getLonLat(AMapLocation aMapLocation);
    }

    /**
     * Locates once. A good fix (error code 0) goes to the listener; a failed one is logged, shows
     * "定位失败" and never reaches the listener. The client is released after the answer.
     */
    public void getLonLat(Context context, final LonLatListener listener) {
        final Context appContext = context.getApplicationContext();
        // An earlier client that has not answered yet is stopped and destroyed, so repeated calls
        // never leave two clients running.
        release();
        mLocationClient = new AMapLocationClient(appContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is released before the listener runs. A listener that calls getLonLat
                // again then starts fresh, and its new client is not destroyed afterwards.
                release();
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    listener.getLonLat(aMapLocation);
                } else {
                    Log.e(TAG, "location Error, ErrCode:" + (aMapLocation == null ? "none"
                            : aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo()));
                    Toast.makeText(appContext, "定位失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mLocationClient.startLocation();
    }

    /**
     * Does nothing when no client is held. Nulling the field lets the next call tell that the
     * client is gone.
     */
    private void release() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
