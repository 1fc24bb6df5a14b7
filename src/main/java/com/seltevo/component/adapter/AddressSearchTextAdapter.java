/*
 * Lists address search results as rows that show a title, a snippet beneath it and a check icon
 * reflecting each entry's chosen flag. The list can be swapped with setData or setDataAll, and
 * both redraw every row. A tap on a row reports its position to the listener set through
 * setOnItemClickLitener. The adapter itself never changes the chosen flags.
 */
package com.seltevo.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.component.R;
import com.seltevo.component.production.entity.AddressSearchTextInfo;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchTextAdapter extends RecyclerView.Adapter<AddressSearchTextAdapter.MyHolder> {

    Context context;

    LayoutInflater inflater;

    List<AddressSearchTextInfo> list;

    private OnItemClickLitener mOnItemClickLitener;

    public AddressSearchTextAdapter(Context context, ArrayList<AddressSearchTextInfo> mDatas) {
        this.context = context;
        this.list = mDatas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference and rebinds every row. A null list shows zero rows because
     * getItemCount guards against it.
     */
    public void setData(List<AddressSearchTextInfo> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the previous list object in place before switching to _list, so any other code still
     * holding that old list sees it emptied.
     */
    public void setDataAll(List<AddressSearchTextInfo> _list) {
        if (this.list != null) this.list.clear();
        this.list = _list;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup mParent, int arg1) {

        View view = inflater.inflate(R.layout.common_address_search_list_item, mParent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        holder.tv_item.setLeftString(list.get(position).getTitle());
        holder.tv_item.setLeftBottomString(list.get(position).getSnippet());
        // The right icon follows isChoose on every bind, so a recycled row never keeps the check
        // state of the entry it showed before.
        if (list.get(position).isChoose()) {
            holder.tv_item.setRightIcon(R.drawable.circular_check);
        } else {
            holder.tv_item.setRightIcon(R.drawable.circular_not_check);
        }
        // Only the SuperTextView is clickable here, and the position passed is the one captured at
        // bind time.
        holder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        public SuperTextView tv_item;

        public MyHolder(View itemView) {
            super(itemView);

            // Each row's layout supplies one SuperTextView, which carries the title, snippet and
            // icon together.
            tv_item = (SuperTextView) itemView.findViewById(R.id.tv_item);
        }

    }

}
