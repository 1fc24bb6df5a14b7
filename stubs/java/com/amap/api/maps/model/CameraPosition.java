/* Stand-in for the AMap (高德) map SDK's com.amap.api.maps.model.CameraPosition, not served by any
   registry: where the map looks (centre and zoom level). */
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
