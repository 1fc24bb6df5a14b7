/* Stand-in for the AMap (高德) map SDK's com.amap.api.maps.model.Marker, not served by any registry:
   a marker on the map. It stands either at a map position or, after setPositionByPixels, at a fixed
   point of the screen, so that its map position is whatever lies under that point. */
package com.amap.api.maps.model;

import android.graphics.Point;

public final class Marker {
    /** Turns a screen point into a map position; the map that owns the marker gives it. */
    public interface ScreenToMap {
        LatLng fromScreenLocation(Point point);
    }

    private final MarkerOptions options;
    private final ScreenToMap map;
    private LatLng position;
    private Point pinnedPixels;

    public Marker(MarkerOptions options, ScreenToMap map) {
        this.options = options;
        this.map = map;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return pinnedPixels != null ? map.fromScreenLocation(new Point(pinnedPixels)) : position;
    }

    public void setPositionByPixels(int x, int y) {
        pinnedPixels = new Point(x, y);
    }

    /** The fixed screen point, or null when the marker stands at a map position. */
    public Point getPinnedPixels() {
        return pinnedPixels == null ? null : new Point(pinnedPixels);
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
