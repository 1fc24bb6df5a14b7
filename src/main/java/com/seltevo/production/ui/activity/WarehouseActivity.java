/*
 * Shows the company's warehouses in a pull-to-refresh list, where each row can be swiped to delete
 * it or tapped to open its details. getPurchaseList builds a request from pageNo and the login
 * info and hands it to the presenter. The reply comes back through handleMessage, and
 * serviceProductSuccess merges it into mDatas and moves pageNo on. Deletions, the reload control,
 * resume, pull-to-refresh and the "WAREHOUSE_OPERATION" event all lead back into getPurchaseList.
 * These share the state held in pageNo, mDatas and search. initData must register the load service
 * and adapter before the first fetch, because the response handler uses both.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.helper.StatusColorHelper;
import com.seltevo.production.presenter.WarehousePresenter;
import com.seltevo.storage.R;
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
 * As an IView, it lets the presenter drive it through showLoading, hideLoading, showMessage and
 * handleMessage.
 */
public class WarehouseActivity extends BaseActivity<WarehousePresenter> implements IView{

    @BindView(com.seltevo.production.R.id.btn_search)
    SmartRefreshLayout refreshLayout;
    @BindView(com.seltevo.production.R.id.ll_time_node)
    SwipeMenuRecyclerView mRvPurchaseList;
    @BindView(com.seltevo.production.R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;

    CommonAdapter mHouseControlAdapter;
    /**
     * Backing list handed to the adapter itself, so every change to it must be followed by a
     * matching notify call on mHouseControlAdapter.
     */
    private List<WarehouseDate.WarehouseInfo> mDatas = new ArrayList<>();
    TextView mTvEmpty;
    private LoadService loadOrderService;
    /**
     * Next page to request. It starts at 1 and is reset to 1 whenever the whole list must be
     * rebuilt.
     */
    int pageNo=1;
    Context context;
    ColorDialog dialog;
    /**
     * viewType is ignored, so every row gets the same single right-side item, which the click
     * listener sees as menu position 0.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            // MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackground(R.color.red)
                    .setText("删除")
                    .setTextSize(12)
                    .setTextColor(getResources().getColor(R.color.white))
                    .setWidth(width)
                    .setHeight(height);
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            swipeRightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。
        }
    };

    /**
     * 菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped row before acting, so the row is not left open behind the dialog.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            // Captured as final so the dialog callbacks below act on the row that was swiped when
            // it was clicked.
            final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {


                switch (menuPosition) {
                    case 0:
                        dialog = new ColorDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContentText("你确定删除该仓库信息吗？");
                        dialog.setColor("#65a031");
                        // The positive button only dismisses; the removal runs from the negative
                        // listener.
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // Only status 0 may be deleted. The row is dropped locally and the
                                // server request is sent at once, without waiting for the reply; a
                                // later reply with what 4 reloads from page 1.
                                if(mDatas.get(adapterPosition).status==0){
                                    DeleteWarehouseList(mDatas.get(adapterPosition).id);
                                    mDatas.remove(adapterPosition);
                                    mHouseControlAdapter.notifyItemRemoved(adapterPosition);
                                    dialog.dismiss();
                                }else{
                                    AlertHelper.getInstance(context).showToast("该仓库已启用，不可删除！");
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                        break;
                }

            }
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.storage_purchase_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ll_barMenu.setMidText("仓库管理");
        initShowLading();
        initAdpater();
        getPurchaseList();
    }

    /**
     * Sets up a vertical list with a divider and the swipe menu, then binds mDatas through a
     * CommonAdapter.
     */
    void initAdpater() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //间距
        RecycleViewDivider divider = new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 30, getResources().getColor(R.color.app_line_bg));
        mRvPurchaseList.addItemDecoration(divider);
        mRvPurchaseList.setItemAnimator(new DefaultItemAnimator());
        mRvPurchaseList.setLayoutManager(mLayoutManager);
        // Scrolling is left to the list inside the refresh layout rather than passed to a nested
        // parent.
        mRvPurchaseList.setNestedScrollingEnabled(false);
        // 创建菜单：
        mRvPurchaseList.setSwipeMenuCreator(swipeMenuCreator);
        mRvPurchaseList.setSwipeMenuItemClickListener(mMenuItemClickListener);


