/* Part of the stand-in for the Baidu map SDK (com.baidu.mapapi.map), not served by any registry:
   the Web Mercator projection the stand-in map view places things with (256-pixel tiles). */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

final class Mercator {
    private Mercator() {
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double longitude, double world) {
        return (longitude + 180) / 360 * world;
    }

    static double y(double latitude, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    static double longitude(double x, double world) {
        return x / world * 360 - 180;
    }

    static double latitude(double y, double world) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
    }

    static Point toScreen(MapStatus status, LatLng point, int width, int height) {
        double world = worldSize(status.zoom);
        double sx = x(point.longitude, world) - x(status.target.longitude, world) + width / 2.0;
        double sy = y(point.latitude, world) - y(status.target.latitude, world) + height / 2.0;
        return new Point((int) Math.round(sx), (int) Math.round(sy));
    }

    static LatLng fromScreen(MapStatus status, float px, float py, int width, int height) {
        double world = worldSize(status.zoom);
        double wx = x(status.target.longitude, world) + px - width / 2.0;
        double wy = y(status.target.latitude, world) + py - height / 2.0;
        return new LatLng(latitude(wy, world), longitude(wx, world));
    }
}
