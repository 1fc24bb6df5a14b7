package com.seltevo.networklib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltevo.component.R;

/**
 * Group headers for a vertical list. Rows next to each other with the same group id form a
 * group; a row starts a group when it is the first row or its id differs from the row above, and
 * such a row gets a header gap above it showing the callback's text. The header of the group at
 * the top stays pinned there until the next group's header pushes it up.
 */
public class PinnedSectionDecoration extends RecyclerView.ItemDecoration {

    public interface DecorationCallback {
        long getGroupId(int position);

        String getGroupFirstLine(int position);
    }

    protected final DecorationCallback callback;
    protected final Paint backgroundPaint = new Paint();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int topGap;
    protected final float textPadding;

    public PinnedSectionDecoration(Context context, DecorationCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        topGap = (int) (32 * density);
        textPadding = 15 * density;
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.networklib_widget_accent));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** True when the row at position begins a group. */
    protected boolean isFirstInGroup(int position) {
        return position == 0 || callback.getGroupId(position - 1) != callback.getGroupId(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position != RecyclerView.NO_POSITION && isFirstInGroup(position) ? topGap : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        boolean first = true;
        long lastGroup = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long group = callback.getGroupId(position);
            if (!first && group == lastGroup) {
                continue;
            }
            first = false;
            lastGroup = group;
            String text = callback.getGroupFirstLine(position);
            if (text == null) {
                continue;
            }
            // the header's bottom: pinned at the top, or just above its first row, pushed up by the next group
            float bottom = Math.max(topGap, view.getTop());
            if (position + 1 < itemCount && callback.getGroupId(position + 1) != group && view.getBottom() < bottom) {
                bottom = view.getBottom();
            }
            c.drawRect(left, bottom - topGap, right, bottom, backgroundPaint);
            float baseline = bottom - topGap / 2f - (fm.ascent + fm.descent) / 2f;
            c.drawText(text, left + textPadding, baseline, textPaint);
        }
    }
}
