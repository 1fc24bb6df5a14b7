/* Stand-in for the base-adapter library (com.zhy.adapter.recyclerview), not served by any registry: a
 * RecyclerView adapter with one item layout; each row is inflated from layoutId and filled by the
 * caller's convert(holder, item, position). Written from the app's calls. */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    private final int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(context(), parent, layoutId);
        listenTo(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, item(position), position);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
