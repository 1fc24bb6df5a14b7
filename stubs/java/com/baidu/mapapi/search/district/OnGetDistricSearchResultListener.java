/* Stand-in for the Baidu map SDK's
   com.baidu.mapapi.search.district.OnGetDistricSearchResultListener, not served by any registry:
   hears the answer of a district search. */
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
