/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView, not served by any registry (the SDK
   is a renderer fed by its maker's servers): a plain FrameLayout holding one BaiduMap. It draws no
   base map; polygons are drawn as filled outlines, each marker and the info window are child
   pictures placed at their points of the projection (tapping one tells the map's listeners), a tap
   elsewhere is a map click and a drag moves the map. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * BaiduMap calls overlaysChanged() to rebuild one ImageView per marker, plus one for the info
 * window, each tagged with what it shows, and calls statusChanged() to lay them out again.
 * onLayout places each picture by projecting its point to the screen, and onDraw projects the
 * polygon corners on every draw. A touch counts as a drag only once it moves past the system touch
 * slop; after that each move pans the map by the finger's step, and otherwise lifting the finger
 * is a map click.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final List<ImageView> pictures = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean zoomControlsShown = true;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setBackgroundColor(0xFFE6EDE4);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The flag is only stored: unlike the SDK's view, this one draws no zoom buttons.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * This method and onPause do nothing here, unlike the SDK's view, which resumes and pauses its
     * map rendering through them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** Rebuilds the marker and info window pictures after the map's overlays or status changed. */
    void overlaysChanged() {
        for (ImageView picture : pictures) {
            removeView(picture);
        }
        pictures.clear();
        for (Overlay overlay : map.overlays()) {
            if (overlay instanceof Marker) {
                final Marker marker = (Marker) overlay;
                ImageView picture = picture(marker.getIcon());
                picture.setAlpha(marker.options.alpha);
                picture.setTag(marker);
                picture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map.markerTapped(marker);
                    }
                });
            }
        }
        final InfoWindow window = map.getInfoWindow();
        if (window != null) {
            ImageView picture = picture(window.picture);
            picture.setTag(window);
            picture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (window.listener != null) {
                        window.listener.onInfoWindowClick();
                    }
                }
            });
        }
        requestLayout();
        invalidate();
    }

    /** Moves the pictures and polygons after the map status changed. */
    void statusChanged() {
        requestLayout();
        invalidate();
    }

    private ImageView picture(BitmapDescriptor descriptor) {
        ImageView picture = new ImageView(getContext());
        if (descriptor != null && descriptor.getBitmap() != null) {
            picture.setImageBitmap(descriptor.getBitmap());
        }
        pictures.add(picture);
        addView(picture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picture;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (ImageView picture : pictures) {
            Object tag = picture.getTag();
            int w = picture.getMeasuredWidth();
            int h = picture.getMeasuredHeight();
            int x;
            int y;
            if (tag instanceof Marker) {
                Marker marker = (Marker) tag;
                if (marker.getPosition() == null) {
                    continue;
                }
                Point point = Mercator.toScreen(map.getMapStatus(), marker.getPosition(), getWidth(), getHeight());
                x = point.x - Math.round(w * marker.options.anchorX);
                y = point.y - Math.round(h * marker.options.anchorY);
            } else {
                InfoWindow window = (InfoWindow) tag;
                Point point = Mercator.toScreen(map.getMapStatus(), window.position, getWidth(), getHeight());
                x = point.x - w / 2;
                y = point.y + window.yOffset - h;
            }
            picture.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Polygon polygon : map.getPolygons()) {
            List<LatLng> points = polygon.getPoints();
            if (points.size() < 3) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point p = Mercator.toScreen(map.getMapStatus(), points.get(i), getWidth(), getHeight());
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            if (polygon.getStroke() != null) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(polygon.getStroke().strokeWidth);
                paint.setColor(polygon.getStroke().color);
                canvas.drawPath(path, paint);
            }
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
                if (!dragging) {
                    map.mapTapped(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
