/*
 * Lists files with a name, a formatted size and a cover image. The cover is either the file itself
 * loaded as a picture or an icon chosen from the file's path. The isPhoto flag fixed in the
 * constructor picks between those two modes for all rows. A tap on either the row body or its text
 * block reports the row's current adapter position through onSelect on the single onSwipeListener.
 */
package com.seltevo.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.component.R;
import com.seltevo.component.helper.UploadFileUtil;
import com.seltevo.component.user.entity.FileInfo;
import com.seltevo.networklib.utils.NoDoubleClickListener;

import java.util.List;

public class FolderDataRecycleAdapter extends RecyclerView.Adapter<FolderDataRecycleAdapter.ViewHolder> {

    private Context mContext;
    private onSwipeListener mOnSwipeListener;
    private List<FileInfo> data;
    /**
     * True loads each file path directly as the cover image. False shows a file-type icon instead.
     */
    private boolean isPhoto = false;


    public FolderDataRecycleAdapter(Context mContext, List<FileInfo> data, boolean isPhoto) {
        this.mContext = mContext;
        this.data = data;
        this.isPhoto = isPhoto;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_adapter_folder_data_rv_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_content.setText(data.get(position).getFileName());
        // The raw file size goes through UploadFileUtil.FormetFileSize to get its display text.
        holder.tv_size.setText(UploadFileUtil.FormetFileSize(data.get(position).getFileSize()));
        if (isPhoto) {
            // Photo mode loads the path with Glide's default options, so it sets no placeholder or
            // error image here.
            Glide.with(mContext).load(data.get(position).getFilePath()).into(holder.iv_cover);
        } else {
            // Non-photo mode asks UploadFileUtil.getFileTypeImageId for an icon that matches the
            // path and loads it scaled to fit. A loading placeholder shows while it loads, and
            // iv_header is shown if the load fails.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.iv_header);
            requestOptions.fitCenter();

            Glide.with(mContext)
                    .setDefaultRequestOptions(requestOptions)
                    .load(UploadFileUtil.getFileTypeImageId(mContext, data.get(position).getFilePath())).into(holder.iv_cover);
        }
        // Both areas fire the same onSelect with the position read at tap time, so a tap anywhere
        // in the item selects it. Nothing happens while no listener is set.
        holder.rlMain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onSelect(holder.getAdapterPosition());
                }
            }
        });
        holder.lltext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onSelect(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // data must not be null, because its size is read without a check.
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlMain;
        LinearLayout lltext;
        ImageView iv_cover;
        TextView tv_content;
        TextView tv_size;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            rlMain = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            lltext = (LinearLayout) itemView.findViewById(R.id.ll_text);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
        }
    }

    /**
     * Receives the selected row's adapter position.
     */
    public interface onSwipeListener {
        void onSelect(int pos);

    }

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    /**
     * Replaces the single listener that both clickable areas of every row report to.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
