/*
 * Shows a paged list of warehouse-out records, optionally filtered by a source id passed in the
 * launching Intent. Every load goes through getWarehouseOutList, which builds a query from the
 * shared pageNo and hands it to the presenter; the reply comes back through handleMessage, and
 * serviceProductSuccess either replaces the list (page 1) or appends to it. Pull-to-refresh,
 * onResume and the WAREHOUSE_OUTPUT event reset pageNo to 1, load-more increments it, and
 * showMessage steps it back after an error. A LoadSir service wraps the refresh layout to switch
 * between loading, empty and content views.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.helper.StatusColorHelper;
import com.seltevo.production.presenter.WarehousePresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 功    能：出库管理列表
 */
public class WarehouseOutActivity extends BaseActivity<WarehousePresenter> implements IView {

    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.btn_search)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_time_node)
    RecyclerView mRvPurchaseList;
    TextView mTvEmpty;

    private LoadService loadOrderService;
    Context context;
    /**
     * The adapter is given this list by reference, so it is changed in place and every change must
     * be followed by a notify call on mHouseControlAdapter.
     */
    private List<WarehouseDate.WarehouseOutInfo> mDatas = new ArrayList<>();
    CommonAdapter mHouseControlAdapter;
    /**
     * One-based page index shared by every loader; page 1 means the reply replaces the list, and
     * higher pages mean it is appended.
     */
    int pageNo = 1;
    //查询条件
    WarehouseDate.WarehouseParam search = null;
    /**
     * Stays null when the launching Intent has no sourceId extra, and is then sent as-is in every
     * query.
     */
    String sourceId;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_warehouseout_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu.setMidText("出库管理");
        ll_barMenu.getRightText().setVisibility(View.GONE);

        //获取传递过来的来源单号
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("sourceId")) {
            sourceId = bundle.getString("sourceId");
        }

        // Order matters: the LoadSir wrapper and the adapter must exist before the first request,
        // because its reply uses both.
        initShowLading();
        initAdpater();
        getWarehouseOutList();
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPurchaseList.addItemDecoration(new RecycleViewDivider(this, 0, 30, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvPurchaseList.setItemAnimator(new DefaultItemAnimator());
        mRvPurchaseList.setLayoutManager(mLayoutManager);
        mRvPurchaseList.setNestedScrollingEnabled(false);

        // Each row's title, time and remark fall back through isNullOrEmptyToStr; the amount line
        // mixes plain text with a green HTML label.
        mHouseControlAdapter = new CommonAdapter<WarehouseDate.WarehouseOutInfo>(this, com.seltevo.storage.R.layout.storage_list_warehouse_out_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final WarehouseDate.WarehouseOutInfo info, int position) {
                holder.setText(com.seltevo.storage.R.id.tv_title, "" + ComCheckhelper.isNullOrEmptyToStr(info.sourceTypeName));
                holder.setText(com.seltevo.storage.R.id.tv_time, ComCheckhelper.isNullOrEmptyToStr(info.createTime));
                holder.setText(com.seltevo.storage.R.id.tv_remark, "备注：" + ComCheckhelper.isNullOrEmptyToStr(info.remark));

                TextView tv_amount = ((TextView) holder.getView(com.seltevo.storage.R.id.tv_amount));
                String str = info.count + " | " + ComCheckhelper.getWeightKg(info.weight) + " <font color='#65a031'>[ 点击查看 ]</font> ";
                // API 24 and later use the flags overload of Html.fromHtml; older releases only
                // have the single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    tv_amount.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_amount.setText(Html.fromHtml(str));
                }

                TextView status = ((TextView) holder.getView(com.seltevo.storage.R.id.tv_status));
                ImageView statusColor = (ImageView) holder.getView(com.seltevo.storage.R.id.iv_supplier_status);
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, statusColor, status);
                status.setText(ComCheckhelper.isNullOrEmptyToStr(info.statusName));
                // Status 0 paints the badge red and status 1 paints it green; any other value gets
                // neither call.
                if (info.status == 0) {
                    statusColorHelper.initColorRed();
                } else if (info.status == 1) {
                    statusColorHelper.initColorGreen();
                }
                // Opens the detail screen with the record's id and status as extras.
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WarehouseOutInfoActivity.class);
                        intent.putExtra("outId", info.id);
                        intent.putExtra("status", info.status);
                        ArtUtils.startActivity(intent);
                    }
                });
                tv_amount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        };
        mRvPurchaseList.setAdapter(mHouseControlAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page, so the reply replaces mDatas instead of
                // being appended.
                pageNo = 1;
                getWarehouseOutList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 shown, pageNo becomes 3; if that request fails,
                // showMessage lowers it back to 2, so the next load-more asks for page 3 again.
                pageNo++;
                getWarehouseOutList();
            }
        });

        //返回
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArtUtils.startActivity(AddWarehouseActivity.class);
            }
        });
    }

    void getWarehouseOutList() {
        // A fresh query is built on every call from the current pageNo, so callers set pageNo
        // first and then call this; the page size is fixed at 10.
        search = new WarehouseDate.WarehouseParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        search.sourceId = sourceId;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) sends the presenter's reply back to this view, where handleMessage
        // dispatches it.
        mPresenter.getWarehouseOutList(context, Message.obtain(this), search);
    }

    @Override
    public WarehousePresenter obtainPresenter() {
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    void initShowLading() {
        // The null check makes registration happen once; later calls reuse the same service.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // A retry from the wrapped view shows the loading view first, then repeats the
                    // request for the current pageNo.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getWarehouseOutList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when the empty view is shown and replaces its text.
                    mTvEmpty = view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    mTvEmpty.setText("没有出库信息！");
                }
            });
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Both finish calls are made because either a refresh or a load-more may have started the
        // request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        // Errors stop the spinners too, so a failed page does not leave the layout stuck loading.
        // A failed later page is requested again on the next load-more.
        if (pageNo > 1) {
            pageNo--;
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen comes back to the foreground, so records
        // changed elsewhere show up.
        pageNo = 1;
        getWarehouseOutList();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "WAREHOUSE_OUTPUT")
    public void onReceive(android.os.Message msg) {
        // Only code 1005 on this tag triggers a reload from page 1; other codes are ignored.
        switch (msg.what) {
            case 1005: {
                pageNo = 1;
                getWarehouseOutList();
            }
            break;
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Code 1 carries the list result in obj; other codes are not handled here.
            case 1:
                serviceProductSuccess(message.obj);
                break;
        }
    }

    /**
     * 获取出库列表成功
     */
    public void serviceProductSuccess(Object result) {
        WarehouseDate.WarehouseOutList warehouseList = (WarehouseDate.WarehouseOutList) result;
        // A null reply, a null list and an empty list all go to the else branch.
        if (warehouseList != null && warehouseList.list != null && warehouseList.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            // Page 1 replaces the old rows; later pages keep them.
            if (pageNo == 1) {
                mDatas.clear();
            }
            mDatas.addAll(warehouseList.list);

            // Index of the first new row. Example: 10 rows shown, page 2 returns 10, mDatas grows
            // to 20, preEndIndex is 20 - 10 = 10, so rows 10 to 19 are reported as inserted.
            int preEndIndex = mDatas.size() - warehouseList.list.size();
            if (pageNo == 1) {
                mHouseControlAdapter.notifyDataSetChanged();
            } else {
                mHouseControlAdapter.notifyItemRangeInserted(preEndIndex, warehouseList.list.size());
            }
        } else {
            // An empty reply shows the empty view only on page 1; on later pages the rows already
            // shown stay as they are.
            if (pageNo == 1 && loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }
    }
}
