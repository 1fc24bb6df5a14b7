/*
 * Shows a paged, pull-to-refresh list of warehouse inbound records loaded through
 * `WarehousePresenter`. `getWarehouseInList` asks for the page in `pageNo`, and the reply comes
 * back asynchronously through `handleMessage` into `serviceProductSuccess`, which fills `mDatas`,
 * notifies the adapter and advances `pageNo`. Refresh, `onResume` and the `WAREHOUSE_INPUT` event
 * reset to page 1, while load-more asks for the page after the last one received. LoadSir wraps
 * the refresh layout to show loading and empty states. Tapping an item opens its inbound details,
 * and tapping its amount line opens the source purchase.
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
 * @Package com.seltevo.production.ui.activity
 * @Description:入库管理
 */
public class WarehouseInActivity extends BaseActivity<WarehousePresenter> implements IView {

    /**
     * Set to this activity in `initData`, and read later by the adapter, the divider and the login
     * lookups.
     */
    Context context;
    CommonAdapter mHouseControlAdapter;

    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_time_node)
    RecyclerView mRvPurchaseList;
    @BindView(R.id.btn_search)
    SmartRefreshLayout refreshLayout;
    TextView mTvEmpty;
    private LoadService loadOrderService;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<WarehouseDate.WarehouseInInfo> mDatas = new ArrayList<>();
    /**
     * Next page to request. It goes back to 1 on refresh, resume or event 1005, and goes up only
     * after a non-empty page arrives, so loading more after an empty page asks for the same page
     * again.
     */
    int pageNo = 1;
    WarehouseDate.WarehouseParam search = null;
    /**
     * Taken from the optional "sourceId" extra and sent with every query; it stays null when the
     * extra is missing.
     */
    String sourceId;


    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_purchase_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This must come before `initShowLading` and `initAdpater`, which both use `context`.
        this.context = this;
        ll_barMenu.setMidText("入库管理");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("sourceId")) {
                sourceId = bundle.getString("sourceId");
            }
        }
        ll_barMenu.getRightText().setVisibility(View.GONE);
        // `initData` only prepares the views; the first request is sent from `onResume`.
        initShowLading();
        initAdpater();
    }

    void initAdpater() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPurchaseList.addItemDecoration(new RecycleViewDivider(context,
                LinearLayoutManager.HORIZONTAL,
                15,
                context.getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvPurchaseList.setItemAnimator(new DefaultItemAnimator());
        mRvPurchaseList.setLayoutManager(mLayoutManager);
        mRvPurchaseList.setNestedScrollingEnabled(false);
        mHouseControlAdapter = new CommonAdapter<WarehouseDate.WarehouseInInfo>(this, com.seltevo.storage.R.layout.storage_list_warehouse_in_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, WarehouseDate.WarehouseInInfo info, int position) {
                // Prepending `""` keeps the argument a String, whatever the helper returns.
                holder.setText(com.seltevo.storage.R.id.tv_title,"" + ComCheckhelper.isNullOrEmptyToStr(info.sourceTypeName));
                holder.setText(com.seltevo.storage.R.id.tv_time,ComCheckhelper.isNullOrEmptyToStr( info.createTime));
                holder.setText(com.seltevo.storage.R.id.tv_remark,"备注：" + ComCheckhelper.isNullOrEmptyToStr(info.remark));

                TextView tv_amount= holder.getView(com.seltevo.storage.R.id.tv_amount);

               String str= "";
                // The `(Object)` cast gives both ternary branches a common type. For count 3 this
                // builds "3 | " plus the formatted weight, then a green "[ 点击查看 ]" link in HTML.
                str =  str + (ComCheckhelper.isNullOrEmpty("" + info.count)?"0":(Object) info.count) + " | " +  ComCheckhelper.getWeightKg(info.weight) +  "   <font color='#65a031'>[ 点击查看 ]</font> ";
                CharSequence charSequence;
                // The two-argument `fromHtml` exists only from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence = Html.fromHtml(str);
                }
                tv_amount.setText(charSequence);

                TextView status = holder.getView(com.seltevo.storage.R.id.tv_status);
                status.setText(ComCheckhelper.isNullOrEmptyToStr(info.statusName));

                ImageView statusColor= holder.getView(com.seltevo.storage.R.id.iv_supplier_status);
                StatusColorHelper statusColorHelper=new StatusColorHelper(context,statusColor,status);
                // Status 0 turns the icon and text red and status 1 turns them green; any other
                // value calls neither method.
                if (info.status == 0) {
                    statusColorHelper.initColorRed();
                } else if (info.status == 1) {
                    statusColorHelper.initColorGreen();
                }

                // The whole row opens the inbound details, passing the record's id and status.
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WarehouseInInfoActivity.class);
                        intent.putExtra("inId", info.id);
                        intent.putExtra("status", info.status);
                        ArtUtils.startActivity(intent);
                    }
                });

                // The amount line opens the purchase it came from, always in mode 2.
                // `info.sourceId` must parse as a decimal int, because `Integer.parseInt` throws
                // otherwise.
                tv_amount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PurchaseInfoActivity.class);
                        intent.putExtra("purchaseId", Integer.parseInt(info.sourceId));
                        intent.putExtra("status", 2);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mRvPurchaseList.setAdapter(mHouseControlAdapter);

    }
    @Override
    public void initListener() {
        // Refresh starts over from page 1, while load-more reuses `pageNo`, which was already
        // advanced past the last page received.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getWarehouseInList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getWarehouseInList();
            }
        });
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void getWarehouseInList() {
        // A new parameter object is built on every call, for pageNo with a fixed page size of 10.
        search = new WarehouseDate.WarehouseParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        search.sourceId = sourceId;
        // Company and user come from the stored login result; a login must exist or this lookup
        // cannot supply them.
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // `Message.obtain(this)` addresses the reply to this view, so the result arrives in
        // `handleMessage`.
        mPresenter.getWarehouseInList(context, Message.obtain(this), search);
    }

    @Override
    public WarehousePresenter obtainPresenter() {
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    void initShowLading() {
        // The guard makes LoadSir wrap `refreshLayout` only once.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Switches back to the loading view before fetching again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getWarehouseInList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // This runs on the empty-state view when that callback is set up, and gives it
                    // this screen's own text.
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    mTvEmpty.setText("没有入库信息！");
                }
            });
        }
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {
        // Both animations are stopped because the caller does not say whether a refresh or a
        // load-more was running.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        // Errors also stop the refresh and load-more spinners, so they do not keep spinning after
        // a failure.
        AlertHelper.getInstance(context).showCenterToast(message);
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, including the first start.
        pageNo = 1;
        getWarehouseInList();
    }

    @Override
    public void handleMessage(Message message) {
        // Only code 1 is acted on; other messages are ignored.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            default:
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        WarehouseDate.WarehouseInListResult result = (WarehouseDate.WarehouseInListResult) obj;
        // A null result, a null list and an empty list all take the else branch.
        if (result != null && result.list != null && result.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                //下拉刷新
                mDatas.clear();
            }
            // Example: with 10 rows shown and a second page of 10, this is 10, and rows 10 to 19
            // are announced as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(result.list);
            if (pageNo == 1) {
                // Page 1 has replaced the whole list, so a full refresh is needed instead of an
                // insert.
                mHouseControlAdapter.notifyDataSetChanged();
            } else {
                mHouseControlAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
            }
            pageNo++;
        } else {
            // An empty first page shows the empty state. An empty later page leaves the rows and
            // `pageNo` unchanged.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }
        }
    }

    /**
     * Runs on the main thread for events tagged "WAREHOUSE_INPUT". Code 1005 reloads the list from
     * the first page.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WAREHOUSE_INPUT")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1005:
                pageNo = 1;
                getWarehouseInList();
                break;
            default:
                break;
        }
    }
}
