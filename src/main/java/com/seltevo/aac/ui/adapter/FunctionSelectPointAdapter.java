/*
 * Shows a grid of menu entries, each with a name, a remote icon and a badge that marks whether the
 * entry is removed or added. The mode fixed in the constructor picks one badge for every row.
 * setData swaps the whole list and redraws the grid. A tap passes the cell view and its position
 * to the listener set through setOnItemClickLitener.
 */
package com.seltevo.aac.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.aac.R;
import com.seltevo.component.user.entity.MenuData;

import java.util.List;

public class FunctionSelectPointAdapter extends RecyclerView.Adapter<FunctionSelectPointAdapter.MyHolder> {

    Context context;

    LayoutInflater inflater;

    List<MenuData.MenuAuth> list;

    /**
     * Badge mode for every row. 0 selects the reduce badge and any other value selects the add
     * badge.
     */
    int falg =0;

    private OnItemClickLitener mOnItemClickLitener;

    public FunctionSelectPointAdapter(Context context, List<MenuData.MenuAuth> list,int falg) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.list = list;
        this.falg = falg;
    }

    /**
     * Keeps the given list reference rather than copying its entries, then asks RecyclerView to
     * rebind every row. A null list shows zero rows because getItemCount guards against it.
     */
    public void setData(List<MenuData.MenuAuth> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup mParent, int arg1) {
        View view = inflater.inflate(R.layout.layout_functionpoint_select_grid_item, mParent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.name.setText(list.get(position).name);

        // Example: with falg 1 each row shows iv_menu_add, and with falg 0 each row shows
        // iv_menu_reduce.
        if(falg == 0)
        {
            holder.iv_select_img.setBackgroundResource(R.drawable.iv_menu_reduce);
        }else {
            holder.iv_select_img.setBackgroundResource(R.drawable.iv_menu_add);
        }

        // Icons are cached on disk in all forms and shown without animation. The loading drawable
        // fills the cell both while the icon is pending and when its load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.dontAnimate();
        requestOptions.placeholder(R.drawable.sys_default_loading);
        requestOptions.error(R.drawable.sys_default_loading);
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(list.get(position).icon).into(holder.point_img);

        // The listener must be set before the first tap, because the click calls it without a null
        // check. The position passed is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the views of one grid cell once, so later binds do not search the layout again.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView point_img;
        public ImageView iv_select_img;
        public RelativeLayout item_layout;

        public MyHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            point_img = (ImageView) itemView.findViewById(R.id.point_img);
            iv_select_img = (ImageView) itemView.findViewById(R.id.iv_select_img);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        }

    }

}
