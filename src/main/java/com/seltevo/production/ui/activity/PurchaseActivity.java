/*
 * Shows a paged list of purchase records for the logged-in user's company, colours each row by
 * status, and opens the detail screen or the add screen. initData sets the bar title, sets up the
 * LoadSir wrapper and the adapter, then requests the first page. The next page number comes from
 * the server reply: serviceProductSuccess sets pageNo to the returned page plus one, so load-more
 * calls getPurchaseList without changing pageNo. Pull-to-refresh and a reload from the status view
 * reset pageNo to 1.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.seltevo.component.storage_goods.entity.PurchaseData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.helper.StatusColorHelper;
import com.seltevo.production.presenter.ProductPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under this path, with no interceptor named.
 */
@RouterAnno(
        hostAndPath = "storage_goods/purchase/main",
        desc = "采购管理页面"
)
public class PurchaseActivity extends BaseActivity<ProductPresenter> implements IView {

    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;
    CommonAdapter mHouseControlAdapter;
    @BindView(R.id.ll_time_node)
    RecyclerView mRvPurchaseList;

    private List<PurchaseData.PurchaseInfo> mDatas = new ArrayList<>();
    Context context;
    @BindView(R.id.btn_search)
    SmartRefreshLayout refreshLayout;

    /**
     * Page sent with the next request. After each non-empty reply it holds the returned page plus
     * one; for example, a reply for page 2 sets it to 3.
     */
    int pageNo = 1;
    int type =0;
    /**
     * Rebuilt on every call to getPurchaseList, so it always holds the most recent request.
     */
    PurchaseData.PurchaseListParam search = null;
    private LoadService loadOrderService;
    TextView mTvEmpty;

    @Override
    public int initView(Bundle savedInstanceState) {
        return  com.seltevo.storage.R.layout.storage_purchase_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu.setMidText("采购管理");
        initShowLading();
        initAdpater();
        getPurchaseList();
    }

    /**
     * Registers the refresh layout with LoadSir once. A reload from the status view shows the
     * loading view and restarts at page 1. The empty view shows a fixed message.
     */
    void initShowLading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getPurchaseList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    mTvEmpty.setText("暂时没有数据！");
                }
            });
        } else {
            loadOrderService.showSuccess();
        }
        // The list starts with the empty view showing; only a non-empty reply in
        // serviceProductSuccess switches it to success.
        if (loadOrderService != null) {
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }

    void initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPurchaseList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 30, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvPurchaseList.setItemAnimator(new DefaultItemAnimator());
        mRvPurchaseList.setLayoutManager(mLayoutManager);
        mRvPurchaseList.setNestedScrollingEnabled(false);

        mHouseControlAdapter = new CommonAdapter<PurchaseData.PurchaseInfo>(this, com.seltevo.storage.R.layout.storage_list_purchase_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final PurchaseData.PurchaseInfo purchaseInfo, int position) {
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.name));
                holder.setText(com.seltevo.storage.R.id.tv_amount, "" + ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.amount + " 元"));
                holder.setText(com.seltevo.storage.R.id.tv_time, ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.createTime));
                holder.setText(com.seltevo.storage.R.id.tv_remark, "备注：" + ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.remark ));
                holder.setText(com.seltevo.storage.R.id.tv_type, ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.typeName ));
                TextView status  = (TextView)holder.getView(com.seltevo.storage.R.id.tv_status);
                ImageView statusColor  = (ImageView)holder.getView(com.seltevo.storage.R.id.iv_supplier_status);

                // A new helper is created on each bind, wrapping this row's status icon and label.
                StatusColorHelper statusColorHelper = new StatusColorHelper(context,statusColor,status );
                status.setText(ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.statusName ));

                // Status 0 is coloured red, 1, 2 and 4 use the medium colour and 3 is green; any
                // other value calls no colour method.
                if(purchaseInfo.status ==0){
                    statusColorHelper.initColorRed();
                }else if(purchaseInfo.status ==1){
                    statusColorHelper.initColorMedio();
                }else if(purchaseInfo.status ==2){
                    statusColorHelper.initColorMedio();
                }else if(purchaseInfo.status ==3){
                    statusColorHelper.initColorGreen();
                }else if(purchaseInfo.status ==4){
                    statusColorHelper.initColorMedio();
                }

                // A tap on the row opens PurchaseInfoActivity with the record's id and status as
                // extras.
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PurchaseInfoActivity.class);
                        intent.putExtra("purchaseId",purchaseInfo.id);
                        intent.putExtra("status",purchaseInfo.status);

                        ArtUtils.startActivity(intent);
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
                pageNo =1;
                getPurchaseList();
            }
        });
        // pageNo is not changed here, because serviceProductSuccess already advanced it. After an
        // empty reply it stays the same, so the same page is requested again.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getPurchaseList();
            }
        });

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right-hand text in the bar opens the screen for adding a purchase.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArtUtils.startActivity(AddPurchaseActivity.class);
            }
        });

    }

    /**
     * Builds a new request with the current pageNo, 10 rows per page, unPurchaseType "2", and the
     * company number and user id from the stored login info. The presenter replies through the
     * Message, and the reply is handled in handleMessage.
     */
    void getPurchaseList() {
        search = new PurchaseData.PurchaseListParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        search.unPurchaseType = "2";
        search.companyNo =CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId =CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getPurchaseList(context, Message.obtain(this), search);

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
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

    }

    /**
     * Besides showing the toast, it ends both refresh animations in the same way hideLoading does.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only what == 1 is passed on to serviceProductSuccess; other codes are ignored.
     */
    @Override
    public void handleMessage(Message uiMessage) {
        switch (uiMessage.what) {
            case 1:
                serviceProductSuccess(uiMessage.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Applies one page of results: switches to the success view, replaces the list when the reply
     * is for page 1 and appends to it otherwise, then advances pageNo.
     */
    public void serviceProductSuccess(Object obj) {
        PurchaseData.PurchaseResult result = (PurchaseData.PurchaseResult) obj;
        if (result != null && result.list !=null &&result.list.size()>0 ) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // Whether to clear the list is decided by the page number in the reply, not by the
            // local pageNo.
            if (1 == result.pageNo) {
                mDatas.clear();
            }
            mDatas.addAll(result.list);
            mHouseControlAdapter.notifyDataSetChanged();
            int preEndIndex = mDatas.size();
            if (result.pageNo == 1) {
                mHouseControlAdapter.notifyDataSetChanged();
            } else {
                mHouseControlAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
            }
            // The next request asks for the page after the one just received; for example, a reply
            // for page 1 makes the next load-more ask for page 2.
            pageNo = result.pageNo + 1;
        } else {
            // An empty reply while pageNo is 1 shows the empty view. An empty later page leaves
            // both the list and pageNo unchanged.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }
        }
    }

}
