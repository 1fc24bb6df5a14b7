/*
 * Paints a pinned header over the list's top rows whenever an expanded group's rows are scrolled
 * past the top. After each layout and each scroll, updateHeader picks the group, binds the header
 * through the listener only when that group changes, and computes how far the next group's row
 * pushes it up. The header view is never added as a child, so this class measures, lays out, draws
 * and hit-tests it itself.
 */
package com.seltevo.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView with a pinned group header: while an open group's children fill the top
 * of the list, the header view (setHeaderView) is drawn there, filled in by the
 * HeaderDataListener for that group and pushed up by the next group's row. A tap on it closes
 * the group.
 */
public class CustomExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Called with the group the header now stands for; the shown code always passes true for
     * collapsEnable.
     */
    public interface HeaderDataListener {
        void setData(int groupPosition, boolean collapsEnable);
    }

    private View headerView;
    private HeaderDataListener listener;
    private boolean headerVisible;
    /**
     * Starts at -1 so the first group that needs a header always triggers setData and a measure.
     */
    private int headerGroup = -1;
    private int headerOffset;

    public CustomExpandableListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    public void setGroupDataListener(HeaderDataListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child, so the framework would not measure it; this gives it a
            // size before the first updateHeader.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            int save = canvas.save();
            // headerOffset is zero or negative, sliding the header up as the next group's row
            // approaches.
            canvas.translate(0, headerOffset);
            drawChild(canvas, headerView, getDrawingTime());
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches inside the header's visible part are consumed so the rows beneath never get
        // them. For example, with height 100 and offset -30, only y below 70 hits the header. Only
        // ACTION_UP collapses the group, and setSelectedGroup then scrolls to its row.
        if (headerVisible && ev.getY() < headerView.getHeight() + headerOffset) {
            if (ev.getAction() == MotionEvent.ACTION_UP && headerGroup >= 0) {
                collapseGroup(headerGroup);
                setSelectedGroup(headerGroup);
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Which group's header shows at the top, and how far the next group's row pushes it up. */
    private void updateHeader() {
        // Without a header, an adapter or any rows there is nothing to pin.
        if (headerView == null || getExpandableListAdapter() == null || getChildCount() == 0) {
            headerVisible = false;
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        int type = getPackedPositionType(packed);
        // A header is needed when the top row is a child, or when it is an expanded group's own
        // row already partly above the top edge.
        boolean childAtTop = type == PACKED_POSITION_TYPE_CHILD
                || (type == PACKED_POSITION_TYPE_GROUP && isGroupExpanded(group) && getChildAt(0).getTop() < 0);
        headerVisible = group >= 0 && childAtTop;
        if (!headerVisible) {
            return;
        }
        // Rebinding and remeasuring only when the group changes keeps setData from running on
        // every scroll frame; the width is the list's exact width.
        if (group != headerGroup) {
            headerGroup = group;
            if (listener != null) {
                listener.setData(group, true);
            }
            measureChild(headerView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        }
        headerView.layout(0, 0, getWidth(), headerView.getMeasuredHeight());
        headerOffset = 0;
        // Flat position of the next group's row, made relative to the first visible row so that
        // getChildAt can reach it if it is on screen.
        int nextPosition = getFlatListPosition(getPackedPositionForGroup(group + 1));
        int index = nextPosition - getFirstVisiblePosition();
        if (group + 1 < getExpandableListAdapter().getGroupCount() && index >= 0 && index < getChildCount()) {
            int top = getChildAt(index).getTop();
            // For example, a header 80 high with the next row's top at 50 gives an offset of -30,
            // so the header's bottom meets that row.
            if (top < headerView.getMeasuredHeight()) {
                headerOffset = top - headerView.getMeasuredHeight();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header is painted in dispatchDraw rather than as a child, so every scroll needs a
        // fresh offset and a redraw.
        updateHeader();
        invalidate();
    }
}