        mHouseControlAdapter = new CommonAdapter<WarehouseDate.WarehouseInfo>(this, R.layout.storage_list_warehouse_item, mDatas) {

            @Override
            protected void convert(ViewHolder holder, final WarehouseDate.WarehouseInfo info, int position) {

                holder.setText(R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.name));
                // code is joined with "" first, so a numeric or null code still reaches the
                // empty-check as a string.
                holder.setText(R.id.tv_amount, ""+ComCheckhelper.isNullOrEmptyToStr(info.code+""));
                holder.setText(R.id.tv_time, ComCheckhelper.isNullOrEmptyToStr(info.createTime));
                holder.setText(R.id.tv_address, ComCheckhelper.isNullOrEmptyToStr(info.address));
                holder.setText(R.id.tv_remark, "备注："+ComCheckhelper.isNullOrEmptyToStr(info.remark));

                TextView mTvState = holder.getView(R.id.tv_status);
                ImageView mIvSupplierStatus = holder.getView(R.id.iv_supplier_status);
                StatusColorHelper statusColorHelper=new StatusColorHelper(WarehouseActivity.this.context,mIvSupplierStatus,mTvState);
                mTvState.setText(ComCheckhelper.isNullOrEmptyToStr(info.statusName));

                // Status 0, 1 and 2 each pick a color on the helper; any other status calls none
                // of them.
                if(info.status==0){
                    statusColorHelper.initColorMedio();
                }else if(info.status==1){
                    statusColorHelper.initColorGreen();
                }else if(info.status==2){
                    statusColorHelper.initColorRed();
                }

                holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context,WarehouseInfoActivity.class);
                        // The details screen receives the id and status as the "warehouseId" and
                        // "status" extras.
                        intent.putExtra("warehouseId",info.id);
                        intent.putExtra("status",info.status);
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
                // A refresh restarts from page 1, so serviceProductSuccess clears mDatas before
                // adding rows. Load-more keeps the pageNo that the last response advanced to.
                pageNo=1;
                getPurchaseList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getPurchaseList();
            }
        });

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //跳转到新增仓库界面
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArtUtils.startActivity(AddWarehouseActivity.class);
            }
        });

    }
    /**
     * Kept as a field because serviceProductSuccess reads search.pageSize to work out pageNo after
     * each response.
     */
    WarehouseDate.WarehouseParam search = null;
    /**
     * Requests page pageNo with 100 rows per page, tagged with the logged-in user's company number
     * and id. The reply arrives as message what 1.
     */
    void getPurchaseList() {
        search = new WarehouseDate.WarehouseParam();
        search.pageNo = pageNo;
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getWarehouseList(context, Message.obtain(this), search);
    }
    /**
     * Sends a delete for one warehouse id under the same company and user as the list request.
     */
    void DeleteWarehouseList(int Id) {
        ProductData.DeleteInfo info = new ProductData.DeleteInfo();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;
        info.id=Id;
        mPresenter.DeleteWarehouseList(context, Message.obtain(this), info);
    }

    @Override
    public WarehousePresenter obtainPresenter() {
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The null check registers the load service on refreshLayout only once. Reload shows the
     * loading view and fetches again, and the empty view gets its own text.
     */
    void initShowLading(){
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout,
                    new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            loadOrderService.showCallback(LoadingCallback.class);
                            getPurchaseList();
                        }
                    }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("没有仓库信息！");
                }
            });
        }
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both refresh and load-more are finished, because which one started the request is not
        // tracked.
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume using whatever pageNo currently holds. Only the first fetch is
        // at page 1; later resumes use the page the last response advanced to.
        getPurchaseList();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // what 1 carries the list result. what 4 follows a delete and rebuilds the list from
            // page 1.
            case 1:
                serviceProductSuccess(message.obj);
                break;
            case 4:
                AlertHelper.getInstance(context).showToast("删除成功！");
                pageNo=1;
                getPurchaseList();
                break;
        }
    }

    /**
     * obj must be a WarehouseListResult or null, and search must already be set by
     * getPurchaseList.
     */
    public void serviceProductSuccess(Object obj) {
        WarehouseDate.WarehouseListResult result = (WarehouseDate.WarehouseListResult) obj;
        // An empty result shows the empty view only on the first page. On a later page it just
        // returns, leaving rows and pageNo unchanged.
        if (result == null || result.list == null || result.list.size() == 0) {
            if(pageNo==1&&loadOrderService!=null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
            return;
        }else if (loadOrderService != null) {
            loadOrderService.showSuccess();
        }
        if(pageNo==1){
            mDatas.clear();
        }
        // Rows before this index are already shown, so only the appended range needs an insert
        // notice.
        int preEndIndex = mDatas.size();
        mDatas.addAll(result.list);
        // The page number is derived from the row count after the new rows are added. For example,
        // 30 rows give (30 - 1) / 100 = 0, so pageNo is 1, the whole list is redrawn, and the line
        // below raises it to 2.
        pageNo=((mDatas.size()-1)/search.pageSize)+1;

        // Example: page 1 held 100 rows and pageNo became 2. A second page of 40 gives preEndIndex
        // 100 and a size of 140, and (139 / 100) + 1 = 2. That inserts 40 items at 100, then
        // pageNo becomes 3.
        if(pageNo==1){
            mHouseControlAdapter.notifyDataSetChanged();
        }else{
            mHouseControlAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
        }
        pageNo++;
    }


    /**
     * Runs on the main thread for events posted with this tag. what 1005 reloads from page 1, and
     * other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WAREHOUSE_OPERATION")
    public void onReceive(android.os.Message event) {
        switch (event.what) {
            case 1005:
                pageNo=1;
                getPurchaseList();
                break;
            default:
                break;
        }
    }
}
