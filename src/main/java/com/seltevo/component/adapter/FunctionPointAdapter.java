/*
 * Shows a grid of menu entries as a name over an icon, and one entry name gets a bundled icon in
 * place of its remote one. setData swaps the list and redraws the grid. A tap hands the cell view
 * and its position to the listener set through setOnItemClickLitener. A static helper also turns a
 * Base64 string into a Bitmap, independent of any adapter state.
 */
package com.seltevo.component.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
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
import com.seltevo.component.user.entity.MenuData;

import java.util.List;

public class FunctionPointAdapter extends RecyclerView.Adapter<FunctionPointAdapter.MyHolder> {

    Context context;

    LayoutInflater inflater;

    List<MenuData.MenuAuth> list;

    private OnItemClickLitener mOnItemClickLitener;

    public FunctionPointAdapter(Context context, List<MenuData.MenuAuth> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.list = list;
    }

    /**
     * Swaps the list reference and rebinds every row. A null list shows an empty grid because
     * getItemCount guards against it.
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
        View view = inflater.inflate(R.layout.common_layout_func_grid_item, mParent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.name.setText(list.get(position).name);

        // Icons are cached on disk in all forms and shown without animation. The loading drawable
        // shows both while the icon is pending and when its load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.dontAnimate();
        requestOptions.placeholder(R.drawable.sys_default_loading);
        requestOptions.error(R.drawable.sys_default_loading);
        // An entry named exactly 更多 always gets the bundled ic_more drawable, whatever its icon
        // field holds. Every other entry loads its own icon value.
        if ("更多".equals(list.get(position).name)) {
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(R.drawable.ic_more).into(holder.point_img);
        } else {
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(list.get(position).icon).into(holder.point_img);
        }


        // The listener must be set before any tap, since it is called without a null check. The
        // position passed is the value captured at bind time.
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
        public RelativeLayout item_layout;

        public MyHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            point_img = (ImageView) itemView.findViewById(R.id.point_img);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
        }

    }

    /*
     * Decodes a Base64 string into a Bitmap; returns null if decoding fails.
     * */
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Base64.DEFAULT accepts standard Base64 text that may include line breaks. Invalid
            // input throws IllegalArgumentException, which the catch turns into null.
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image, so null can
            // also come back without any exception.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

}
