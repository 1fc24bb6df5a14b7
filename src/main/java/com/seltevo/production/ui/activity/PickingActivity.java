/*
 * Shows a paged list of picking records for the logged-in user's company. initData sets the title,
 * registers the loading/empty overlay on refreshLayout, builds the adapter over mDatas and
 * requests the first page. getPickingList sends pageNo with a page size of 10 to ProductPresenter,
 * and the reply returns through handleMessage to serviceProductSuccess. That method replaces or
 * appends rows and advances pageNo; pull-to-refresh resets pageNo to 1, and load-more reuses it as
 * is. Tapping a row or the bar's right text opens AddPickingActivity.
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
import com.seltevo.component.storage_goods.entity.PickingData;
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
 * 领用管理
 */
@RouterAnno(

        hostAndPath = "storage_goods/picking/main",
        desc = "领用管理页面")
public class PickingActivity extends BaseActivity<ProductPresenter> implements IView {


    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.aac.R.id.ll_custom_cycle)
    RecyclerView mRvPickingList;
    CommonAdapter mHouseControlAdapter;
    /**
     * Rows passed to the adapter; serviceProductSuccess changes them and follows each change with
     * a notify call.
     */
    private List<PickingData.PickingInfo> mDatas = new ArrayList<>();
    TextView mTvEmpty;
    private LoadService loadOrderService;
    @BindView(R.id.btn_search)
    SmartRefreshLayout refreshLayout;
    Context context;
    /**
     * pageNo is the next page to request, starting at 1; type chooses the filter field in
     * getPickingList and starts at 0.
     */
    int pageNo = 1, type = 0;
    PickingData.PickingListParam search = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_picking_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu.setMidText("领用管理");
        initShowLading();
        initAdpater();
        getPickingList();
    }

    void initShowLading() {
        if (loadOrderService == null) {
            // Registered only once. The reload callback fires when the user taps the overlay,
            // switches to the loading view and requests page 1 again.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getPickingList();//加载失败后点击重新加载数据
                }

            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Sets the text shown by the empty-state view.
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    mTvEmpty.setText("暂时没有数据！");
                }
            });
        } else {
            loadOrderService.showSuccess();
        }
        // Whichever branch ran, the empty overlay is shown last, so it stays up until
        // serviceProductSuccess receives a non-empty page and calls showSuccess.
        if (loadOrderService != null) {
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPickingList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 30, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvPickingList.setItemAnimator(new DefaultItemAnimator());
        mRvPickingList.setLayoutManager(mLayoutManager);
        mRvPickingList.setNestedScrollingEnabled(false);
        mHouseControlAdapter = new CommonAdapter<PickingData.PickingInfo>(this, com.seltevo.storage.R.layout.storage_list_purchase_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, PickingData.PickingInfo purchaseInfo, int position) {
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.name));
                holder.setText(com.seltevo.storage.R.id.tv_amount, "" + ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.amount + " 元"));

                holder.setText(com.seltevo.storage.R.id.tv_time, ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.createTime));
                holder.setText(com.seltevo.storage.R.id.tv_remark, "备注：" + ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.remark));
                holder.setText(com.seltevo.storage.R.id.tv_type, ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.typeName));
                TextView status = ((TextView) holder.getView(com.seltevo.storage.R.id.tv_status));
                ImageView statusColor = ((ImageView) holder.getView(com.seltevo.storage.R.id.iv_supplier_status));
                // A new helper is made for each bound row and tied to that row's status text and
                // icon.
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, statusColor, status);
                status.setText(ComCheckhelper.isNullOrEmptyToStr(purchaseInfo.statusName));
                // Status picks the marker colour: 0 is red, 1, 2 and 4 are medium, and 3 is green;
                // any other value calls no colour method.
                if (purchaseInfo.status.intValue() == 0) {
                    statusColorHelper.initColorRed();
                } else if (purchaseInfo.status.intValue() == 1) {
                    statusColorHelper.initColorMedio();
                } else if (purchaseInfo.status.intValue() == 2) {
                    statusColorHelper.initColorMedio();
                } else if (purchaseInfo.status.intValue() == 3) {
                    statusColorHelper.initColorGreen();
                } else if (purchaseInfo.status.intValue() == 4) {
                    statusColorHelper.initColorMedio();
                }
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's id and status are passed to AddPickingActivity as the extras
                        // "pickingId" and "status".
                        Intent intent = new Intent(context, AddPickingActivity.class);
                        intent.putExtra("pickingId", purchaseInfo.id);
                        intent.putExtra("status", purchaseInfo.status);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mRvPickingList.setAdapter(mHouseControlAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1; serviceProductSuccess clears the old rows when that
                // page arrives.
                pageNo = 1;
                getPickingList();
            }

        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more requests pageNo unchanged, which already points past the last page
                // loaded.
                getPickingList();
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
                // Opens AddPickingActivity without extras, unlike a row tap.
                ArtUtils.startActivity(AddPickingActivity.class);
            }
        });

    }

    void getPickingList() {
        // Builds fresh parameters on each call and keeps them in search.
        search = new PickingData.PickingListParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        // type 1 sends unPickingType "2"; any other value, including the initial 0, sends
        // purchaseType "2" instead.
        if (type == 1) {
            search.unPickingType = "2";
        } else {
            search.purchaseType = "2";
        }
        // Company number and user id are read from the stored login info on every request.
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // The request runs through the presenter; handleMessage acts only on what 1, which carries
        // the page result.
        mPresenter.getPickingList(context, Message.obtain(this), search);
    }

    @Override
    public ProductPresenter obtainPresenter() {
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {//加载动画
    }

    @Override
    public void hideLoading() {//隐藏加载动画
        // Stops both indicators, since the same request serves pull-to-refresh and load-more.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        // A message also stops both indicators, so a gesture does not stay spinning after the
        // toast.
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
        switch (message.what) {
            // Only what 1 is handled; other codes are ignored.
            case 1:
                serviceProductSuccess(message.obj);
                break;
        }
    }

    /**
     * 获取数据成功
     */
    public void serviceProductSuccess(Object obj) {
        PickingData.PickingResult result = (PickingData.PickingResult) obj;
        // Only a non-empty page changes the list. Example: page 1 with 10 rows clears mDatas, adds
        // the rows, redraws everything and sets pageNo to 2; page 2 with 10 rows then inserts at
        // positions 10 to 19 and sets pageNo to 3.
        if (result != null && result.list != null && result.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // Whether to clear is decided by the page number the result reports, not by the local
            // pageNo.
            if (1 == result.pageNo) {
                mDatas.clear();
            }
            // The size before appending is where the inserted range starts.
            int preEndIndex = mDatas.size();
            mDatas.addAll(result.list);
            if (result.pageNo == 1) {
                mHouseControlAdapter.notifyDataSetChanged();
            } else {
                mHouseControlAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
            }
            pageNo = result.pageNo + 1;
        } else if (pageNo == 1) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }
    }
}
