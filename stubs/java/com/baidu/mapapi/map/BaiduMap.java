/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap, not served by any registry (the SDK
   is a renderer fed by its maker's servers): the map shown in a MapView. It keeps its overlays
   (markers and polygons), the info window and the map status, and tells the listeners when a
   marker or the map is tapped. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12);
    private InfoWindow infoWindow;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        view.overlaysChanged();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        view.overlaysChanged();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** The polygons on the map, in the order they were added. */
    public List<Polygon> getPolygons() {
        List<Polygon> polygons = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polygon) {
                polygons.add((Polygon) overlay);
            }
        }
        return polygons;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.overlaysChanged();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.overlaysChanged();
    }

    /** The info window shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status, view.getWidth(), view.getHeight());
        view.statusChanged();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    List<Overlay> overlays() {
        return overlays;
    }

    void markerTapped(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    void mapTapped(float x, float y) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(Mercator.fromScreen(status, x, y, view.getWidth(), view.getHeight()));
        }
    }

    void panBy(float dx, float dy) {
        status = new MapStatus(Mercator.fromScreen(status, view.getWidth() / 2f + dx, view.getHeight() / 2f + dy,
                view.getWidth(), view.getHeight()), status.zoom);
        view.statusChanged();
    }
}
