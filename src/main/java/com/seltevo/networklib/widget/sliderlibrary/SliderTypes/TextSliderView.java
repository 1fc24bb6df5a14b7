/*
 * Each getView call builds a new FrameLayout holding a full-size ImageView and a single-line white
 * TextView anchored to the bottom, then hands the page and the image to bindEventAndShow for the
 * click listener and image loading.
 */
package com.seltevo.networklib.widget.sliderlibrary.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A slider page with the image filling it and the description, when there is one, on a dark
 * strip along the bottom.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout page = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView description = new TextView(mContext);
        description.setTextColor(Color.WHITE);
        description.setBackgroundColor(0x77000000);
        // 8dp truncated to whole pixels is the side padding; half of it is the top and bottom
        // padding.
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        description.setPadding(pad, pad / 2, pad, pad / 2);
        description.setSingleLine(true);
        description.setText(getDescription());
        // A null or empty description hides the TextView, so no dark strip appears.
        description.setVisibility(TextUtils.isEmpty(getDescription()) ? View.GONE : View.VISIBLE);
        page.addView(description, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The click listener goes on the whole page, not only on the image.
        bindEventAndShow(page, image);
        return page;
    }
}
