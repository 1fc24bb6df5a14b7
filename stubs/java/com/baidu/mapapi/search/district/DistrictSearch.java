/* Stand-in for the Baidu map SDK's com.baidu.mapapi.search.district.DistrictSearch, not served by any
   registry (the SDK asks its maker's servers). It answers from the boundaries given to it with
   setBoundary(city, district, lines) (none until then): the lines of that city and district, or
   RESULT_NOT_FOUND. The answer comes on the main thread, whichever thread searched. */
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistrictSearch {
    private static final Map<String, List<List<LatLng>>> BOUNDARIES = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;
    private boolean destroyed;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    /** Gives the boundary lines of a district of a city (district null: of the whole city); null lines remove them. */
    public static void setBoundary(String cityName, String districtName, List<List<LatLng>> lines) {
        synchronized (BOUNDARIES) {
            if (lines == null) {
                BOUNDARIES.remove(key(cityName, districtName));
            } else {
                List<List<LatLng>> copy = new ArrayList<>();
                for (List<LatLng> line : lines) {
                    copy.add(new ArrayList<>(line));
                }
                BOUNDARIES.put(key(cityName, districtName), copy);
            }
        }
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false when it can't be made (no city, or this search was destroyed). */
    public boolean searchDistrict(DistrictSearchOption option) {
        if (destroyed || option == null || option.cityName == null || option.cityName.isEmpty()) {
            return false;
        }
        List<List<LatLng>> lines;
        synchronized (BOUNDARIES) {
            lines = BOUNDARIES.get(key(option.cityName, option.districtName));
        }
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
