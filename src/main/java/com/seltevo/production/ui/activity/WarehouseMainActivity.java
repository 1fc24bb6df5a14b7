/*
 * Shows a paged, searchable list of warehouse stock grouped by product, plus tiles that open the
 * other warehouse screens. getWarehouseDetailsList builds a request from the shared pageNo and
 * Keywrods fields and passes it to the presenter. The reply comes back through handleMessage,
 * where serviceProductSuccess either shows the empty view or merges rows into mDatas and moves
 * pageNo on. Refresh, search submit, search click and onResume reset pageNo to 1 before
 * requesting, while load-more reuses the pageNo left by the last reply. initData sets up the
 * adapter before the first request, because the reply handler uses the adapter without a null
 * check.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;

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
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.WarehousePresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen under a router path, so other modules can open it by path instead of by
 * class.
 */
@RouterAnno(
        hostAndPath = "storage_goods/warehouse/main",
        desc = "仓储管理页面"
)
public class WarehouseMainActivity extends BaseActivity<WarehousePresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.mRvWarehouseProduct)
    RecyclerView mRvmyProductList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LoadService loadOrderService;

    @BindView(R.id.ll_warehouse)
    LinearLayout ll_warehouse;
    @BindView(R.id.ll_out_warehouse)
    LinearLayout ll_out_warehouse;
    @BindView(R.id.ll_into_warehouse)
    LinearLayout ll_into_warehouse;
    @BindView(R.id.ll_change_warehouse)
    LinearLayout ll_change_warehouse;


    @BindView(R.id.main_product_search)
    SearchView main_product_search;
    @BindView(R.id.ll_item_layout)
    LinearLayout ll_item_layout;


    /**
     * The next page to request. A value of 1 makes the reply replace the list, and any higher
     * value makes it append.
     */
    int pageNo = 1;
    /**
     * The product-name filter sent with every request. It follows each text change, but a request
     * is sent only on submit, click, refresh, load-more or resume.
     */
    String Keywrods = "";
    private List<WarehouseDate.WarehouseDetailsList.ProductDetailsInfo> mDatas = new ArrayList<WarehouseDate.WarehouseDetailsList.ProductDetailsInfo>();
    CommonAdapter mSupplierProductAdapter;

    /**
     * The last request sent. serviceProductSuccess reads its pageSize, so a reply can only be
     * handled after this is set.
     */
    WarehouseDate.WarehouseDetailsListParam search1 = null;
    TextView mTvEmpty;
    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_warehouse_main;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Stored before the adapter and the first request are built, because both use it.
        context = this;
        ComCheckhelper.SearchViewUI(main_product_search, context);
        initAdpater();
        initLoading();
        getWarehouseDetailsList();
    }


    /**
     * Builds a request of 10 rows for the current page and filter, scoped to the logged-in user's
     * company and id, and hands it to the presenter.
     */
    void getWarehouseDetailsList() {
        search1 = new WarehouseDate.WarehouseDetailsListParam();
        search1.pageNo = pageNo;
        search1.pageSize = 10;
        search1.productName = Keywrods;
        search1.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search1.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) targets this view, so the reply arrives in handleMessage.
        mPresenter.getWarehouseDetailsGroupList(context, Message.obtain(this), search1);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(v -> finish());
        ll_warehouse.setOnClickListener(v -> ArtUtils.startActivity(WarehouseActivity.class));
        ll_into_warehouse.setOnClickListener(v -> ArtUtils.startActivity(WarehouseInActivity.class));
        ll_out_warehouse.setOnClickListener(v -> ArtUtils.startActivity(WarehouseOutActivity.class));
        // productId 0: the changes of every product
        ll_change_warehouse.setOnClickListener(v -> ArtUtils.startActivity(new Intent(context, WarehouseChangeActivity.class).putExtra("productId", 0)));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getWarehouseDetailsList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is not reset here. It keeps the value computed from the last non-empty
                // reply, so if the last reply was empty, the same page is requested again.
                getWarehouseDetailsList();
            }
        });

        // A click on the search view reloads from the first page with whatever filter is already
        // stored.
        main_product_search.setOnClickListener(v -> {
            pageNo = 1;
            getWarehouseDetailsList();
        });

        main_product_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            String keywrods = "";

            @Override
            public boolean onQueryTextSubmit(String query) {
                pageNo = 1;
                getWarehouseDetailsList();
                // Returning false leaves the SearchView's own default handling of the submit in
                // place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text also clears the filter and shows a toast asking for input. No
                // request is sent until the next submit or refresh.
                if (!TextUtils.isEmpty(newText)) {
                    keywrods = newText;
                    Keywrods = newText;
                } else {
                    Keywrods = "";
                    AlertHelper.getInstance(context).showCenterToast("请输入内容");
                }
                return false;
            }
        });

    }

    /**
     * Registers the load and empty states over ll_item_layout only once. On reload it shows the
     * loading state and requests again. The empty state's text is filled in when that state is
     * shown.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(ll_item_layout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getWarehouseDetailsList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    String text = "你还没有库存 <font color='#ff8a00'>产品</font> 信息!";
                    // The two-argument Html.fromHtml exists only from API 24 (N). Older devices
                    // use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mTvEmpty.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mTvEmpty.setText(Html.fromHtml(text));
                    }
                }
            });
        }
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 30, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);


        // The adapter renders mDatas, which is only ever cleared or appended to, never replaced.
        // Each change is followed by a notify call in serviceProductSuccess.
        mSupplierProductAdapter = new CommonAdapter<WarehouseDate.WarehouseDetailsList.ProductDetailsInfo>(this, com.seltevo.storage.R.layout.storage_warehouse_main_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, WarehouseDate.WarehouseDetailsList.ProductDetailsInfo info, int position) {
                holder.setText(com.seltevo.storage.R.id.tv_title, info.productName);
                holder.getView(com.seltevo.storage.R.id.iv_supplier_status).setVisibility(View.INVISIBLE);
                // The batch count is the size of childList. A null list shows 0.
                if (info.childList != null) {
                    holder.setText(com.seltevo.storage.R.id.tv_status, info.childList.size() + " 批次");
                } else {
                    holder.setText(com.seltevo.storage.R.id.tv_status, "0 批次");
                }
                // When meterType is 1, the row shows counts. For any other value it shows weights
                // formatted by getWeightKg, with the same unit name in both cases.
                if(info.meterType == 1){
                    holder.setText(com.seltevo.storage.R.id.tv_count, "剩余：" + info.count + " " + info.unitName);
                    holder.setText(com.seltevo.storage.R.id.tv_lock_count, "锁定：" + info.lockedCount + " " + info.unitName);
                }else {
                    holder.setText(com.seltevo.storage.R.id.tv_count, "剩余：" + ComCheckhelper.getWeightKg(info.weight) + " " + info.unitName);
                    holder.setText(com.seltevo.storage.R.id.tv_lock_count, "锁定：" + ComCheckhelper.getWeightKg(info.lockedWeight) + " " + info.unitName);
                }

                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WarehouseDetailsBatchNoListActivity.class);
                        // The whole row is sent to the batch list screen as JSON in the "info"
                        // extra.
                        intent.putExtra("info", new Gson().toJson(info));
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

    /**
     * Errors also end both refresh and load-more, so their indicators stop.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled here. That code carries the list reply, and both indicators
        // are stopped afterwards.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        WarehouseDate.WarehouseDetailsList info = (WarehouseDate.WarehouseDetailsList) obj;
        // An empty or null reply shows the empty view only on the first page. On later pages the
        // list and pageNo stay as they are.
        if (info == null || info.list == null || info.list.size() <= 0) {
            if (pageNo == 1 && loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // Clearing on page 1 makes refresh, search and resume replace the list instead of
            // extending it.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // This is the insert position for the new rows. For example, with 10 rows shown and 10
            // more received, notifyItemRangeInserted(10, 10) is called.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.list);
            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
            }
            // The next page comes from the row count, rounded up to whole pages. For example, 20 rows
            // with pageSize 10 gives 3, and 25 rows gives 4.
            pageNo = (mDatas.size() + search1.pageSize - 1) / search1.pageSize + 1;
        }
    }


    /**
     * The list is reloaded from page 1 every time the screen returns to the foreground, such as
     * after coming back from one of the screens opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        getWarehouseDetailsList();
        ComCheckhelper.closeKeyboard(WarehouseMainActivity.this);
    }
}
