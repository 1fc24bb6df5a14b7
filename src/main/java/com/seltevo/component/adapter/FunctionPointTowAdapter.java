/*
 * Binds MenuData.MenuAuth entries to rows inflated from common_layout_func_two_item. Each row's
 * name goes into a TextView, and its icon is loaded by Glide into an ImageView. The list is held
 * by reference, so the caller changes it and then notifies the adapter. A click listener is set on
 * each bind and reports the holder's current adapter position to the optional listener.
 */
package com.seltevo.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.component.R;
import com.seltevo.component.user.entity.MenuData;

import java.util.List;

/**
 * The function points of a sub menu, in two columns: each one's icon and name; a tap reports the
 * row to the OnItemClickLitener.
 */
public class FunctionPointTowAdapter extends RecyclerView.Adapter<FunctionPointTowAdapter.MyHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * This may be null; getItemCount then reports 0 and nothing is bound.
     */
    List<MenuData.MenuAuth> list;

    private OnItemClickLitener mOnItemClickLitener;

    public FunctionPointTowAdapter(Context context, List<MenuData.MenuAuth> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.common_layout_func_two_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        MenuData.MenuAuth item = list.get(position);
        holder.name.setText(item.name);
        // One drawable covers both the loading state and a failed or null icon URL. dontAnimate
        // stops recycled rows from cross-fading.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.drawable.common_func_two_placeholder)
                .error(R.drawable.common_func_two_placeholder);
        // Glide replaces any earlier request on the same ImageView, so a recycled row does not
        // show the previous item's icon.
        Glide.with(context).setDefaultRequestOptions(options).load(item.icon).into(holder.point_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because the bound position goes stale after
                // inserts or removals. NO_POSITION means the row is being removed or not yet laid
                // out, and then the click is dropped.
                int position = holder.getAdapterPosition();
                if (mOnItemClickLitener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView point_img;

        MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            point_img = (ImageView) itemView.findViewById(R.id.point_img);
        }
    }

    /**
     * Receives the clicked row's itemView and its adapter position in list.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
