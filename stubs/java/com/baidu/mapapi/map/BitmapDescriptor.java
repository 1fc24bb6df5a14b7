/* Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor, not served by any registry:
   a picture for a marker or an info window. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
