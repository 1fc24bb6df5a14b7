/*
 * Shows a pageable, pull-to-refresh list of farm bases for the logged-in company, opens a row for
 * editing on tap, and deletes a row through a right swipe menu. Requests go to the presenter with
 * Message.obtain(this) as the reply target, and replies come back to handleMessage: what 1 carries
 * a page that is merged into mDatas, and what 3 confirms a delete. mDatas is the list the adapter
 * reads, so each change to it is followed by an adapter notify call. pageNo is shared by refresh,
 * load-more, reload and the event-bus handler. Each reset sets it to 1, and each page that arrives
 * sets it to the page after that one.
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
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.production.R;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.activity.AddFarmBaseActivity;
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

/**
 * Acts as the IView for FarmPresenter, so presenter results reach it through showMessage and
 * handleMessage.
 */
public class FarmListFargment extends BaseFragment<FarmPresenter> implements IView {

    //刷新布局
    @BindView(com.seltevo.aac.R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;

    /**
     * Hidden in initData, so this list shows no search bar.
     */
    @BindView(com.seltevo.aac.R.id.ll_advice)
    RelativeLayout ll_search;

    /**
     * Host view for the LoadSir overlay that swaps between empty, loading and content states.
     */
    @BindView(R.id.tv_notice_title)
    LinearLayout ll_top_content;


    /**
     * Gets one right-side delete item per row from swipeMenuCreator.
     */
    @BindView(com.seltevo.aac.R.id.rl_head_top)
    SwipeMenuRecyclerView mRvList;

    /**
     * Set only inside the empty-state Transport, once the EmptyCallback layout exists.
     */
    TextView mTvEmpty;

    Context context;

    View view;

    /**
     * Adapter over mDatas. Rows are bound from that same list object, so the list must be changed
     * in place and never replaced.
     */
    CommonAdapter ProductListAdapter;

    /**
     * Created once by initNotDatea and null until then, which is why later calls check it.
     */
    private LoadService loadOrderService;

    ColorDialog dialog;

    int type = 0; //列表数据1为所有数据，0为已启用数据

    /**
     * Next page to request. A refresh or reload sets it to 1, and servicePurchaseOrderSuccess
     * moves it past the page just received.
     */
    int pageNo = 1;

    /**
     * Backing list of the adapter, in page order; page 1 replaces it and later pages append.
     */
    public List<FarmData.FarmBaseResult> mDatas = new ArrayList<>();

    /**
     * Farm id sent in the last delete request. A what 3 reply removes the row with this id, so
     * only one pending delete is tracked at a time.
     */
    private int deletingFarmId;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If a view was made before, it is detached from its old parent before a new one is
            // inflated.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fargment_farm_main, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Sets up the overlay and adapter before the first request, because the reply handler uses
        // both.
        ll_search.setVisibility(View.GONE);
        initNotDatea();
        ListAdpater();
        getBaseList();
    }

