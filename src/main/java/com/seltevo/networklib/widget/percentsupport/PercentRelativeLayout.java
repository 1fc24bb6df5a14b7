/*
 * A RelativeLayout that hands its inflated children params able to carry percent sizes, and has
 * the helper turn those percents into pixels before RelativeLayout runs its own measurement.
 */
package com.seltevo.networklib.widget.percentsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children may give their width and height as a percent of it
 * (layout_widthPercent, layout_heightPercent).
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The order matters: RelativeLayout measures and positions its children from their params,
        // so the pixel sizes must be written into the params first.
        PercentLayoutHelper.adjustChildren(this, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Called by the inflater for each XML child, so only those children carry percent info.
        // Children given plain params in code are skipped by adjustChildren and keep their own
        // sizes.
        return new PercentParams(getContext(), attrs);
    }

    static class PercentParams extends RelativeLayout.LayoutParams implements PercentLayoutHelper.PercentParams {
        private final PercentLayoutHelper.PercentInfo info;

        PercentParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            info = PercentLayoutHelper.read(context, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentInfo getPercentInfo() {
            return info;
        }
    }
}
