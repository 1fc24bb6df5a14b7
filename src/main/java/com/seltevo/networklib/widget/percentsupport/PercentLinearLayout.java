/*
 * A LinearLayout that gives its inflated children percent-aware layout params and converts their
 * percents into pixel sizes at the start of each measure pass, before LinearLayout measures them.
 */
package com.seltevo.networklib.widget.percentsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children may give their width and height as a percent of it
 * (layout_widthPercent, layout_heightPercent).
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run before super.onMeasure, which measures each child with whatever width and
        // height its params hold at that moment.
        PercentLayoutHelper.adjustChildren(this, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflation calls this for each child declared in XML, so only those children get percent
        // info. Children added with other params fail the instanceof check in adjustChildren and
        // keep their sizes.
        return new PercentParams(getContext(), attrs);
    }

    static class PercentParams extends LinearLayout.LayoutParams implements PercentLayoutHelper.PercentParams {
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
