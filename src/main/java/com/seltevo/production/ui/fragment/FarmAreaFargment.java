/*
 * Shows a paged, pull-to-refresh list of farm areas for the logged-in user's company, with
 * swipe-to-delete and tap-to-edit rows. initData sets up the loading/empty overlay, builds the
 * adapter over mDatas and asks for the first page. Requests go through FarmPresenter, and replies
 * come back in handleMessage: what 1 replaces or appends a page, and what 3 removes the row held
 * in pendingDelete. The pageNo field is shared by every list request. Reload, refresh and the
 * event bus set it to 1 before calling getBaseList, load-more reuses it as it stands, and each
 * page result with a non-null list advances it.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltevo.networklib.utils.NoDoubleClickListener;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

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
import com.seltevo.component.helper.StatusColorHelper;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.production.R;
import com.seltevo.production.entity.FarmAreaData;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.activity.AddFarmAreaActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FarmAreaFargment extends BaseFragment<FarmPresenter> implements IView {

    /**
     * The root view from the last initView call. It is kept so that a later call can detach it
     * from its old parent before inflating a new one.
     */
    View view;
    @BindView(R.id.rl_head_top)
    SwipeMenuRecyclerView mRvList;
    @BindView(R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;
    TextView mTvEmpty;
    CommonAdapter ProductListAdapter;
    @BindView(R.id.tv_notice_title)
    LinearLayout ll_top_content;
    @BindView(R.id.ll_advice)
    RelativeLayout ll_search;
    Context context;
    int type = 0;
    int pageNo = 1;
    ColorDialog dialog;
    /**
     * The area whose delete request is in flight. handleMessage removes it from mDatas by identity
     * when the what 3 reply arrives, then clears it.
     */
    private FarmAreaData.FarmArea pendingDelete;
    /**
     * The LoadSir overlay registered on ll_top_content. It is created once in initNotDatea and
     * then switched between the empty, loading and success states.
     */
    private LoadService loadOrderService;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            // A view left over from an earlier creation still has a parent, so it is removed from
            // that parent first. The new view is inflated with attachToRoot false, and the
            // fragment framework attaches the returned view itself.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fargment_farm_main, viewGroup, false);
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle bundle) {
        // context is set again here because initView only sets it when inflation succeeds. The
        // steps run in order: the overlay first, then the adapter, then the first request, because
        // the request's reply needs both of them.
        context = getActivity();
        ll_search.setVisibility(View.GONE);
        initNotDatea();
        ListAdpater();
        getBaseList();
    }

    void initNotDatea() {
        // The first call registers the overlay. A tap on it shows the loading state and reloads
        // from page 1. The Transport fills the empty layout's tv_empty text each time the empty
        // callback is shown.
        if (loadOrderService == null) {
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
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("暂时没有数据！");
                }
            });
        } else {
            loadOrderService.showSuccess();
        }
        // The empty state is always shown at the end, so the list stays hidden until a page reply
        // calls showSuccess.
        if (loadOrderService != null) {
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts at page 1. servicePurchaseOrderSuccess then clears
                // mDatas when that page's reply arrives.
                pageNo = 1;
                getBaseList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more does not change pageNo, because the last successful reply has already
                // advanced it to the next page.
                getBaseList();
            }
        });

    }

    void ListAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A horizontal divider 10 units thick in the app background colour separates the rows.
        // Nested scrolling is turned off so the list hands scroll gestures to the surrounding
        // refresh layout.
        mRvList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.app_background_color)));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setSwipeMenuCreator(swipeMenuCreator);
        mRvList.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // The adapter is built over the same mDatas instance that the result handler and the swipe
        // listener change in place. mDatas must therefore only be cleared or edited, never
        // replaced.
        ProductListAdapter = new CommonAdapter<FarmAreaData.FarmArea>(getActivity(), R.layout.production_layout_farm_area_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final FarmAreaData.FarmArea categoryInfo, int position) {
                holder.setText(R.id.tv_company_name, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.name));
                holder.setText(R.id.tv_address, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.address));
                // An areaType of "1" is shown as land. Any other value is shown as water.
                holder.setText(R.id.tv_type, categoryInfo.areaType.equals("1") ? "土地" : "水体");
                holder.setText(R.id.tv_landsize, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.landSize) + " " + ComCheckhelper.isNullOrEmptyToStr(categoryInfo.landSizeUnit));
                TextView tv_supplier_status = holder.getView(R.id.tv_supplier_status);
                ImageView statusColor = holder.getView(R.id.iv_supplier_status);
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, statusColor, tv_supplier_status);
                // status 1 is shown as normal in green and 0 as not enabled in the middle colour.
                // Every other value is shown as stopped in red.
                if (categoryInfo.status == 1) {
                    tv_supplier_status.setText("正常");
                    statusColorHelper.initColorGreen();
                } else if (categoryInfo.status == 0) {
                    tv_supplier_status.setText("未启用");
                    statusColorHelper.initColorMedio();
                } else {
                    tv_supplier_status.setText("已停用");
                    statusColorHelper.initColorRed();
                }
                holder.setText(R.id.tv_clock, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.createTime));
                // NoDoubleClickListener filters out repeat taps. The tap opens AddFarmAreaActivity
                // with parentType 2 and this row's area serialised to JSON under "info".
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        Intent intent = new Intent(context, AddFarmAreaActivity.class);
                        intent.putExtra("parentType", 2);
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(categoryInfo));
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mRvList.setAdapter(ProductListAdapter);
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Ends the pull-to-refresh and load-more indicators so they do not keep spinning after an error message.
     */
    @Override
    public void showMessage(String message) {
        // The first line shows the message as a centred toast.
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        // The presenter's reply arrives with what 1 for a list page and what 3 for a successful
        // delete. Other codes are ignored.
        switch (message.what) {
            case 1:
                servicePurchaseOrderSuccess(message.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 3:
                AlertHelper.getInstance(context).showToast("删除成功！");
                mDatas.remove(pendingDelete);
                pendingDelete = null;
                ProductListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * With no result, or an empty first page, the empty overlay is shown and pageNo is left alone.
     * Otherwise page 1 replaces mDatas, and any later page is appended. For example, with 10 rows
     * already loaded, a page 2 reply with 10 rows is inserted at positions 10 to 19, and pageNo
     * becomes 3. A later page with an empty list inserts nothing but still advances pageNo.
     */
    public void servicePurchaseOrderSuccess(Object result) {
        FarmAreaData.FarmAreaListResult info = (FarmAreaData.FarmAreaListResult) result;
        if (info == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (info.pageNo == 1 && (info == null || info.list == null || info.list.size() == 0)) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (info.list != null) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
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
            pageNo++;
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // One red delete item, dp_120 wide and as tall as the row, is added to the right-hand
            // menu only, so menu position 0 on the right is always the delete item.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackground(R.color.red)
                    .setText("删除")
                    .setTextSize(12)
                    .setTextColor(getResources().getColor(R.color.white))
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // The adapter position indexes mDatas directly. The area is captured now so that the
            // dialog acts on the row that was swiped.
            final int adapterPosition = menuBridge.getAdapterPosition();
            final FarmAreaData.FarmArea area = mDatas.get(adapterPosition);
            int menuPosition = menuBridge.getPosition();
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                switch (menuPosition) {
                    case 0:
                        dialog = new ColorDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContentText("你确定删除该区域地块信息吗？");
                        dialog.setColor("#65a031");
                        // The positive button carries the cancel label and only dismisses the
                        // dialog. The negative button carries the confirm label and runs the
                        // delete check.
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // The area was captured when the menu was tapped. Only areas with
                                // status 0 (not enabled) are deleted.
                                if (area.status == 0) {
                                    pendingDelete = area;
                                    deleteFarmArea(area.id);
                                    // The row is removed from mDatas and the adapter refreshed
                                    // when the delete result arrives with what 3 in handleMessage.
                                    dialog.dismiss();
                                } else {
                                    AlertHelper.getInstance(context).showToast("该区域地块已启用，不可删除！");
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                        break;
                }
            }
        }
    };

    /**
     * The delete request carries the company number and user id from the stored login info, along
     * with the area id. The reply reaches handleMessage through the Message obtained for this
     * view.
     */
    void deleteFarmArea(int Id) {
        FarmAreaData.SaveFarmArea info = new FarmAreaData.SaveFarmArea();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;
        info.id = Id;
        mPresenter.deleteFarmArea(context, Message.obtain(this), info);
    }

    /**
     * The event bus delivers this on the main thread for the FARM_BASE_OPERATION tag. Code 1005
     * reloads the list from page 1, which replaces the current rows when the reply arrives.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "FARM_BASE_OPERATION")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1005:
                pageNo = 1;
                getBaseList();
                break;
            default:
                break;
        }
    }

    /**
     * Each request asks for 10 rows of the page held in pageNo. Callers that want a fresh list
     * must set pageNo to 1 before calling.
     */
    void getBaseList() {
        FarmAreaData.FarmAreaListParam search = new FarmAreaData.FarmAreaListParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmAreaList(context, Message.obtain(this), search);
    }

    /**
     * 数据
     */
    public List<FarmAreaData.FarmArea> mDatas = new ArrayList<>();
}
