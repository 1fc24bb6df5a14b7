/* Stand-in for the AMap (高德) search SDK's com.amap.api.services.geocoder.GeocodeSearch, not served by
   any registry (the SDK asks its maker's servers). It finds addresses among the places given to
   PoiSearch.setPlaces(..): the address of a point is that of the nearest place within the query's
   radius (its address line, else its name), or none. The answer comes on the main thread with code
   1000, as the SDK answers a search that went through. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

public class GeocodeSearch {
    /** Points in AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(nearestAddress(query)));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, PoiSearch.CODE_SUCCESS);
                }
            }
        });
    }

    private static String nearestAddress(RegeocodeQuery query) {
        if (query.getPoint() == null) {
            return null;
        }
        PoiItem nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (PoiItem place : PoiSearch.getPlaces()) {
            if (place.getLatLonPoint() == null) {
                continue;
            }
            double distance = place.getLatLonPoint().distanceTo(query.getPoint());
            if (distance <= query.getRadius() && distance < nearestDistance) {
                nearest = place;
                nearestDistance = distance;
            }
        }
        if (nearest == null) {
            return null;
        }
        String address = nearest.getSnippet();
        return address != null && !address.isEmpty() ? address : nearest.getTitle();
    }
}
