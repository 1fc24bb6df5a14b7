/*
 * Supplies a wheel's item count, item text by index, and maximum length.
 */
package android.xdzs.com.customview.common.widget;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
