/*
 * Reports this ScrollView's vertical scroll to registered callbacks. onInterceptTouchEvent marks
 * the start of a touch and records the offset at that moment. onScrollChanged then forwards each
 * new offset, together with whether it is the first change of the touch and whether a finger is
 * down. When the touch ends, onTouchEvent compares the last reported offset with the start offset.
 * The fields firstScroll, dragging, prevScrollY and downScrollY are the state these three
 * overrides share, and an optional parent ViewGroup can be told not to take move events away.
 */
package com.seltevo.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that tells its ObservableScrollViewCallbacks where it has scrolled to, when a
 * touch starts, and whether a finished touch moved it up, down or not at all.
 */
public class ObservableScrollView extends ScrollView implements Scrollable {

    /**
     * addScrollViewCallbacks keeps nulls and duplicates out, so each listener is called once per
     * event.
     */
    private final List<ObservableScrollViewCallbacks> callbacks = new ArrayList<>();
    private ViewGroup touchInterceptionViewGroup;
    /**
     * Offset from the latest onScrollChanged; onTouchEvent compares it with downScrollY when the
     * touch ends.
     */
    private int prevScrollY;
    private int downScrollY;
    /**
     * True from ACTION_DOWN until the first onScrollChanged after it, so only the first scroll
     * callback of a touch sees true.
     */
    private boolean firstScroll;
    private boolean dragging;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ObservableScrollViewCallbacks callback : callbacks) {
            callback.onScrollChanged(t, firstScroll, dragging);
        }
        // The flag is cleared after the loop, so every callback of this change sees the same
        // value.
        firstScroll = false;
        prevScrollY = t;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Catching ACTION_DOWN here sees it even when a child view goes on to handle the touch
        // itself.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            firstScroll = dragging = true;
            downScrollY = getScrollY();
            for (ObservableScrollViewCallbacks callback : callbacks) {
                callback.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            firstScroll = false;
            // Example: a touch starts at offset 300; a last reported offset of 120 gives DOWN, 480
            // gives UP, and an unchanged 300 gives STOP.
            ScrollState state = prevScrollY < downScrollY ? ScrollState.DOWN
                    : prevScrollY > downScrollY ? ScrollState.UP : ScrollState.STOP;
            for (ObservableScrollViewCallbacks callback : callbacks) {
                callback.onUpOrCancelMotionEvent(state);
            }
        }
        // Each move asks the given parent chain to stop intercepting, so this view keeps the rest
        // of the gesture.
        if (touchInterceptionViewGroup != null && action == MotionEvent.ACTION_MOVE) {
            touchInterceptionViewGroup.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollVerticallyTo(int y) {
        scrollTo(0, y);
    }

    @Override
    public int getCurrentScrollY() {
        return getScrollY();
    }

    @Override
    @Deprecated
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        // Replaces every registered listener with this one; a null leaves none.
        callbacks.clear();
        addScrollViewCallbacks(listener);
    }

    @Override
    public void addScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        if (listener != null && !callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    @Override
    public void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        // Removing a listener that was never added changes nothing.
        callbacks.remove(listener);
    }

    @Override
    public void clearScrollViewCallbacks() {
        callbacks.clear();
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        touchInterceptionViewGroup = viewGroup;
    }
}
