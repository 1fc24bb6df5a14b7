/*
 * Shows the signed-in user's farm bases in a paged list with pull-to-refresh and load-more. Every
 * request goes through getBaseList, which reads the shared pageNo field and sends the presenter a
 * Message aimed at this activity. Replies arrive in handleMessage, which fills mDatas, refreshes
 * the adapter, switches the LoadSir state and sets the next page. Errors arrive in showMessage,
 * which only shows a toast and stops the refresh animations. Refresh, reload and the save event
 * reset pageNo to 1 before requesting; load-more keeps the value the last success left.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.StatusColorHelper;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.FarmPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的基地: all the user's bases, whatever their state. A row opens the base (parentType 2), 添加 a
 * new one (parentType 1); both post FARM_BASE_OPERATION 1005 when saved, which reloads page 1.
 */
public class FarmBaseListActivity extends BaseActivity<FarmPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_top_main)
    LinearLayout ll_top_main;
    @BindView(R.id.ll_top_content)
    LinearLayout ll_top_content;
    @BindView(R.id.ll_search)
    RelativeLayout ll_search;
    @BindView(R.id.mRvList)
    SwipeMenuRecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Context context;
    CommonAdapter listAdapter;
    private LoadService loadOrderService;
    /**
     * Next page to request. It starts at 1 and is set from each successful reply, so a failed
     * request leaves it unchanged and load-more asks for the same page again.
     */
    int pageNo = 1;
    /**
     * Backing rows for listAdapter; handleMessage only clears and appends to this same instance
     * before notifying the adapter.
     */
    public List<FarmData.FarmBaseResult> mDatas = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_farm_base_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu.setMidText("我的基地");
        ll_barMenu.setRightText("添加");
        ll_search.setVisibility(View.GONE);
        // LoadSir wraps ll_top_content; tapping a callback view such as the empty state shows
        // loading and requests page 1 again.
        loadOrderService = LoadSir.getDefault().register(ll_top_content, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadOrderService.showCallback(LoadingCallback.class);
                pageNo = 1;
                getBaseList();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ((TextView) view.findViewById(R.id.tv_empty)).setText("暂时没有基地！");
            }
        });
        // The adapter is created before the first request because handleMessage calls
        // notifyDataSetChanged on listAdapter.
        initAdapter();
        getBaseList();
    }

    void initAdapter() {
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new CommonAdapter<FarmData.FarmBaseResult>(context, R.layout.production_layout_farm_base_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final FarmData.FarmBaseResult info, int position) {
                holder.setText(R.id.tv_company_name, ComCheckhelper.isNullOrEmptyToStr(info.name));
                holder.setText(R.id.tv_type_name, ComCheckhelper.isNullOrEmptyToStr(info.address));
                holder.setText(R.id.tv_price_unit, ComCheckhelper.isNullOrEmptyToStr(info.chargePerson));
                holder.setText(R.id.tv_supplier_name, ComCheckhelper.isNullOrEmptyToStr(info.chargePersonTel));
                // Total area is the sum of aquatic, breed and plant areas, so plant 2, breed 3 and
                // aquatic 5 shows 10; the next three lines show each part alone.
                holder.setText(R.id.tv_content01, (info.aquaticProductsArea + info.breedArea + info.plantArea) + "");
                holder.setText(R.id.tv_content02, info.plantArea + "");
                holder.setText(R.id.tv_content03, info.breedArea + "");
                holder.setText(R.id.tv_content04, info.aquaticProductsArea + "");
                holder.setText(R.id.tv_clock, ComCheckhelper.isNullOrEmptyToStr(info.productContent));
                TextView tv_status = holder.getView(R.id.tv_supplier_status);
                ImageView iv_status = holder.getView(R.id.iv_supplier_status);
                // A helper is made on each bind, and the colours are set again every time, because
                // recycled rows would otherwise keep the previous row's colours.
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, iv_status, tv_status);
                // Status 1 is normal (green) and 0 is not yet enabled; every other value,
                // including negative ones, shows as stopped in red.
                if (info.status == 1) {
                    tv_status.setText("正常");
                    statusColorHelper.initColorGreen();
                } else if (info.status == 0) {
                    tv_status.setText("未启用");
                    statusColorHelper.initColorMedio();
                } else {
                    tv_status.setText("已停用");
                    statusColorHelper.initColorRed();
                }
                // The listener is replaced on each bind, so a recycled row opens the base it now
                // shows; info is final so the listener can capture it.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, AddFarmBaseActivity.class);
                        intent.putExtra("parentType", 2);
                        // The edit screen gets the whole base as a JSON string, together with
                        // parentType 2.
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mRvList.setAdapter(listAdapter);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AddFarmBaseActivity.class);
                intent.putExtra("parentType", 1);
                ArtUtils.startActivity(intent);
            }
        });
        // Pull-to-refresh restarts from page 1; handleMessage then clears the old rows when page 1
        // arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getBaseList();
            }
        });
        // Load-more leaves pageNo untouched, so it fetches whatever page the last successful reply
        // set.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getBaseList();
            }
        });
    }

    /**
     * Builds a request for 20 rows of the current pageNo, scoped to the signed-in user's company
     * and user id.
     */
    void getBaseList() {
        FarmData.FarmInfoParam search = new FarmData.FarmInfoParam();
        search.pageNo = pageNo;
        search.pageSize = 20;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) makes this activity the target, so the presenter's reply comes back
        // through handleMessage or showMessage.
        mPresenter.getFarmBaseList(context, Message.obtain(this), search);
    }

    /**
     * Runs on the main thread for the FARM_BASE_OPERATION tag; only what 1005 reloads, and any
     * other value is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "FARM_BASE_OPERATION")
    public void onReceive(android.os.Message message) {
        if (message.what == 1005) {
            pageNo = 1;
            getBaseList();
        }
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Both refresh animations are finished here so a failed request does not leave a spinner
     * running; the rows and pageNo stay as they were.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * what 1: the page of bases. Page 1 replaces the list; an empty page 1 shows the empty state.
     */
    @Override
    public void handleMessage(Message message) {
        // Any reply other than what 1 returns before the animations are finished.
        if (message.what != 1) {
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        FarmData.FarmBaseCache result = (FarmData.FarmBaseCache) message.obj;
        // Because && binds tighter than ||, the empty state appears only for a null result or an
        // empty page 1; an empty later page keeps the rows already shown.
        if (result == null || result.pageNo == 1 && (result.list == null || result.list.isEmpty())) {
            mDatas.clear();
            listAdapter.notifyDataSetChanged();
            loadOrderService.showCallback(EmptyCallback.class);
            return;
        }
        loadOrderService.showSuccess();
        if (result.pageNo == 1) {
            mDatas.clear();
        }
        mDatas.addAll(result.list);
        listAdapter.notifyDataSetChanged();
        // The next page comes from the reply's own pageNo, so a reply for page 3 makes the next
        // load-more ask for page 4.
        pageNo = result.pageNo + 1;
    }
}
