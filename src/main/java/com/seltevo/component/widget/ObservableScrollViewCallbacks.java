/*
 * Listener contract for scroll offset changes plus touch-down and touch-release events from a
 * scrollable view.
 */
package com.seltevo.component.widget;

public interface ObservableScrollViewCallbacks {
	/**
	 * scrollY is the vertical offset, firstScroll marks the start of a scroll sequence and
	 * dragging tells whether a finger is still down.
	 */
	void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

	void onDownMotionEvent();

	/**
	 * Gets the direction of the gesture that just ended, as a ScrollState.
	 */
	void onUpOrCancelMotionEvent(ScrollState scrollState);
}
