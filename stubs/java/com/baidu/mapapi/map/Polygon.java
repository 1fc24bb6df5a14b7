/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Polygon, not served by any registry: a
   polygon drawn on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polygon extends Overlay {
    final PolygonOptions options;

    Polygon(PolygonOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public Stroke getStroke() {
        return options.stroke;
    }

    public int getFillColor() {
        return options.fillColor;
    }
}
