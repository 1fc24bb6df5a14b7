/* Stand-in for the Baidu map SDK's com.baidu.mapapi.search.district.DistrictSearchOption, not served
   by any registry: which city, and which district of it, to look up. */
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {
    String cityName;
    String districtName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        this.districtName = districtName;
        return this;
    }
}
