/* Stand-in for the NineGridImageView library (com.jaeger.ninegridimageview), not served by any
 * registry: the adapter that makes the grid's image views and shows one item in each. */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        GridImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
