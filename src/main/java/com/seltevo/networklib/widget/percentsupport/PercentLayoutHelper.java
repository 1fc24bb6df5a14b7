/*
 * Turns percent attributes into pixel sizes for the children of the percent layouts. read parses
 * the attributes once per child, when its layout params are created. adjustChildren runs at the
 * start of each measure pass and writes the resulting pixels into each child's width and height,
 * so the layout's own measuring sees ordinary sizes.
 */
package com.seltevo.networklib.widget.percentsupport;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.component.R;

/**
 * Sizes the children of a percent layout: a child's layout_widthPercent / layout_heightPercent
 * ("30%", "30%w" of the parent's width, "30%h" of its height) become its width and height
 * before the layout measures it.
 */
class PercentLayoutHelper {

    /** What a child asked for; a negative percent means not set. */
    static class PercentInfo {
        /**
         * -1 marks a value as not set, and parse also returns -1 for malformed text, so both cases
         * are skipped the same way.
         */
        float widthPercent = -1;
        boolean widthOfHeight;
        float heightPercent = -1;
        boolean heightOfWidth;
    }

    interface PercentParams {
        PercentInfo getPercentInfo();
    }

    static PercentInfo read(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
        String w = a.getString(R.styleable.PercentLayout_Layout_layout_widthPercent);
        String h = a.getString(R.styleable.PercentLayout_Layout_layout_heightPercent);
        a.recycle();
        // Returning null means the child set neither attribute, and adjustChildren skips it.
        if (w == null && h == null) {
            return null;
        }
        PercentInfo info = new PercentInfo();
        if (w != null) {
            info.widthPercent = parse(w);
            info.widthOfHeight = w.trim().endsWith("h");
        }
        if (h != null) {
            info.heightPercent = parse(h);
            info.heightOfWidth = h.trim().endsWith("w");
        }
        return info;
    }

    /** "30%", "30%w", "30%h" give 0.3; a plain "0.3" too. */
    static float parse(String value) {
        // Trailing letters are stripped first, so "30%w" becomes "30%" and then 0.3; "abc%" fails
        // to parse and gives -1.
        String v = value.trim().replaceAll("[a-zA-Z]+$", "");
        try {
            if (v.endsWith("%")) {
                return Float.parseFloat(v.substring(0, v.length() - 1)) / 100f;
            }
            return Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static void adjustChildren(ViewGroup host, int widthMeasureSpec, int heightMeasureSpec) {
        // The percent is taken of the space inside the host's padding: a 1080px spec with 20px
        // padding on each side leaves 1040, and 30% of that is 312.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (!(params instanceof PercentParams)) {
                continue;
            }
            PercentInfo info = ((PercentParams) params).getPercentInfo();
            if (info == null) {
                continue;
            }
            if (info.widthPercent >= 0) {
                // This overwrites the width given in XML, and it is recomputed on every pass from
                // that pass's specs.
                params.width = Math.round((info.widthOfHeight ? height : width) * info.widthPercent);
            }
            if (info.heightPercent >= 0) {
                params.height = Math.round((info.heightOfWidth ? width : height) * info.heightPercent);
            }
        }
    }
}
