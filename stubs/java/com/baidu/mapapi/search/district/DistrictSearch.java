/* Stand-in for the Baidu map SDK's com.baidu.mapapi.search.district.DistrictSearch, not served by any
   registry (the SDK asks its maker's servers). It answers from the boundaries it holds as plain data:
   the district the app asks for (重庆, 涪陵), a coarse outline inside that district's published extent
   (29°21'-30°01' N, 106°56'-107°43' E); any other city or district is RESULT_NOT_FOUND. The answer
   comes on the main thread, whichever thread searched. */
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DistrictSearch {
    /** 涪陵区 of 重庆: latitude, longitude of its outline's corners, clockwise from the north. */
    private static final double[][] FULING = {{30.01, 107.20}, {29.95, 107.45}, {29.88, 107.70}, {29.70, 107.71},
            {29.50, 107.62}, {29.37, 107.45}, {29.38, 107.18}, {29.50, 106.95}, {29.72, 106.98}, {29.90, 107.05}};
    private static final Map<String, List<List<LatLng>>> BOUNDARIES = Collections.singletonMap(key("重庆", "涪陵"), outline(FULING));

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;
    private boolean destroyed;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    private static List<List<LatLng>> outline(double[][] corners) {
        List<LatLng> line = new ArrayList<>();
        for (double[] corner : corners) {
            line.add(new LatLng(corner[0], corner[1]));
        }
        return Collections.singletonList(Collections.unmodifiableList(line));
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false when it can't be made (no city, or this search was destroyed). */
    public boolean searchDistrict(DistrictSearchOption option) {
        if (destroyed || option == null || option.cityName == null || option.cityName.isEmpty()) {
            return false;
        }
        List<List<LatLng>> lines = BOUNDARIES.get(key(option.cityName, option.districtName));
        final DistrictResult result = lines == null
                ? new DistrictResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new DistrictResult(SearchResult.ERRORNO.NO_ERROR, lines);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDistrictResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static String key(String cityName, String districtName) {
        return cityName + "/" + (districtName == null ? "" : districtName);
    }
}
