/*
 * Shows a company's suppliers in a paged, pull-to-refresh list with a swipe-to-delete menu, using
 * SupplierPresenter for the requests. initData reads the launch type, requests the first page,
 * sets up the load-state placeholder and builds the adapter over mDatas. Replies come back through
 * handleMessage: a list reply is merged by servicePurchaseOrderSuccess, and a delete reply removes
 * the row held in mPendingDelete. pageNo is shared state. Refresh and the 1005 event reset it to
 * 1, and each list reply that gets merged moves it forward by one. Failed requests land in
 * showMessage, which stops both refresh indicators.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltevo.networklib.utils.NoDoubleClickListener;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.seltevo.component.storage_goods.entity.SupplierData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.helper.StatusColorHelper;
import com.seltevo.production.presenter.SupplierPresenter;
import com.seltevo.storage.R;
import com.seltevo.storage.R2;
import com.xiaojinzi.component.anno.RouterAnno;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@RouterAnno(
        desc = "供应商管理页面",
        hostAndPath = "storage_goods/supplier/main"
)
//----------供应商管理页面

public class SupplierManagementActivity extends BaseActivity<SupplierPresenter> implements IView {
    @BindView(R2.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R2.id.ll_top_main)
    LinearLayout ll_top_main;
    Context context;
    @BindView(R2.id.mRvList)
    SwipeMenuRecyclerView mRvList;
    /**
     * Adapter over mDatas. It is created in ListAdpater and notified by
     * servicePurchaseOrderSuccess and by the delete reply.
     */
    CommonAdapter ProductListAdapter;
    ColorDialog dialog;
    /**
     * Read from the launch intent's "type" extra. A value of 1 sets the title, and any value above
     * 0 limits the list request to status 1 suppliers.
     */
    int type = 0;
    /**
     * Page number for the next list request, starting at 1. It goes back to 1 on refresh or the
     * 1005 event, and goes up by one after each list reply that is merged.
     */
    int pageNo = 1;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Switches refreshLayout between the loading, empty and content views. It is registered once,
     * in initNotDatea.
     */
    private LoadService loadOrderService;
    /**
     * Backing list for the adapter, kept in reply order. A page-one reply replaces its contents
     * and later pages are appended.
     */
    public List<SupplierData.SupplierListInfo> mDatas = new ArrayList<>();
    private Map<String, String> PermissionMap = new HashMap<>();
    TextView mTvEmpty;
    private MenuData.MenuAuth mMenuDatas = null;
    /**
     * Row confirmed in the delete dialog. It is kept until the delete reply arrives so that it can
     * be removed from mDatas at that point.
     */
    private SupplierData.SupplierListInfo mPendingDelete = null;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.storage_trace_supplier_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.search_edit_frame).setVisibility(View.GONE); // the shared layout's other bar is another screen's
        context = this;
        type = getIntent().getExtras().getInt("type");

        if(type == 1){
            ll_barMenu.setMidText("供应商管理");
        }

        //    调用数据
        getSupplierList();

        // The placeholder is registered on refreshLayout and starts on the empty view. It stays
        // there until a non-empty list reply calls showSuccess.
        initNotDatea();
        ListAdpater();
    }

    //    ----------无数据占位符
    void initNotDatea() {
        // The service is registered only on the first call. A later call shows content first, but
        // the empty view is still forced right after.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retrying from the placeholder shows the loading view and asks again for the
                    // current pageNo.
                    loadOrderService.showCallback(LoadingCallback.class);
//                    调用数据
                    getSupplierList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // The Transport gets the empty callback's own view, so the message can be set
                    // on its text field.
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("没有供应商信息！");
                }
            });

        } else {
            loadOrderService.showSuccess();
        }
        if (loadOrderService != null) {
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }


    //    事件监听
    @Override
    public void initListener() {
//    点击左边的按钮返回上一个页面
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
//1. 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page one, so the reply clears mDatas instead of
                // appending to it.
                pageNo = 1;
//                调用数据
                getSupplierList();
            }
        });//下来刷新和上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more keeps pageNo as it is, because it already points one past the last
                // merged page.
                getSupplierList();
            }
        });
