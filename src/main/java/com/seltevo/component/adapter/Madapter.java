/*
 * Abstract BaseAdapter that adds hooks for a selection color, a selected position, a display
 * string per position and type, and the backing items.
 */
package com.seltevo.component.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class Madapter extends BaseAdapter {
    public abstract void setSelectColor(int selectColor);

    public abstract String getShowKey(int position, String tpye);

    public abstract void setSelectedPosition(int position);

    public abstract List<?> getItems();
}
