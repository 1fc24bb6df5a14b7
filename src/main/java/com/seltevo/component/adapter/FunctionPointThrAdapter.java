/*
 * Shows a list of menu entries as RecyclerView cards, each with a name, tip text and an icon
 * loaded by Glide. The list comes from the constructor and can be swapped through setData, which
 * redraws every row; a null list shows no rows. A tap on a card's CardView goes to the listener
 * set with setOnItemClickLitener, together with the row's root view and position, so that listener
 * has to be set before any card is tapped.
 */
package com.seltevo.component.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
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
import com.seltevo.component.R;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.MenuData;

import java.util.List;

public class FunctionPointThrAdapter extends RecyclerView.Adapter<FunctionPointThrAdapter.MyHolder> {

    Context context;
    LayoutInflater inflater;
    List<MenuData.MenuAuth> list;


    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The inflater is built once from the context here and reused by onCreateViewHolder for every
     * row.
     */
    public FunctionPointThrAdapter(Context context, List<MenuData.MenuAuth> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * the next time rows are bound.
     */
    public void setData(List<MenuData.MenuAuth> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.common_layout_servicesmenu_item, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.name.setText(list.get(position).name);
        // Unlike name, which is set as it is, tips goes through ComCheckhelper.isNullOrEmptyToStr
        // before it is displayed.
        holder.tips.setText(ComCheckhelper.isNullOrEmptyToStr(list.get(position).tips));
        // Caches both source and transformed images on disk, skips the fade animation, and shows
        // the same loading drawable while loading and when the load fails.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.dontAnimate();
        options.placeholder(R.drawable.sys_default_loading);
        options.error(R.drawable.sys_default_loading);
        Glide.with(context).setDefaultRequestOptions(options).load(list.get(position).icon).into(holder.point_img);

        holder.cardV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                mOnItemClickLitener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        public TextView name, tips;
        public ImageView point_img;
        public RelativeLayout item_layout;
        public CardView cardV;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            tips = (TextView) itemView.findViewById(R.id.tips);
            point_img = (ImageView) itemView.findViewById(R.id.point_img);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            cardV = (CardView) itemView.findViewById(R.id.cardV);
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