//    点击左边的按钮返回上一个页面
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//点添加跳转到添加供应商页面
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the add screen with parentType 1. This list reloads only when a 1005 event
                // arrives on the SUPPLIER_ADD_MENU tag.
                Intent intent_order_detail = new Intent(context, AddSupplierActivity.class);
                intent_order_detail.putExtra("parentType", 1);
                ArtUtils.startActivity(intent_order_detail);
            }
        });

    }

    //    侧滑菜单的创建
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // The single item is dp_120 wide and fills the row height. Only this one right-side
            // item is added, so it is always at menu position 0.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

//            右边侧滑弹出删除
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackground(R.color.red)
                    .setText("删除")
                    .setTextSize(12)
                    .setTextColor(getResources().getColor(R.color.white))
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    //    侧滑的点击方法方法
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first so the row slides back before the dialog appears.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // Final so the dialog callback can use it. The row is only looked up in mDatas when
            // the user confirms.
            final int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // -1 为右侧菜单
            if (direction == -1)
            {
                switch (menuPosition) {
                    case 0:
                        dialog = new ColorDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContentText("你确定删除该供应商吗？");
                        dialog.setColor("#65a031");
                        // The positive listener carries the cancel text and only dismisses. The
                        // negative listener carries the confirm text and runs the delete.
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();

                            }

                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // Status 1 is shown as "正常" (enabled), and only suppliers in other
                                // states are deleted. The row is remembered and leaves mDatas
                                // only when the delete reply (what == 3) reaches handleMessage.
                                if (mDatas.get(adapterPosition).status != 1) {
                                    mPendingDelete = mDatas.get(adapterPosition);
                                    DeleteSupplier(mDatas.get(adapterPosition).id);
                                    dialog.dismiss();
                                } else {
                                    AlertHelper.getInstance(context).showToast("该供应商已启用，不可删除！");
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                        break;
                    default:
                        break;
                }
            }
        }
    };
    //            适配器
    void ListAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        //设置布局管理器
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL,
                30, getResources().getColor(R.color.app_line_bg)));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        // The list shows and reacts to the delete menu only once both the creator and the click
        // listener are set on it.
        mRvList.setSwipeMenuCreator(swipeMenuCreator);
        mRvList.setSwipeMenuItemClickListener(mMenuItemClickListener);
//        设置适配器
        ProductListAdapter = new CommonAdapter<SupplierData.SupplierListInfo>(this, R.layout.storage_supplier_manager_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, SupplierData.SupplierListInfo supplierListResult, int position) {
//                设置图片
                ImageView iv_header = holder.getView(R.id.iv_header);
//                设置公司名称
                holder.setText(R.id.tv_company_name, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.name));
//                设置联系人
                holder.setText(R.id.tv_link_name, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.linkName));
//                设置联系电话
                holder.setText(R.id.tv_mobil_tel, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.tel));
//                设置地址
                holder.setText(R.id.tv_address, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.address));
//                设置时间
                holder.setText(R.id.tv_clock, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.createTime));
//                设置是否启用
                TextView tv_supplier_status = holder.getView(R.id.tv_supplier_status);
                ImageView statusColor = holder.getView(R.id.iv_supplier_status);
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, statusColor, tv_supplier_status);
//                设置文本操作状态值
                if (supplierListResult.status == 1) {
                    tv_supplier_status.setText("正常");
                    statusColorHelper.initColorGreen();
                } else if (supplierListResult.status == 0) {
                    tv_supplier_status.setText("未启用");
                    statusColorHelper.initColorMedio();
                } else {
                    tv_supplier_status.setText("已停用");
                    statusColorHelper.initColorRed();
                }
