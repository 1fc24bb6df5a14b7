/*
 * Shows a paged list of stock change records for one product, optionally narrowed to one batch,
 * with pull to refresh and load more. initData reads the product id, name and batch number from
 * the launching intent, registers the LoadSir placeholder over the refresh layout, builds the
 * adapter over mDatas and asks for page 1. getWarehouseChangeList builds a request into the search
 * field and hands it to the presenter with a Message addressed to this view. The reply arrives in
 * handleMessage, and serviceProductSuccess merges it into mDatas, picks the empty or content state
 * and advances pageNo. Refresh resets pageNo to 1 first, while load more reuses the pageNo left by
 * the last reply.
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
import android.text.Spanned;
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

public class WarehouseChangeActivity extends BaseActivity<WarehousePresenter> implements IView {

    Context context;
    @BindView(R.id.ll_time_node)
    RecyclerView mRvPurchaseList;
    CommonAdapter mHouseControlAdapter;
    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;
    /**
     * LoadSir wrapper around refreshLayout, created once in initShowLading and switched between
     * loading, empty and content states by the reload listener and serviceProductSuccess.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;
    @BindView(R.id.btn_search)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter, which is built over this same list, so serviceProductSuccess
     * edits it in place and then calls notifyDataSetChanged.
     */
    private List<WarehouseDate.WarehouseChangeList.WarehouseChangeInfo> mDatas = new ArrayList<>();
    // 分页查询
    int pageNo = 1;
    /**
     * 0 means no product filter: getWarehouseChangeList sends the id only when it is above 0, and
     * 0 is also the intent default.
     */
    int productId = 0;
    String productName = "";
    // 批次号
    String batchNo;

    /**
     * Parameters of the most recent request; serviceProductSuccess reads its pageNo and pageSize
     * to place the returned rows, and it is rebuilt on every fetch.
     */
    WarehouseDate.WarehouseDetailsListParam search = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_purchase_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set first because the toast below, the adapter and the request builder all read context.
        context = this;
        ll_barMenu.getRightText().setVisibility(View.GONE);
        Bundle mBundle = getIntent().getExtras();
        // Without extras there is no product to query, so the screen closes, and the return keeps
        // the setup below from running.
        if (mBundle == null) {
            AlertHelper.getInstance(context).showToast("bundle参数不能为空！");
            finish();
            return;
        }
        // Missing keys fall back to 0 and empty strings, which getWarehouseChangeList treats as no
        // product or batch filter.
        productId = mBundle.getInt("productId", 0);
        productName = mBundle.getString("productName", "");
        batchNo = mBundle.getString("batchNo", "");

        ll_barMenu.setMidText(ComCheckhelper.isNullOrEmptyToStr(productName) + "库存变动记录");

        // The placeholder is registered before the first request because every switch to the empty
        // or content state is null-guarded and would be skipped without the service.
        initShowLading();
        initAdpater();
        getWarehouseChangeList();
    }


    void initAdpater() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a divider of height 15 between rows in the app_line_bg color.
        mRvPurchaseList.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 15, context.getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvPurchaseList.setItemAnimator(new DefaultItemAnimator());
        mRvPurchaseList.setLayoutManager(mLayoutManager);
        mRvPurchaseList.setNestedScrollingEnabled(false);
        mHouseControlAdapter = new CommonAdapter<WarehouseDate.WarehouseChangeList.WarehouseChangeInfo>(this, com.seltevo.storage.R.layout.storage_list_warehouse_change_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final WarehouseDate.WarehouseChangeList.WarehouseChangeInfo info, int position) {
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.productName));
                holder.setText(com.seltevo.storage.R.id.tv_amount, "" + ComCheckhelper.isNullOrEmptyToStr("" + info.batchNo));
                holder.setText(com.seltevo.storage.R.id.tv_time, ComCheckhelper.isNullOrEmptyToStr(info.createTime));
                holder.setText(com.seltevo.storage.R.id.tv_source, ComCheckhelper.isNullOrEmptyToStr(info.changeTypeName));

                TextView tvStatus = holder.getView(com.seltevo.storage.R.id.tv_status);
                tvStatus.setText(ComCheckhelper.isNullOrEmptyToStr(info.statusName));
                ImageView statusColor = holder.getView(com.seltevo.storage.R.id.iv_supplier_status);
                // A new helper is made on every bind to recolor the recycled status dot and text;
                // a status other than 0 or 1 leaves them as the recycled view had them.
                StatusColorHelper statusColorHelper = new StatusColorHelper(WarehouseChangeActivity.this.context, statusColor, tvStatus);
                if (info.status == 0) {
                    statusColorHelper.initColorGreen();
                } else if (info.status == 1) {
                    statusColorHelper.initColorRed();
                }

                TextView tvRemark = holder.getView(com.seltevo.storage.R.id.tv_remark);
                // The source name is followed by a colored click hint written as HTML, so the text
                // must go through Html.fromHtml rather than be set as plain text.
                String remark = "来源：" + ComCheckhelper.isNullOrEmptyToStr(info.sourceTypeName) + " " + "<font color='#65a031'>" + "[ 点击查看 ]" + "</font>" + " ";
                Spanned spannedremark = null;
                // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24; older
                // versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    spannedremark = Html.fromHtml(remark, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spannedremark = Html.fromHtml(remark);
                }
                // 显示 HTML 格式文本
                tvRemark.setText(spannedremark);
                // 1 按数量显示，其他按重量显示
                if (info.meterType == 1) {
                    holder.setText(com.seltevo.storage.R.id.tv_per_count, "变动量：" + info.count + "  " + info.unitName);
                    holder.setText(com.seltevo.storage.R.id.tv_total_count, "总数量：" + info.remainCount + "  " + info.unitName);
                } else {
                    // Any meterType other than 1 shows weights, passed through getWeightKg before
                    // the unit name is appended.
                    holder.setText(com.seltevo.storage.R.id.tv_per_count, "变动量：" + ComCheckhelper.getWeightKg(info.weight) + "  " + info.unitName);
                    holder.setText(com.seltevo.storage.R.id.tv_total_count, "总重量：" + ComCheckhelper.getWeightKg(info.remainWeight) + "  " + info.unitName);
                }
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Only a remark tap acts: a sourceType of "1", compared as a string, opens the
                // inbound record sourceId in WarehouseInInfoActivity with status 1; other source
                // types do nothing.
                holder.getView(com.seltevo.storage.R.id.tv_remark).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(info.sourceType)) {
                            Intent intent = new Intent(context, WarehouseInInfoActivity.class);
                            intent.putExtra("inId", info.sourceId);
                            intent.putExtra("status", 1);
                            ArtUtils.startActivity(intent);
                        }
                    }
                });
            }
        };

        mRvPurchaseList.setAdapter(mHouseControlAdapter);
    }

    @Override
    public void initListener() {
        // Refresh restarts from page 1, so serviceProductSuccess computes a keep offset of 0 and
        // replaces the whole list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getWarehouseChangeList();
            }
        });
        // Load more sends the current pageNo, which serviceProductSuccess set to size / pageSize +
        // 1, so a short last page is requested again and its rows are replaced rather than
        // duplicated.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getWarehouseChangeList();
            }
        });
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArtUtils.startActivity(AddWarehouseActivity.class);
            }
        });
    }

    void getWarehouseChangeList() {
        // A fresh parameter object is built on every call and kept in search so
        // serviceProductSuccess can read the page it asked for.
        search = new WarehouseDate.WarehouseDetailsListParam();
        search.pageNo = pageNo;
        // The same page size of 100 is what serviceProductSuccess divides by when it computes the
        // next pageNo.
        search.pageSize = 100;
        if (productId > 0) {
            search.productId = productId + "";
        }
        // An empty or null batch number sends no batch filter, which lists every batch of the
        // product.
        if (!ComCheckhelper.isNullOrEmpty(batchNo))
            search.batchNo = batchNo;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) addresses the reply to this view; a what of 1 reaches handleMessage
        // as a success.
        mPresenter.getWarehouseChageList(context, Message.obtain(this), search);
    }


    @Override
    public WarehousePresenter obtainPresenter() {
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more animations, whichever one was running; the null
        // check covers a refreshLayout that is not bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    void initShowLading() {
        // Registers only once; the reload listener shows the loading state and refetches with the
        // current pageNo, and the empty state's text is set through the Transport.
        if (loadOrderService == null) {
            // 缺省加载页面
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    //重新加载逻辑
                    loadOrderService.showCallback(LoadingCallback.class);
                    getWarehouseChangeList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    mTvEmpty.setText("没有变动记录！");
                }
            });
        }
    }

    @Override
    public void showMessage(String message) {
        // A presenter message also stops both spinners, so a failed request does not leave them
        // running.
        AlertHelper.getInstance(context).showCenterToast(message);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1, the success reply, is handled; any other code is ignored.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            default:
                break;
        }
    }

    public void serviceProductSuccess(Object object) {
        WarehouseDate.WarehouseChangeList result = (WarehouseDate.WarehouseChangeList) object;
        // An empty reply shows the empty placeholder only on page 1; on a later page the rows
        // already shown stay and pageNo is unchanged.
        if (result == null || result.list == null || result.list.size() <= 0) {
            if (pageNo == 1) {
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            }
            return;
        }
        if (loadOrderService != null)
            loadOrderService.showSuccess();
        // Rows from the requested page onward are replaced, so page 1 replaces the list and a
        // page that is requested again replaces its earlier rows instead of adding them twice.
        int keep = (search.pageNo - 1) * search.pageSize;
        if (mDatas.size() > keep) {
            mDatas.subList(keep, mDatas.size()).clear();
        }
        mDatas.addAll(result.list);
        mHouseControlAdapter.notifyDataSetChanged();
        // Example with pageSize 100: page 1 returns 100 rows, so pageNo becomes 2; page 2 returns
        // 37, size is 137 and pageNo stays 2 (137 / 100 + 1), so the next load more asks for page
        // 2 again and keep = 100 trims those 37 rows before the new ones are added.
        pageNo = mDatas.size() / search.pageSize + 1;
    }

}