    /**
     * 初始不显示图
     */
    void initNotDatea() {
        // Registers the overlay only on the first call; later calls reuse it.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault()
                    .register(ll_top_content, new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            // Tapping the overlay shows the loading state, then reloads from page
                            // 1.
                            loadOrderService.showCallback(LoadingCallback.class);
                            pageNo = 1;
                            getBaseList();
                        }
                    })

                    .setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                            mTvEmpty.setText("暂时没有数据！");
                        }
                    });
        } else {
            // When the overlay already exists, it is briefly shown as content before the empty
            // state below is applied.
            loadOrderService.showSuccess();
        }
        if (loadOrderService != null) {
            // The list starts in the empty state, and only a non-empty reply switches it to
            // content.
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1, so the reply clears mDatas.
                pageNo = 1;
                getBaseList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps pageNo, which already points at the page after the last one
                // received.
                getBaseList();
            }
        });
    }

    void ListAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.app_background_color)));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off, so the list does not pass its scroll on to a scrolling
        // parent.
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setSwipeMenuCreator(swipeMenuCreator);
        mRvList.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // Each row shows the farm's name, address, person in charge and phone, its areas and its
        // status, and opens the edit screen when tapped.
        ProductListAdapter = new CommonAdapter<FarmData.FarmBaseResult>(getActivity(), R.layout.production_layout_farm_base_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final FarmData.FarmBaseResult categoryInfo, int position) {
                holder.setText(R.id.tv_company_name, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.name));

                holder.setText(R.id.tv_type_name, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.address));

                holder.setText(R.id.tv_price_unit, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.chargePerson));

                holder.setText(R.id.tv_supplier_name, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.chargePersonTel));

                // Total area is the sum of the three areas, so aquatic 2 + breed 3 + plant 5 shows
                // 10.
                holder.setText(R.id.tv_content01, (categoryInfo.aquaticProductsArea + categoryInfo.breedArea + categoryInfo.plantArea) + "");

                holder.setText(R.id.tv_content02, (categoryInfo.plantArea) + "");

                holder.setText(R.id.tv_content03, (categoryInfo.breedArea) + "");

                holder.setText(R.id.tv_content04, (categoryInfo.aquaticProductsArea) + "");

                TextView tv_supplier_status = (TextView) holder.getView(R.id.tv_supplier_status);
                ImageView statusColor = (ImageView) holder.getView(R.id.iv_supplier_status);
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, statusColor, tv_supplier_status);
                // Status 1 shows green "正常", status 0 shows "未启用" in the middle colour, and any
                // other value shows red "已停用".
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

                holder.setText(R.id.tv_clock, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.productContent));


                // NoDoubleClickListener keeps a quick double tap from opening the screen twice.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, AddFarmBaseActivity.class);
                        // Opens AddFarmBaseActivity with parentType 2 and the row serialised to
                        // JSON in the "info" extra.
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
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Finishing both indicators here keeps a spinner from staying up after an error message.
        AlertHelper.getInstance(context).showCenterToast(message);
        // Both the pull-to-refresh and load-more indicators are finished here.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // A page of results arrived; both indicators stop after the list is updated.
            case 1:
                servicePurchaseOrderSuccess(message.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            // Message 3 follows a delete. The deleted row is removed from mDatas only now.
            case 3:
                AlertHelper.getInstance(context).showToast("删除成功！");
                // Removes the first row whose farmId matches and stops. If none matches, the list
                // stays the same but is still redrawn.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).farmId == deletingFarmId) {
                        mDatas.remove(i);
                        break;
                    }
                }
                ProductListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Merges one page reply into mDatas and moves pageNo on. Example with pageSize 100: page 1
     * with 100 rows clears the list, adds 100 and sets pageNo to 2; then page 2 with 30 rows
     * inserts at 100..129 and sets pageNo to 3.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        FarmData.FarmBaseCache farmBaseCache = (FarmData.FarmBaseCache) obj;
        // A null reply shows the empty state and leaves the list and pageNo as they are.
        if (farmBaseCache == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
            return;
        }
        List<FarmData.FarmBaseResult> infoList = farmBaseCache.list;
        // Only an empty first page counts as "no data". An empty later page still shows content
        // and moves pageNo on.
        if (farmBaseCache.pageNo == 1 && (infoList == null || infoList.size() == 0)) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            // A null list on a later page changes nothing, so pageNo stays the same and the next
            // load-more asks for that page again.
            if (infoList != null) {
                if (loadOrderService != null) {
                    loadOrderService.showSuccess();
                }
                if (farmBaseCache.pageNo == 1) {
                    mDatas.clear();
                }
                // Size before appending, which is where the inserted range begins for later pages.
                int preEndIndex = mDatas.size();
                mDatas.addAll(infoList);
                if (farmBaseCache.pageNo == 1) {
                    ProductListAdapter.notifyDataSetChanged();
                } else {
                    ProductListAdapter.notifyItemRangeInserted(preEndIndex, infoList.size());
                }
                pageNo = farmBaseCache.pageNo + 1;
            }

        }
    }


    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // Item width comes from the dp_120 dimension, and the height fills the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;


            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.color.red)
                        .setText("删除")
                        .setTextSize(12)
                        .setTextColor(getResources().getColor(R.color.white))
                        .setWidth(width)
                        .setHeight(height);

                // The right menu has exactly one item, so it is at menu position 0.
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
            }

        }
    };


    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 每个Item的Adapter位置：
            final int adapterPosition = menuBridge.getAdapterPosition();
            // 当前Item中菜单的Adapter位置。
            int menuPosition = menuBridge.getPosition();

            // Only the right menu has items, so left-direction clicks do nothing.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                switch (menuPosition) {

                    case 0: {
                        dialog = new ColorDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContentText("你确定删除该基地信息吗？");
                        dialog.setColor("#65a031");
                        // The positive button, "取消", only closes the dialog. The negative button,
                        // "确定", runs the delete.
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // Only rows with status 0 may be deleted; for any other status a
                                // toast is shown and nothing is sent.
                                if (mDatas.get(adapterPosition).status == 0) {
                                    // The row is taken out of mDatas and the adapter is told
                                    // only when message 3 arrives in handleMessage.
                                    deletingFarmId = mDatas.get(adapterPosition).farmId;
                                    DeleteFarmBase(deletingFarmId);
                                    dialog.dismiss();

                                } else {
                                    AlertHelper.getInstance(context).showToast("该基地已启用，不可删除！");
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    };

    /**
     * 删除基地
     */
    void DeleteFarmBase(int Id) {
        // The delete request carries the company number and user id from the saved login result,
        // plus the farm id.
        FarmData.DeleteInfo info = new FarmData.DeleteInfo();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;
        info.farmId = Id;
        // The reply goes back to handleMessage; what 3 means the delete succeeded.
        mPresenter.DeleteFarmBase(context, Message.obtain(this), info);
    }

    /**
     * 查询列表基地
     */
    void getBaseList() {
        // Builds the query from the current pageNo, so callers set pageNo first.
        FarmData.FarmInfoParam search = new FarmData.FarmInfoParam();
        search.pageNo = pageNo;
        // Each request asks for up to 100 rows.
        search.pageSize = 100;
        // With type left at its default of 0, the query is limited to status 1.
        if (type != 1) {
            search.status = 1;
        }
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmBaseList(context, Message.obtain(this), search);
    }

    /**
     * Runs on the main thread for events posted with the FARM_BASE_OPERATION tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "FARM_BASE_OPERATION")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            // What 1005 reloads the list from page 1, and other codes are ignored.
            case 1005:
                pageNo = 1;
                getBaseList();
                break;
        }
    }
}
