/* Stand-in for the AMap (高德) map SDK's com.amap.api.maps.model.BitmapDescriptor, not served by any
   registry: a marker picture, either a bitmap or a drawable resource that the map view shows. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The drawable resource this picture comes from, 0 when it is a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
