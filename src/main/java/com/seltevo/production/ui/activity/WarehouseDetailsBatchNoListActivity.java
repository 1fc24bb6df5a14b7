/*
 * Shows the batches of one product from data handed in by the caller, without fetching the list
 * itself. initData builds the adapter, registers the LoadSir placeholder over ll_item_layout, then
 * parses the "info" JSON extra with Gson into a ProductDetailsInfo whose childList fills mDatas. A
 * missing or empty extra only produces a toast. A row's change button and the navigator's right
 * text both open WarehouseChangeActivity: the row passes its batch number, and the right text
 * passes only the product. Refresh and load more end at once, since the list comes only from the
 * intent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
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
import com.seltevo.production.presenter.WarehousePresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WarehouseDetailsBatchNoListActivity extends BaseActivity<WarehousePresenter> implements IView {

    Context context;
    @BindView(com.seltevo.aac.R.id.mRvWarehouseProduct)
    RecyclerView mRvmyProductList;
    CommonAdapter mSupplierProductAdapter;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    private LoadService loadOrderService;
    TextView mTvEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_item_layout)
    LinearLayout ll_item_layout;


    // 分页查询
    int pageNo = 1;
    String Keywrods = "";
    /**
     * Rows for the adapter, copied once from detailsInfo.childList in initData.
     */
    private List<WarehouseDate.DetailsInfo> mDatas = new ArrayList<>();
    /**
     * Product parsed from the "info" extra; it stays null when the extra is missing or empty,
     * which the right-text listener checks before opening anything.
     */
    WarehouseDate.WarehouseDetailsList.ProductDetailsInfo detailsInfo = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_warehouse_detailsbatchno;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // The right text becomes the link to the change record for the whole product.
        ll_barMenu.getRightText().setText("变动记录");
        initAdpater();
        // Runs before the extras are read because the empty and success switches below are
        // null-guarded and would be skipped without a registered service.
        initLoading();

        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null) {
            AlertHelper.getInstance(context).showToast("bundle为空！");
        } else {
            String info = mBundle.getString("info");
            if (ComCheckhelper.isNullOrEmpty(info)) {
                AlertHelper.getInstance(context).showToast("明细不能为空！");
            } else {
                // The extra holds ProductDetailsInfo as JSON; a null parse result is treated like
                // a missing extra.
                detailsInfo = new Gson().fromJson(info, WarehouseDate.WarehouseDetailsList.ProductDetailsInfo.class);
                if (detailsInfo == null) {
                    AlertHelper.getInstance(context).showToast("明细不能为空！");
                } else {
                    // No batches shows the empty placeholder with its HTML message; otherwise the
                    // rows are added and the content state is shown.
                    if (detailsInfo.childList == null || detailsInfo.childList.size() <= 0) {
                        if (loadOrderService != null)
                            loadOrderService.showCallback(EmptyCallback.class);
                    } else {
                        mDatas.addAll(detailsInfo.childList);
                        if (loadOrderService != null)
                            loadOrderService.showSuccess();
                    }
                }
            }
        }
    }


    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a parsed product there is nothing to query.
                if (detailsInfo == null)
                    return;
                // No batchNo is passed, so WarehouseChangeActivity reads an empty batch number and
                // lists changes for every batch of the product.
                Intent intent = new Intent(context, WarehouseChangeActivity.class);
                intent.putExtra("productId", detailsInfo.productId);
                intent.putExtra("productName", detailsInfo.productName);
                ArtUtils.startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list comes from the intent, so refresh and load more only stop their
                // animations.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshLayout.finishLoadmore();
            }
        });
    }


    /**
     * Requests the grouped warehouse details, 10 per page, for the logged-in company and user; a
     * success reply reaches handleMessage, which only ends the spinners.
     */
    void getWarehouseDetailsList() {
        WarehouseDate.WarehouseDetailsListParam search = new WarehouseDate.WarehouseDetailsListParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getWarehouseDetailsGroupList(context, Message.obtain(this), search);
    }

    void initLoading() {
        // Registered once over ll_item_layout; the empty state's message is built as HTML so the
        // words for product batch show in a separate font color.
        if (loadOrderService == null) {
            // 缺省加载页面
            loadOrderService = LoadSir.getDefault().register(ll_item_layout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    //重新加载逻辑
                    loadOrderService.showCallback(LoadingCallback.class);

                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(com.seltevo.storage.R.id.tv_empty);

                    String info = "你还没有库存 <font color='#ff8a00'>产品批次</font> 信息!";
                    Spanned htmlInfo;
                    // Build.VERSION_CODES.N is API 24, the first level with the two-argument
                    // fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        htmlInfo = Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        htmlInfo = Html.fromHtml(info);
                    }
                    // 显示 HTML 格式文本
                    mTvEmpty.setText(htmlInfo);
                }
            });
        }
    }

    void initAdpater() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a divider of height 30 between rows in the app_line_bg color.
        mRvmyProductList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 30, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<WarehouseDate.DetailsInfo>(this, com.seltevo.storage.R.layout.storage_list_warehouse_details_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final WarehouseDate.DetailsInfo info, int position) {
                holder.setText(com.seltevo.storage.R.id.tv_title, info.productName);
                holder.setText(com.seltevo.storage.R.id.tv_batchNo, "" + info.batchNo);
                holder.setText(com.seltevo.storage.R.id.tv_time, "" + info.createTime);
                // 1 按数量显示，其他按重量显示
                if (info.meterType == 1) {
                    holder.setText(com.seltevo.storage.R.id.tv_count, info.count + " " + info.unitName);
                } else {
                    // Any meterType other than 1 shows the weight, converted by getWeightKg,
                    // followed by the unit name.
                    holder.setText(com.seltevo.storage.R.id.tv_count, ComCheckhelper.getWeightKg(info.weight) + " " + info.unitName);
                }
                TextView status = holder.getView(com.seltevo.storage.R.id.tv_status);
                // Status 0 shows as normal with grey text and a green dot, and 1 as locked with
                // red text and a red dot; any other value gets the green dot and keeps the
                // recycled text and color.
                if (info.status == 0) {
                    status.setText("正常");
                    status.setTextColor(getResources().getColor(com.seltevo.storage.R.color.c666666));
                    holder.setImageResource(com.seltevo.storage.R.id.iv_supplier_status, com.seltevo.storage.R.drawable.green);
                } else if (info.status == 1) {
                    status.setText("锁定");
                    status.setTextColor(getResources().getColor(com.seltevo.storage.R.color.red));
                    holder.setImageResource(com.seltevo.storage.R.id.iv_supplier_status, com.seltevo.storage.R.drawable.red);
                } else {
                    holder.setImageResource(com.seltevo.storage.R.id.iv_supplier_status, com.seltevo.storage.R.drawable.green);
                }
                holder.setText(com.seltevo.storage.R.id.tv_price, "单价：" + info.price + "元");
                holder.setText(com.seltevo.storage.R.id.tv_house, "" + info.warehouseName);
                // The per-row button narrows the change record to this batch by passing batchNo
                // along with the product id and name.
                holder.getView(com.seltevo.storage.R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WarehouseChangeActivity.class);
                        intent.putExtra("productId", info.productId);
                        intent.putExtra("batchNo", info.batchNo);
                        intent.putExtra("productName", info.productName);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mRvmyProductList.setAdapter(mSupplierProductAdapter);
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

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        // Both spinners are ended here as well, so an error message does not leave a refresh or
        // load more running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // A success reply only ends the spinners; it does not change mDatas or the
                // adapter.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen returns to the front.
        ComCheckhelper.closeKeyboard(this);

    }


}
