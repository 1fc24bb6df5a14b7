/*
 * Callback given an object when a picker view is dismissed.
 */
package com.bigkoo.custompickerview.listener;

public interface OnDismissListener {
    /**
     * PickerView消失监听
     * @param o
     */
    public void onDismiss(Object o);
}
