/*
 * Callback pair for a WheelView: scrolling started, and scrolling finished.
 */
package android.xdzs.com.customview.common.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
