/*
 * Callback given a WheelView together with its old and new values.
 */
package android.xdzs.com.customview.common.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