//                设置默认图片
                RequestOptions requestOptions = new RequestOptions();
                // If the logo cannot be loaded, the default drawable is shown in its place.
                requestOptions.error(R.drawable.sys_default);
                final String url = supplierListResult.logo;
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(url)
                        .into(iv_header);
//点击条目跳转到供应商详情界面
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent_supplier = new Intent(context, SupplierDetailActivity.class);
                        intent_supplier.putExtra("id", supplierListResult.id);
                        // The menu permissions are passed as JSON together with the supplier id.
                        // mMenuDatas starts as null in this class.
                        intent_supplier.putExtra("gongyingshangguanli", ComCheckhelper.getObjectToJson(mMenuDatas));
                        ArtUtils.startActivity(intent_supplier);
                    }
                });

            }
        };
        mRvList.setAdapter(ProductListAdapter);
    }

    //    创建presenter
    @Override
    public SupplierPresenter obtainPresenter() {
        return new SupplierPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    //    这个为IView的方法
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    //    这个为IView的方法(数据请求失败后)
    @Override
    public void showMessage(String message) {
        // Called after a failed request. It stops the refresh and load-more indicators.
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
//  数据请求成功后的操作
    @Override
    public void handleMessage(Message message) {
        // what 1 carries a supplier list in obj, and what 3 signals a completed delete. Other
        // values are ignored.
        switch (message.what) {
            //供应商列表
            case 1:
                servicePurchaseOrderSuccess(message.obj);
                // Both indicators are finished because this one reply serves refresh and load more
                // alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;

                //删除成功
            case 3:
                AlertHelper.getInstance(context).showToast("删除成功！");
                // The confirmed row is taken out of mDatas here, after the delete succeeded, and
                // the list is fully redrawn.
                mDatas.remove(mPendingDelete);
                mPendingDelete = null;
                ProductListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    //    数据请求成功后的操作（因为返回的也是个列表所以和状态页面有关
    public void servicePurchaseOrderSuccess(Object obj) {
        // The cast is unchecked, so obj must be a list of SupplierListInfo or null.
        List<SupplierData.SupplierListInfo> supplierListInfoList = (List<SupplierData.SupplierListInfo>) obj;
        if (supplierListInfoList == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (pageNo == 1 && (supplierListInfoList == null || supplierListInfoList.size() == 0)) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (supplierListInfoList != null) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Example: on page 2, mDatas already holds 100 rows and the reply has 30. Then
            // preEndIndex is 100, rows 100 to 129 are inserted through
            // notifyItemRangeInserted(100, 30), and pageNo becomes 3.
            int preEndIndex = mDatas.size();
            mDatas.addAll(supplierListInfoList);
            if (pageNo == 1) {
                ProductListAdapter.notifyDataSetChanged();
            } else {
                ProductListAdapter.notifyItemRangeInserted(preEndIndex, supplierListInfoList.size());
            }
            pageNo++;
        }
    }

    //删除供应商
    void DeleteSupplier(int Id) {
        // The delete request carries the login's company number and user id plus the supplier id.
        // Its success comes back as what 3.
        SupplierData.SupplierList search = new SupplierData.SupplierList();
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.id = Id;
        //            调用接口
        mPresenter.DeleteSupplier(context, Message.obtain(this), search);
    }

    //    列表请求数据
    void getSupplierList() {
//          构造请求的对象
        SupplierData.SupplierList search = new SupplierData.SupplierList();
        search.pageNo = pageNo;
        // Each request asks for up to 100 suppliers per page.
        search.pageSize =100;
        if(type>0){
            // Status 1 is the value the list shows as "正常".
            search.status = 1;
        }
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
//            调用接口
        mPresenter.getSupplierList(context, Message.obtain(this), search);
    }

    //事件监听
    @Subscriber(mode = ThreadMode.MAIN, tag = "SUPPLIER_ADD_MENU")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            // 刷新供应商列表
            case 1005:
                pageNo = 1;
                getSupplierList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
