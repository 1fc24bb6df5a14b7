/*
 * Holds one slider page's settings through setters that return this, so they can be chained. A
 * subclass builds the page in getView and passes it with its ImageView to bindEventAndShow. That
 * method wires the click listener, applies the scale type and picks how the image is shown: a
 * numeric string becomes a resource id, any other non-empty string goes to Glide, and null or
 * empty shows the placeholder.
 */
package com.seltevo.networklib.widget.sliderlibrary.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.component.R;

/**
 * One page of a SliderLayout: an image (a URL, or a drawable id written as a number), an optional
 * description, a bundle of extras for the click listener.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop, CenterInside, Fit
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context mContext;
    /**
     * Starts non-null so getBundle returns a bundle until bundle() replaces it; bundle() swaps the
     * object rather than merging into it.
     */
    private Bundle mBundle = new Bundle();
    private String mDescription;
    private String mImage;
    /**
     * Fit is handled by the default branch below and becomes FIT_XY.
     */
    private ScaleType mScaleType = ScaleType.Fit;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    /** A URL to load, or a drawable resource id as text (e.g. "2131230890"). */
    public BaseSliderView image(String image) {
        mImage = image;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /** The page's view, made by the subclass. */
    public abstract View getView();

    /** Shows the image in target and sends clicks on the page to the listener. */
    protected void bindEventAndShow(View page, ImageView target) {
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so setting it after the view is
                // built still takes effect.
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        switch (mScaleType) {
            case CenterCrop:
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CenterInside:
                target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            // Covers Fit and any other value.
            default:
                target.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Digit-only strings such as "2131230890" are parsed as resource ids; "0" is left out and,
        // being non-empty, goes to Glide. A digit string beyond int range, such as "99999999999",
        // makes Integer.parseInt throw NumberFormatException.
        if (mImage != null && mImage.matches("\\d+") && !"0".equals(mImage)) {
            target.setImageResource(Integer.parseInt(mImage));
        } else if (!TextUtils.isEmpty(mImage)) {
            // The placeholder is shown while loading and again if the load fails; the options are
            // set as the defaults of the request manager for mContext.
            Glide.with(mContext)
                    .setDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.networklib_slider_placeholder)
                            .error(R.drawable.networklib_slider_placeholder))
                    .load(mImage).into(target);
        } else {
            // Reached only when the image string is null or empty.
            target.setImageResource(R.drawable.networklib_slider_placeholder);
        }
    }
}
