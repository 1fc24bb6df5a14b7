package com.seltevo.networklib.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.seltevo.component.R;

/**
 * The pinned group headers of the purchase lists (a supplier's name over its products): light
 * headers with dark text, and a header height the screen sets.
 */
public class PurchasePinnedSectionDecoration extends PinnedSectionDecoration {

    public PurchasePinnedSectionDecoration(Context context, DecorationCallback callback) {
        super(context, callback);
        backgroundPaint.setColor(0xFFF2F2F2);
        textPaint.setColor(ContextCompat.getColor(context, R.color.networklib_widget_text));
    }

    /** The header height in pixels. */
    public void setTopGap(int topGap) {
        this.topGap = topGap;
    }
}
