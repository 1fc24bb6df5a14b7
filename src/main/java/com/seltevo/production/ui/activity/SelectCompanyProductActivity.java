/*
 * Lets the user pick products from a list grouped under supplier headers and returns the picks to
 * the caller as JSON. initData reads the caller's earlier picks into oldSelectMap and reads the
 * usage type. It then registers the load-state wrapper, builds the adapter and requests the list.
 * The presenter answers through handleMessage, which refills mDatas and refreshes the list. Taps
 * toggle entries in selectMap, but products already in oldSelectMap cannot be picked and only
 * raise a toast. Tapping the bar's right text returns selectMap's values with result code 1000.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.PurchaseData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.PurchasePinnedSectionDecoration;
import com.seltevo.production.R;
import com.seltevo.production.presenter.ProductPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进入公司的产品
 */
public class SelectCompanyProductActivity extends BaseActivity<ProductPresenter> implements IView {

    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.btn_search)
    SmartRefreshLayout refreshLayout;
    @BindView(com.seltevo.aac.R.id.tv_time_node)
    RecyclerView mRvProductList;
    /**
     * Built over the mDatas list object itself, so mDatas must be changed in place (clear/addAll)
     * and never reassigned.
     */
    CommonAdapter mHouseControlAdapter;
    Context context;
    /**loadsir的懒加载*/
    private LoadService loadOrderService;
    /**
     * Rows currently shown; also read by index in the supplier-header decoration, so its order
     * must match adapter positions.
     */
    private List<PurchaseData.SelectProductInfo> mDatas = new ArrayList<PurchaseData.SelectProductInfo>();
    /**
     * Holds the caller's earlier picks after initData, then is reused as the outgoing result list.
     */
    private List<PurchaseData.SelectProductInfo> selectProductList = new ArrayList<PurchaseData.SelectProductInfo>();
    /**
     * Products picked on this screen, keyed by productId so each product appears once; the
     * returned order follows the map's iteration, not the display order.
     */
    HashMap<Integer, PurchaseData.SelectProductInfo> selectMap = new HashMap<Integer, PurchaseData.SelectProductInfo>();
    /**
     * Products the caller already had, keyed by productId; these rows show no marker and cannot be
     * picked.
     */
    HashMap<Integer, PurchaseData.SelectProductInfo> oldSelectMap = new HashMap<Integer, PurchaseData.SelectProductInfo>();
    TextView mTvEmpty;
    /**
     * -1 when the extra is absent; only values above 0 are sent as a filter.
     */
    int usageType;
    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_selelct_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();  //得到intent当中的bundle数据包
        String json = bundle.getString("selectProduct");
        usageType = bundle.getInt("usageType", -1);

        if (!ComCheckhelper.isNullOrEmpty(json)) {
            Gson gson = new Gson();
            selectProductList = gson.fromJson(json, new TypeToken<List<PurchaseData.SelectProductInfo>>() {
            }.getType());
        }
        // The null check also covers Gson returning null, for example for the JSON text "null";
        // with an empty string the empty list is kept.
        if (selectProductList != null && selectProductList.size() > 0) {
            oldSelectMap.clear();
            for (PurchaseData.SelectProductInfo product : selectProductList) {
                // If two entries share a productId, the later one wins.
                oldSelectMap.put(product.productId, product);
            }
        }
        // The load service and adapter must exist before the request, because
        // serviceProductSuccess uses both when the result arrives.
        initShowLading();
        initAdpater();
        getProductList();
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProductList.setItemAnimator(new DefaultItemAnimator());
        mRvProductList.setLayoutManager(mLayoutManager);
        mRvProductList.setNestedScrollingEnabled(false);
        // Rows are grouped by supplier: the callback gives the supplier id, converted to a long,
        // as the group id and the supplier name as the header text for a position.
        PurchasePinnedSectionDecoration decoration = new PurchasePinnedSectionDecoration(context, new PurchasePinnedSectionDecoration.DecorationCallback() {
            @Override
            public long getGroupId(int position) {
                return Long.valueOf(mDatas.get(position).suplierId);
            }

            @Override
            public String getGroupFirstLine(int position) {
                return mDatas.get(position).suplierName;
            }
        });
        decoration.setTopGap(90);
        mRvProductList.addItemDecoration(decoration);

        mHouseControlAdapter = new CommonAdapter<PurchaseData.SelectProductInfo>(this, com.seltevo.storage.R.layout.storage_list_supliproduct_item, mDatas) {
            @Override
            protected void convert(final ViewHolder holder, final PurchaseData.SelectProductInfo info, int position) {
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.productName));
                // The marker state is set again on every bind, so recycled holders show the
                // correct state for the new row.
                if (oldSelectMap.containsKey(info.productId)) {
                    holder.getView(com.seltevo.storage.R.id.iv_select).setVisibility(View.GONE);
                } else {
                    holder.getView(com.seltevo.storage.R.id.iv_select).setVisibility(View.VISIBLE);
                    holder.setImageResource(com.seltevo.storage.R.id.iv_select, selectMap.containsKey(info.productId)
                            ? com.seltevo.storage.R.drawable.iv_p_select : com.seltevo.storage.R.drawable.iv_p_unselect);
                }
                // The listener is set again on every bind so it captures this row's info; the tap
                // updates the image directly, without notifying the adapter.
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (oldSelectMap.containsKey(info.productId)) {
                            AlertHelper.getInstance(context).showToast("采购列表已经存在！");
                        } else {
                            if (!selectMap.containsKey(info.productId)) {
                                selectMap.put(info.productId, info);
                                holder.setImageResource(com.seltevo.storage.R.id.iv_select, com.seltevo.storage.R.drawable.iv_p_select);
                            } else {
                                selectMap.remove(info.productId);
                                holder.setImageResource(com.seltevo.storage.R.id.iv_select, com.seltevo.storage.R.drawable.iv_p_unselect);
                            }
                        }
                    }
                });
            }
        };
        mRvProductList.setAdapter(mHouseControlAdapter);
    }


    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getProductList();
            }
        });

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectCompanyProductActivity.this.finish();
            }
        });

        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectMap is never reassigned; the size check stops an empty result from being
                // returned, showing a toast instead.
                if (selectMap == null || selectMap.size() == 0) {
                    AlertHelper.getInstance(context).showToast("请选择只要一个产品！");
                    return;
                }
                // Clearing drops the caller's earlier picks, so the result holds only products
                // chosen here. For example, if the caller passed A and the user picks B and C, the
                // result is B and C in hash-map order.
                selectProductList.clear();
                for (Map.Entry<Integer, PurchaseData.SelectProductInfo> entry : selectMap.entrySet()) {
                    PurchaseData.SelectProductInfo value = entry.getValue();
                    selectProductList.add(value);
                }
                Intent intent = new Intent();
                intent.putExtra("selectProduct", ComCheckhelper.getObjectToJson(selectProductList));
                // The caller must test for 1000, not RESULT_OK (-1).
                setResult(1000, intent);
                finish();
            }
        });
    }

    void getProductList() {
        ProductData.ProductCategoryParam search = new ProductData.ProductCategoryParam();
        // A single page of up to 1000 rows is requested, so each refresh reloads the whole list.
        search.pageNo = 1;
        search.pageSize = 1000;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // For example, usageType 2 becomes "2", while the default -1 or 0 becomes an empty string.
        search.usageType = usageType>0? (usageType+""): "";

        // Message.obtain(this) routes the presenter's reply to handleMessage on this view.
        mPresenter.getSelectProductList(context, Message.obtain(this), search);
    }

    @Override
    public ProductPresenter obtainPresenter() {
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * loadsir的懒加载
     */
    void initShowLading() {
        // The guard keeps repeated calls from registering a second wrapper around refreshLayout.
        if (loadOrderService == null) {
            // Tapping a callback screen shows the loading state and requests the list again; the
            // transport below sets the empty view's text when EmptyCallback is shown.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {

                    mTvEmpty = (TextView) view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    mTvEmpty.setText("没有供应商产品信息！");
                }
            });


        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        // Also ends any running pull-to-refresh, so a message shown instead of data does not leave
        // the spinner running.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled; other codes are ignored and do not end the refresh.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                refreshLayout.finishRefresh();
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        // The cast relies on the presenter sending a SelectProductResult with what == 1.
        PurchaseData.SelectProductResult resullt = (PurchaseData.SelectProductResult) obj;
        // On a null or empty list, only the empty screen is shown and mDatas keeps its earlier
        // rows under it.
        if (resullt != null && resullt.list != null && resullt.list.size() > 0) {
            if (loadOrderService != null)
                loadOrderService.showSuccess();
            mDatas.clear();
            mDatas.addAll(resullt.list);
            mHouseControlAdapter.notifyDataSetChanged();
        } else {
            if (loadOrderService != null)
                loadOrderService.showCallback(EmptyCallback.class);
        }
    }
}
