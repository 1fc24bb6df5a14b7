package com.seltevo.component.widget;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows a loaded picture across the full width of its ImageView, the view's height following the
 * picture's proportions (the guide pages).
 */
public class MyBitmapImageViewTarget extends BitmapImageViewTarget {

    public MyBitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource != null && resource.getWidth() > 0) {
            ImageView image = getView();
            int width = image.getWidth() > 0 ? image.getWidth() : image.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = image.getLayoutParams();
            if (params != null) {
                params.height = (int) ((long) width * resource.getHeight() / resource.getWidth());
                image.setLayoutParams(params);
            }
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        super.setResource(resource);
    }
}
