package android.xdzs.com.customview.common.widget.dragview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.xdzs.com.customview.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Picture grid of InputImgView. Each entry is a file path or URL, loaded with Glide; an entry
 * holding glide_plus_icon_string is the add button and shows mine_btn_plus. At most selectMax
 * entries are shown, so the add button (always last) disappears once the grid is full.
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyViewHolder> {
    private final Context mContext;
    private final List<String> mDatas;
    private final LayoutInflater inflater;
    private int selectMax = 6;

    public PostArticleImgAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        return Math.min(mDatas.size(), selectMax);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.cr_layout_post_img_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String path = mDatas.get(position);
        if (path.contains(mContext.getString(R.string.glide_plus_icon_string))) {
            Glide.with(mContext).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.mine_btn_plus);
        } else {
            Glide.with(mContext).load(path).into(holder.imageView);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_img);
        }
    }
}
