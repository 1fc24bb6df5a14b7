/*
 * Wraps a WheelPickerDialog that holds a single wheel. setPicker turns the options into strings
 * for the wheel's adapter. The dialog's submit callback reads the wheel's current index and
 * reports it. options1Items is shared by setPicker and that callback, so call setPicker before
 * show to give the wheel its entries.
 */
package com.bigkoo.custompickerview;

import android.content.Context;
import android.view.View;
import android.xdzs.com.customview.common.widget.ArrayWheelAdapter;
import android.xdzs.com.customview.common.widget.WheelPickerDialog;
import android.xdzs.com.customview.common.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器
 * One-column option picker in a bottom sheet. Each option is shown by its toString(). Confirm
 * reports the index of the option in the middle of the wheel (the other two levels are 0); with no
 * options confirm reports nothing.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final WheelPickerDialog picker;
    private final WheelView wheelOptions1;
    private ArrayList<T> options1Items = new ArrayList<>();
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        picker = new WheelPickerDialog(context, new WheelPickerDialog.OnSubmitListener() {
            @Override
            public void onSubmit(View v) {
                // The size check stops an empty list from reporting index 0, which would name no
                // option.
                if (optionsSelectListener != null && options1Items.size() > 0) {
                    optionsSelectListener.onOptionsSelect(wheelOptions1.getCurrentItem(), 0, 0);
                }
            }
        });
        // This is assigned after the submit listener is built. That works because the callback
        // only reads the field later, when the dialog is confirmed.
        wheelOptions1 = picker.addWheel(null, null);
    }

    public void setTitle(String title) {
        picker.setTitle(title);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        // A null list becomes an empty one, so neither the loop nor the confirm size check needs a
        // null test. For example, setPicker(null) followed by confirm reports nothing.
        options1Items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        List<String> texts = new ArrayList<>();
        for (T item : options1Items) {
            // String.valueOf keeps a null element from throwing; it is shown as the text null.
            texts.add(String.valueOf(item));
        }
        wheelOptions1.setAdapter(new ArrayWheelAdapter(texts));
    }

    /**
     * 设置默认选中项
     */
    public void setSelectOptions(int option1) {
        // This is an index into the list given to setPicker; for example, 2 selects its third
        // option.
        wheelOptions1.setCurrentItem(option1);
    }

    /**
     * 设置选项的单位
     */
    public void setLabels(String label1) {
        wheelOptions1.setLabel(label1);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions1.setCyclic(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        picker.show();
    }
}
