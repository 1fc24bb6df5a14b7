/* Stand-in for the AMap (高德) map SDK's com.amap.api.maps.MapView, not served by any registry (the
   SDK is a renderer fed by its maker's tile servers): a plain FrameLayout holding one AMap. It draws
   no tiles; each marker is a child picture placed at its point of the projection, a tap on the view
   is a map click and a drag moves the camera. The camera survives onSaveInstanceState/onCreate. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    private static final String KEY_LAT = "amap.camera.latitude";
    private static final String KEY_LON = "amap.camera.longitude";
    private static final String KEY_ZOOM = "amap.camera.zoom";

    private final AMap map;
    private final Map<Marker, ImageView> markerViews = new LinkedHashMap<>();
    private final int touchSlop;
    private boolean loaded;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(0xFFE6EDE4);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            map.restoreCamera(new CameraPosition(new LatLng(savedInstanceState.getDouble(KEY_LAT),
                    savedInstanceState.getDouble(KEY_LON)), savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    /**
     * This is empty in the stub; in the AMap SDK, onResume resumes the map's rendering and is
     * meant to be called from the host's onResume.
     */
    public void onResume() {
    }

    /**
     * This is also empty here; the SDK's onPause pauses the map's rendering.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(KEY_LAT, camera.target.latitude);
        outState.putDouble(KEY_LON, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    public void onDestroy() {
        markerViews.clear();
        removeAllViews();
    }

    void showMarker(Marker marker) {
        ImageView picture = new ImageView(getContext());
        BitmapDescriptor icon = marker.getOptions().getIcon();
        if (icon != null && icon.getBitmap() != null) {
            picture.setImageBitmap(icon.getBitmap());
        } else if (icon != null && icon.getResourceId() != 0) {
            picture.setImageResource(icon.getResourceId());
        }
        markerViews.put(marker, picture);
        addView(picture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Projection projection = map.getProjection();
        for (Map.Entry<Marker, ImageView> entry : markerViews.entrySet()) {
            Marker marker = entry.getKey();
            ImageView picture = entry.getValue();
            Point point = marker.getPinnedPixels();
            if (point == null && marker.getPosition() != null) {
                point = projection.toScreenLocation(marker.getPosition());
            }
            if (point == null) {
                continue;
            }
            int w = picture.getMeasuredWidth();
            int h = picture.getMeasuredHeight();
            int x = point.x - Math.round(w * marker.getOptions().getAnchorU());
            int y = point.y - Math.round(h * marker.getOptions().getAnchorV());
            picture.layout(x, y, x + w, y + h);
        }
        if (!loaded && getWidth() > 0 && getHeight() > 0) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.loaded();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.panBy(lastX - event.getX(), lastY - event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panFinished();
                } else {
                    map.tapped(new Point(Math.round(event.getX()), Math.round(event.getY())));
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.panFinished();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
