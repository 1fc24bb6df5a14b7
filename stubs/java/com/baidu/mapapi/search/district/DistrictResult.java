/* Stand-in for the Baidu map SDK's com.baidu.mapapi.search.district.DistrictResult, not served by any
   registry: the boundary lines of a city or district. */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {
    private final List<List<LatLng>> polylines;

    DistrictResult(ERRORNO error, List<List<LatLng>> polylines) {
        this.error = error;
        this.polylines = polylines;
    }

    /** Each closed boundary line of the area, null when none was found. */
    public List<List<LatLng>> getPolylines() {
        return polylines;
    }
}
