/* Stand-in for the AMap (高德) map SDK's com.amap.api.maps.LocationSource, not served by any
   registry: something that feeds the map's "my location" dot. */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
