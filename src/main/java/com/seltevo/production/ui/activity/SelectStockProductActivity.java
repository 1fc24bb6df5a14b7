/*
 * Shows a paged list of stock products for the logged-in user's company and returns the chosen
 * product or products to the caller over EventBus. initData reads the "type" extra, prepares the
 * empty-state overlay, builds the adapter and requests page 1. The presenter's reply comes back
 * through handleMessage into servicePurchaseOrderSuccess, which fills mDatas and advances pageNo.
 * Pull-to-refresh resets pageNo to 1, while load-more reuses the advanced value, so pageNo is the
 * shared cursor for every request. With type 1 a row tap returns that one product; with any other
 * type, taps toggle entries in seletMap and the right bar text posts the whole map.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltevo.networklib.utils.NoDoubleClickListener;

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
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.smoothcheckbox.SmoothCheckBox;
import com.seltevo.production.R;
import com.seltevo.production.presenter.WarehousePresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SelectStockProductActivity extends BaseActivity<WarehousePresenter> implements IView {
    @BindView(R.id.ll_top_content)
    LinearLayout ll_top_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.mRvList)
    RecyclerView mRvList;
    Context context;
    CommonAdapter ProductListAdapter;
    private LoadService loadOrderService;
    TextView mTvEmpty;
    /**
     * type comes from the intent extra and picks single-pick (1) or multi-select mode; pageNo is
     * the next page to request and starts at 1.
     */
    int type = 0,pageNo = 1;
    public List<WarehouseDate.WarehouseDetailsList.ProductDetailsInfo> mDatas = new ArrayList<>();
    /**
     * Multi-select choices keyed by productId turned into a string, so tapping the same product
     * again removes it instead of adding a duplicate; rows read this map to restore their checkbox
     * state.
     */
    Map<String, WarehouseDate.WarehouseDetailsList.ProductDetailsInfo> seletMap = new HashMap<>();
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.storage_product_sale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.search_edit_frame).setVisibility(View.GONE); // the shared layout's other bar is another screen's
        context = this;
        // getExtras() is read without a null check, so the starting intent must carry a "type"
        // int.
        type = getIntent().getExtras().getInt("type");
        ll_barMenu.setMidText("选择库存产品");
        // Only single-pick mode closes on a tap; the multi-selection is confirmed with the right text.
        if (type == 1) ll_barMenu.getRightText().setVisibility(View.GONE);
        // The overlay is registered before the adapter and the first request, so the empty view
        // covers the list until a page arrives.
        initNotDatea();
        ListAdpater();
        getWarehouseDetailsList();
    }

    /**
     * On the first call this registers the LoadSir overlay over ll_top_content, with a reload
     * handler that shows loading and refetches from page 1, and an empty view whose text is set
     * when it is shown. On later calls it only resets to success. Either way it ends by showing
     * the empty view, which stays up until servicePurchaseOrderSuccess calls showSuccess.
     */
    void initNotDatea() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(ll_top_content, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo=1;
                    getWarehouseDetailsList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("暂时没有数据！");
                }
            });
        } else {
            loadOrderService.showSuccess();
        }
        if (loadOrderService != null) {
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }
    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        // Multi-select confirm: an empty map only raises a toast and keeps the screen open;
        // otherwise the map itself is posted with what 2222 under the REFRESH_MAINMMENU_MESSAGE
        // tag and the screen closes.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (seletMap == null || seletMap.size() == 0) {
                    AlertHelper.getInstance(context).showToast("请选择至少一条数据！");
                } else {
                    Message messages = new Message();
                    messages.what = 2222;
                    messages.obj = seletMap;
                    EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                    finish();
                }
            }
        });
        // Refresh restarts at page 1, and the reply replaces the list because it comes back as
        // page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getWarehouseDetailsList();

            }
        });
        // Load-more sends whatever pageNo the last successful page left, which is the next page
        // after the last one shown.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getWarehouseDetailsList();
            }

        });
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 页面数据适配
     */
    void ListAdpater() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.app_line_bg)));
        mRvList.setItemAnimator(new DefaultItemAnimator());

        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        ProductListAdapter = new CommonAdapter<WarehouseDate.WarehouseDetailsList.ProductDetailsInfo>(this, R.layout.storage_stock_product_item, mDatas) {
            /**
             * 数据适配
             * @param holder
             * @param product
             * @param position
             */
            @Override
            protected void convert(ViewHolder holder, final WarehouseDate.WarehouseDetailsList.ProductDetailsInfo product, final int position) {
                //产品名称和库存数量
                holder.setText(R.id.tv_name, ComCheckhelper.isNullOrEmptyToStr(product.productName));
                // A meterType of 1 shows piece counts; any other value shows weights, both
                // suffixed with unitName passed through ComCheckhelper.
                if (product.meterType == 1) {
                    holder.setText(R.id.tv_count, product.count + ComCheckhelper.isNullOrEmptyToStr(product.unitName));
                    holder.setText(R.id.tv_lockedcount, product.lockedCount + ComCheckhelper.isNullOrEmptyToStr(product.unitName));
                } else {
                    holder.setText(R.id.tv_count, product.weight + ComCheckhelper.isNullOrEmptyToStr(product.unitName));
                    holder.setText(R.id.tv_lockedcount, product.lockedWeight + ComCheckhelper.isNullOrEmptyToStr(product.unitName));
                }
                SmoothCheckBox scb_checkbox = holder.getView(R.id.scb_checkbox);
                if (type == 1){
                    scb_checkbox.setVisibility(View.GONE);
                }else {
                    scb_checkbox.setVisibility(View.VISIBLE);
                }
                // The checkbox is set from seletMap on every bind because row views are recycled;
                // without the else branch, a reused row would keep the previous product's tick.
                if (seletMap.containsKey(product.productId + "")) {
                    scb_checkbox.setChecked(true);
                } else {
                    scb_checkbox.setChecked(false);
                }
                //点击
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Single-pick posts just this product with what 2211 and closes.
                        // Multi-select toggles the product's map entry and rebinds all rows so
                        // every checkbox matches the map.
                        if (type == 1) {
                            Message messages = new Message();
                            messages.what = 2211;
                            messages.obj = product;
                            EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                            finish();
                        } else {
                            if (seletMap.containsKey(product.productId + "")) {
                                seletMap.remove(product.productId + "");
                                scb_checkbox.setChecked(false);
                            } else {
                                seletMap.put(product.productId + "", product);
                                scb_checkbox.setChecked(true);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
            }

        };
        mRvList.setAdapter(ProductListAdapter);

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
        // Ends the pull-to-refresh and load-more spinners so they do not keep spinning after an error toast.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        // Only what 1 carries a page of results, and only then are the spinners stopped here;
        // other codes are ignored.
        switch (message.what) {
            case 1:
                servicePurchaseOrderSuccess(message.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

    /**
     * 库存产品列表数据
     *
     * @param obj
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        // A null reply shows the empty view, and so does an empty list on page 1. On later pages
        // no rows are ever removed.
        WarehouseDate.WarehouseDetailsList info = (WarehouseDate.WarehouseDetailsList) obj;
        if (info == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            if (pageNo == 1 && (info.list == null || info.list.size() == 0)) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else {
                if (info.list != null) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    // The reply's own pageNo decides between replacing and appending. For page 1
                    // the list is cleared and fully redrawn. For page 2 with 10 rows already shown
                    // and 10 returned, preEndIndex is 10, so rows 10 to 19 are inserted.
                    if (info.pageNo == 1) {
                        mDatas.clear();
                    }
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    if (info.pageNo == 1) {
                        ProductListAdapter.notifyDataSetChanged();
                    } else {
                        ProductListAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                    // The cursor follows the server's page number, so after page 2 the next
                    // load-more asks for page 3.
                    pageNo = info.pageNo + 1;
                }
            }
        }


    }

    /**
     * 获取库存产品列表数据
     */
    void getWarehouseDetailsList() {
        WarehouseDate.WarehouseDetailsListParam search = new WarehouseDate.WarehouseDetailsListParam();
        search.pageNo = pageNo;
        // The page size is fixed at 10. companyNo and userId come from the stored login result,
        // which must already exist when a request is made.
        search.pageSize = 10;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // The Message obtained for this view goes to the presenter together with the search; a
        // reply with what 1 is handled in handleMessage.
        mPresenter.getWarehouseDetailsGroupList(context, com.seltevo.networklib.mvp.Message.obtain(this), search);
    }
}
