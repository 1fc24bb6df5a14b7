/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate, not served by any registry:
   a change of the map's centre and zoom, here "show this box whole". */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    private final LatLngBounds bounds;

    MapStatusUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    /** Centres the box and, once the view has a size, picks the largest zoom that shows it whole. */
    MapStatus applyTo(MapStatus current, int width, int height) {
        if (bounds == null) {
            return current;
        }
        double world = Mercator.worldSize(0);
        double east = Mercator.x(bounds.northeast.longitude, world);
        double west = Mercator.x(bounds.southwest.longitude, world);
        double north = Mercator.y(bounds.northeast.latitude, world);
        double south = Mercator.y(bounds.southwest.latitude, world);
        float zoom = current.zoom;
        double spanX = east - west;
        double spanY = south - north;
        if (width > 0 && height > 0 && (spanX > 0 || spanY > 0)) {
            double zoomX = spanX > 0 ? Math.log(width / spanX) / Math.log(2) : MAX_ZOOM;
            double zoomY = spanY > 0 ? Math.log(height / spanY) / Math.log(2) : MAX_ZOOM;
            zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        }
        return new MapStatus(new com.baidu.mapapi.model.LatLng(Mercator.latitude((north + south) / 2, world),
                Mercator.longitude((east + west) / 2, world)), zoom);
    }
}
