/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker, not served by any registry: a marker
   on the map with the Bundle it was given. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public Bundle getExtraInfo() {
        return options.extraInfo;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }
}
