/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served by any registry: an entry
 * that gives the text the picker's wheel shows for it. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
