/*
 * Binds purchase-demand entries to list rows that show price, unit, product, place, quality,
 * quantity, time, remark and a first image, and it can narrow the rows by product name. Two lists
 * are kept. mDatas is the source that filtering always reads, and mDatasCopy is what the rows and
 * the item count show. The constructor points both at the same list, and each filter result then
 * replaces mDatasCopy. Taps on the row, the quote button, the focus area and the chat area go to a
 * single onSwipeListener with the row's current adapter position. The phone area only shows a
 * toast.
 */
package com.seltevo.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.component.R;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonMarketAdapter extends RecyclerView.Adapter<CommonMarketAdapter.MyHolder> implements Filterable {

    /**
     * Source list that the filter searches. It is assigned only in the constructor, so every query
     * runs against the full set.
     */
    private List<DemandData.DemandInfo> mDatas = new ArrayList<>();
    /**
     * List currently on screen. onBindViewHolder and getItemCount read it, and publishResults
     * replaces it with each filter result.
     */
    private List<DemandData.DemandInfo> mDatasCopy = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * When true, each row shows the bottom action bar and its divider line. When false, both are
     * hidden.
     */
    private boolean isShowBottom;
    private onSwipeListener mOnSwipeListener;

    public CommonMarketAdapter(Context mContext, List<DemandData.DemandInfo> mDatas, boolean isShowBottom) {
        this.mContext = mContext;
        mInfalter = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.mDatasCopy = mDatas;
        this.isShowBottom = isShowBottom;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInfalter.inflate(R.layout.common_layout_demand_list_item, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        DemandData.DemandInfo information = mDatasCopy.get(position);
        // mLlBottom is hidden in both branches, so only the action bar and the divider depend on
        // isShowBottom.
        if (isShowBottom) {
            holder.mLlBottom.setVisibility(View.GONE);
            holder.mLlBottomFunction.setVisibility(View.VISIBLE);
            holder.mViewLine.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLine.setVisibility(View.GONE);
            holder.mLlBottom.setVisibility(View.GONE);
            holder.mLlBottomFunction.setVisibility(View.GONE);
        }
        holder.mTvPriceNum.setText(information.demandPrice);
        holder.mTvPriceNum.setTextColor(mContext.getResources().getColor(R.color.common_red_text));
        holder.mTvProduct.setText(information.demandName);
        holder.mTvProductPlace.setText(information.demandAddress);
        holder.mTvProductPlace.setSelected(true);
        // Example: a unit name of kg gives the text "元/kg ,". The unit name goes through
        // ComCheckhelper.isNullOrEmptyToStr first.
        holder.tv_price_num_unit.setText("元/" + ComCheckhelper.isNullOrEmptyToStr(information.demandUnitName) + " ,");
        holder.mTvQuality.setText(information.qualityTypesName);
        // Example: demandNumber 5 with unit kg gives "5 kg".
        holder.mTvPurchaseNum.setText(information.demandNumber + " " + ComCheckhelper.isNullOrEmptyToStr(information.demandUnitName));
        holder.mTvSpreadTime.setText(information.createTime);
        holder.mTvRemark.setText(information.demandRemark);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_loading_big_gif);
        requestOptions.error(R.drawable.iv_product_default);
        // demandImgs holds comma-separated image paths, and only the first is shown, prefixed with
        // servicePath. Example: servicePath "p/" and demandImgs "a.jpg,b.jpg" load "p/a.jpg".
        if (!ComCheckhelper.isNullOrEmpty(information.demandImgs)) {
            String[] arr = information.demandImgs.split(",");
            String imgUrl = information.servicePath + arr[0];
            Glide.with(mContext)
                    .setDefaultRequestOptions(requestOptions)
                    .load(imgUrl)
                    .into(holder.mIvHeader);
        } else {
            // With no images, the default product drawable is loaded through Glide with the same
            // options. This replaces whatever image a recycled row showed before.
            Glide.with(mContext)
                    .setDefaultRequestOptions(requestOptions)
                    .load(R.drawable.iv_product_default)
                    .into(holder.mIvHeader);
        }

        // The phone area never reaches the listener; it only shows a fixed centred toast.
        holder.mLlPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AlertHelper.getInstance(mContext).showCenterToast("暂无联系信息...");
            }
        });
        // Each listener reads holder.getAdapterPosition() at tap time, so the value matches the
        // row's current place. That value indexes mDatasCopy, the filtered list, which is not
        // necessarily the list given to the constructor. The call is skipped while no listener is
        // set.
        holder.mItemLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDetail(holder.getAdapterPosition());
                }
            }
        });
        holder.mBtnQuote.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onQuote(holder.getAdapterPosition());
                }
            }
        });
        holder.mLlFocus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onFocus(holder.getAdapterPosition());
                }
            }
        });
        holder.mLlChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onChat(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatasCopy != null ? mDatasCopy.size() : 0;
    }

    /**
     * Returns the onSwipeListener that receives every row action. It is null until
     * setOnDelListener is called.
     */
    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<DemandData.DemandInfo> result;
                // An empty query restores the full source list. Otherwise a row is kept when its
                // demandName contains the query as a case-sensitive substring. Example: "app"
                // keeps "apple" and "pineapple", while "App" keeps neither.
                if (charString.isEmpty()) {
                    result = mDatas;
                } else {
                    List<DemandData.DemandInfo> filteredList = new ArrayList<>();
                    for (DemandData.DemandInfo row : mDatas) {
                        if (row.demandName.contains(charString)) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing mDatasCopy and notifying redraws every row from the filtered list.
                // mDatas stays untouched, so a later query again searches all entries.
                mDatasCopy = (ArrayList<DemandData.DemandInfo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receivers for the four row actions. Each one gets the row's adapter position within the
     * displayed list.
     */
    public interface onSwipeListener {
        void onDetail(int pos);

        void onQuote(int pos);

        void onChat(int pos);

        void onFocus(int pos);
    }

    /**
     * Looks up every view of one demand row once, so binding does not search the layout again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        View mViewLine;
        RoundImageView mIvHeader;
        PercentLinearLayout mLlLeft;
        TextView mTvProduct;
        TextView mTvRemark;
        TextView mTvProductPlace;
        TextView mTvPriceTitle;
        TextView mTvPriceNum;
        TextView tv_price_num_unit;
        TextView mTvQuality;
        TextView mTvPurchaseNum;
        TextView mTvStatus;
        TextView mTvSpreadTime;
        TextView mTFocusText;
        ImageView mIvIsFollow;
        Button mBtnQuoteInfo;
        Button mBtnCancelQuote;
        PercentLinearLayout mLlBottom;
        LinearLayout mLlFocus;
        LinearLayout mLlPhone;
        LinearLayout mLlChat;
        Button mBtnQuote;
        PercentLinearLayout mLlBottomFunction;
        PercentLinearLayout mItemLayout;
        PercentRelativeLayout mLlPrice;

        public MyHolder(View view) {
            super(view);
            mViewLine = view.findViewById(R.id.view_line);
            mIvHeader = (RoundImageView) view.findViewById(R.id.iv_header);
            mLlLeft = (PercentLinearLayout) view.findViewById(R.id.ll_left);
            mTvProduct = (TextView) view.findViewById(R.id.tv_product);
            mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
            mTvProductPlace = (TextView) view.findViewById(R.id.tv_product_place);
            mTvPriceTitle = (TextView) view.findViewById(R.id.tv_price_title);
            tv_price_num_unit = (TextView) view.findViewById(R.id.tv_price_num_unit);
            mTvQuality = (TextView) view.findViewById(R.id.tv_quality);
            mTvPurchaseNum = (TextView) view.findViewById(R.id.tv_purchase_num);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            mTvSpreadTime = (TextView) view.findViewById(R.id.tv_spread_time);
            mTFocusText = (TextView) view.findViewById(R.id.t_focus_text);
            mIvIsFollow = (ImageView) view.findViewById(R.id.iv_isFollow);
            mBtnQuoteInfo = (Button) view.findViewById(R.id.btn_quote_info);
            mBtnCancelQuote = (Button) view.findViewById(R.id.btn_cancel_quote);
            mLlBottom = (PercentLinearLayout) view.findViewById(R.id.ll_bottom);
            mLlFocus = (LinearLayout) view.findViewById(R.id.ll_focus);
            mLlPhone = (LinearLayout) view.findViewById(R.id.ll_phone);
            mLlChat = (LinearLayout) view.findViewById(R.id.ll_chat);
            mBtnQuote = (Button) view.findViewById(R.id.btn_quote);
            mLlBottomFunction = (PercentLinearLayout) view.findViewById(R.id.ll_bottom_function);
            mItemLayout = (PercentLinearLayout) view.findViewById(R.id.item_layout);
            mLlPrice = (PercentRelativeLayout) view.findViewById(R.id.ll_price);
            mTvPriceNum = (TextView) view.findViewById(R.id.tv_price_num);
        }
    }
}
