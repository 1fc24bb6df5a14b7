/*
 * Shows a paged, pull-to-refresh list of supplier products and lets the user open, add or
 * swipe-delete entries. initData loads the unit-name table from shared preferences, sets up the
 * empty-state overlay and the adapter, then requests page 1 through SupplierPresenter. Replies
 * come back through handleMessage: what 1 carries a page of rows and what 3 confirms a deletion.
 * pageNo and mDatas are shared by the refresh, load-more, reload and event-bus paths, because each
 * request sends the current pageNo and each stored page advances it. A deletion keeps the chosen
 * row in mPendingDelete until its confirmation arrives.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.google.gson.Gson;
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
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.storage_goods.entity.SupplierData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.helper.StatusColorHelper;
import com.seltevo.production.presenter.SupplierPresenter;
import com.seltevo.storage.R;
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

/**
 * Registered with the component router under this host and path, so the screen can be opened by
 * route.
 */
@RouterAnno(
        hostAndPath = "storage_goods/supplierproduct/main",
        desc = "供应商产品管理页面"
)
public class SupplierProductActivity extends BaseActivity<SupplierPresenter> implements IView {
    /**
     * Title bar of the screen. initData sets its middle text, its left image closes the activity
     * and its right text opens the add screen.
     */
    @BindView(com.seltevo.production.R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;

    /**
     * Wraps the list. Its refresh restarts at page 1, its load-more asks for the next page, and
     * LoadSir overlays it with the loading and empty layouts.
     */
    @BindView(com.seltevo.production.R.id.btn_search)
    SmartRefreshLayout refreshLayout;

    /**
     * Product list with a right-hand swipe menu; its adapter positions index straight into mDatas.
     */
    @BindView(com.seltevo.aac.R.id.ll_view_two)
    SwipeMenuRecyclerView mRvList;
    /**
     * Looked up inside the empty-state layout when LoadSir applies the Transport, not bound by
     * ButterKnife.
     */
    TextView mTvEmpty;

    Context context;
    CommonAdapter ProductListAdapter;
    OptionPickerData unit_json = new OptionPickerData();
    /**
     * Maps a unit code (num) to its display name; the adapter looks up each row's unit here to
     * build the price line.
     */
    public HashMap<String, String> unit_name = new HashMap<>();

    /**
     * Next page to request. It is reset to 1 before a full reload and incremented after every
     * non-null page is stored, except an empty first page. A failed request leaves it unchanged,
     * so load-more asks for the same page again.
     */
    int pageNo=1;
    public List<SupplierData.SupplierProductListInfo> mDatas =new ArrayList<>();
    private LoadService loadOrderService;

    /**
     * Filled by permission() with each child code of mMenuDatas, used as both key and value.
     */
    private Map<String,String> PermissionMap =new HashMap<>();
    private MenuData.MenuAuth mMenuDatas = null;
    private List<MenuData.MenuAuth> mMenuDatas_list =new ArrayList<>();

    ColorDialog dialog;
    /**
     * Row waiting for server confirmation of deletion; handleMessage what 3 removes it from mDatas
     * with List.remove, which matches by equals.
     */
    private SupplierData.SupplierProductListInfo mPendingDelete;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.storage_trace_supplier_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.ll_barMenu).setVisibility(View.GONE); // the shared layout's other bar is another screen's
        this.context=this;
        Gson gson=new Gson();
        this.ll_barMenu.setMidText("供应商货品管理");

        // The unit list is stored as JSON under SGY_GLOBAL_UNIT. When it parses, every commonData
        // entry is put into unit_name keyed by num, so a later entry with the same num overwrites
        // an earlier one.
        unit_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT), OptionPickerData.class);
        if (unit_json!=null){
            for (int i = 0; i <unit_json.commonData.size() ; i++) {
                unit_name.put(unit_json.commonData.get(i).num, unit_json.commonData.get(i).name);
            }
        }

        // Order matters: the LoadSir overlay and the adapter must exist before the first request,
        // because its reply updates loadOrderService and ProductListAdapter.
        permission();
        initNotDatea();
        ListAdpater();
        getSupplierProductList();

    }

    /**
     * Copies the codes of mMenuDatas' children into PermissionMap; does nothing when mMenuDatas is
     * null or has no children.
     */
    void permission(){
        if (mMenuDatas!=null&&mMenuDatas.children.size()>0){
            LogHelper.e("Curry=====权限",""+mMenuDatas.children.size());
            List<MenuData.MenuAuth> child=mMenuDatas.children;
            for (MenuData.MenuAuth item:child
                    ) {
                LogHelper.e("Curry=====权限",item.code);
                PermissionMap.put(item.code,item.code);
            }
        }
    }

    /**
     * Registers LoadSir over refreshLayout on the first call only; a later call shows the success
     * view first. Either way it ends by showing the empty layout, which stays until
     * servicePurchaseOrderSuccess switches to the list.
     */
    void initNotDatea(){
        if (loadOrderService==null) {
            //没有数据提示页面
            loadOrderService = LoadSir.getDefault().register(refreshLayout,
                    new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            // Tapping the empty layout shows the loading layout and requests
                            // pageNo as it stands, without resetting it.
                            loadOrderService.showCallback(LoadingCallback.class);
                            getSupplierProductList();

                        }
                    }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("没有供应商货品信息！");

                }
            });
            //调用状态时候会显示相应的页面
        }else{
            loadOrderService.showSuccess();
        }
        if (loadOrderService!=null){
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void initListener() {
        this.ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the reply clear mDatas before storing the new rows.
                pageNo=1;
                getSupplierProductList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo already points past the last page stored, so this fetches the following
                // one.
                getSupplierProductList();
            }
        });

        this.ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens AddSupplierProductActivity with parentType 1 and no row data, unlike a row tap,
        // which passes 3 together with the row.
        this.ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                Intent intent=new Intent(context, AddSupplierProductActivity.class);
                intent.putExtra("parentType",1);
                ArtUtils.startActivity(intent);
            }
        });
    }

    /**
     * swipeMenuCreator and mMenuItemClickListener are field initializers, so both are set before
     * initData calls this. The adapter is bound directly to mDatas, so changes to that list appear
     * only after a notify call.
     */
    void ListAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        //设置RecyclerView 布局
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                10, getResources().getColor(R.color.app_line_bg)));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setSwipeMenuCreator(swipeMenuCreator);
        mRvList.setSwipeMenuItemClickListener(mMenuItemClickListener);

        ProductListAdapter=new CommonAdapter<SupplierData.SupplierProductListInfo>(this, R.layout.storage_supplier_product_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final SupplierData.SupplierProductListInfo supplierListResult, final int position) {

                holder.setText(R.id.tv_company_name, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.productName));
                holder.setText(R.id.tv_supplier_name, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.suplierName));
                holder.setText(R.id.tv_type_name, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.typeName));
                // Example: price "12.5" with a unit whose code maps to a name in unit_name shows
                // as "12.5元/" followed by that name.
                holder.setText(R.id.tv_price_unit, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.price) +"元/" + ComCheckhelper.isNullOrEmptyToStr(unit_name.get(supplierListResult.unit)));
                holder.setText(R.id.tv_name, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.name));
                holder.getView(R.id.ll_tv_warranty).setVisibility(View.GONE);
                holder.setText(R.id.tv_clock, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.createTime));


                TextView tv_supplier_status=holder.getView(R.id.tv_supplier_status);
                ImageView statusColor=holder.getView(R.id.iv_supplier_status);
                // Status 1 shows green, 0 the medium colour, and any other value red with the
                // stopped label.
                StatusColorHelper statusColorHelper=new StatusColorHelper(context,statusColor,tv_supplier_status);

                if (supplierListResult.status==1){
                    tv_supplier_status.setText("正常");
                    statusColorHelper.initColorGreen();
                }else if(supplierListResult.status==0){
                    tv_supplier_status.setText("未启用");
                    statusColorHelper.initColorMedio();
                }else {
                    tv_supplier_status.setText("已停用");
                    statusColorHelper.initColorRed();
                }


                // Passes the whole row as JSON under "info", parentType 3 and the row id as
                // "productId".
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent=new Intent(context,AddSupplierProductActivity.class);
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(supplierListResult));
                        intent.putExtra("parentType",3);
                        intent.putExtra("productId",supplierListResult.id);
                        ArtUtils.startActivity(intent);
                    }
                });

            }
        };
        mRvList.setAdapter(ProductListAdapter);
    }
    /**
     * 条目监听
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_120);

            // 1.MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2.指定具体的高，比如80;
            // 3.WRAP_CONTENT，自身高度，不推荐;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.color.red)
                        .setText("删除")
                        .setTextSize(12)
                        .setTextColor(getResources().getColor(R.color.white)) // 文字颜色。
                        .setWidth(width)
                        .setHeight(height);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右边菜单中。
            }

        }
    };
    /**
     * 条目点击监听
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position；

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION){
                switch (menuPosition){
                    case 0:
                        // The row is read when the menu item is tapped, so the dialog acts on this
                        // object even if the list changes while it is open.
                        final SupplierData.SupplierProductListInfo item = mDatas.get(adapterPosition);
                        dialog = new ColorDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContentText("你确定删除该供应商货品吗？");
                        dialog.setColor("#65a031");
                        // The positive listener only closes the dialog; the deletion runs in the
                        // negative listener below.
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // item was taken from mDatas when the swipe item was tapped. Only
                                // rows with status 0 may be deleted.
                                if (item.status==0){
                                    mPendingDelete = item;
                                    DeleteSupplier(item.id);
                                    // The row leaves mDatas only when handleMessage gets what 3.
                                    dialog.dismiss();
                                }else {
                                    AlertHelper.getInstance(context).showToast("该供应商货品已启用，不可删除！");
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
    public SupplierPresenter obtainPresenter() {
        // The presenter gets its dependencies from the app component held by this context.
        return new SupplierPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Shows the presenter's text in a centred toast.
        AlertHelper.getInstance(context).showCenterToast(message);
        // Both the pull-to-refresh and the load-more indicators are closed here.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 carries a page of rows in obj and what 3 confirms a delete started by
        // DeleteSupplier; other codes are ignored.
        switch (msg.what) {
            case 1:
                servicePurchaseOrderSuccess(msg.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 3:
                AlertHelper.getInstance(context).showToast("删除成功！");
                mDatas.remove(mPendingDelete);
                mPendingDelete = null;
                // A full refresh is used because the removed row's position is not kept.
                ProductListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Stores one page: null or an empty first page shows the empty layout and leaves pageNo alone,
     * and any other list is stored and advances pageNo.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        // The presenter must put a List of SupplierProductListInfo in obj; any other object fails
        // this cast.
        List<SupplierData.SupplierProductListInfo> infos = ((List<SupplierData.SupplierProductListInfo>) obj);

        if (infos == null) {
            if (loadOrderService!=null){
                loadOrderService.showCallback(EmptyCallback.class);
            }

        } else if (pageNo == 1 && (infos == null || infos.size() == 0)) {
            if (loadOrderService!=null){
                loadOrderService.showCallback(EmptyCallback.class);
            }

        } else {
            if (infos!=null){
                if (loadOrderService!=null){
                    loadOrderService.showSuccess();
                }

                // Example: with pageNo 2, 100 rows held and 40 received, preEndIndex is 100 and
                // rows 100 to 139 are inserted, leaving 140 rows with pageNo at 3. An empty later
                // page inserts a range of 0 but still advances pageNo.
                if (pageNo == 1) {
                    mDatas.clear();
                }
                int preEndIndex = mDatas.size();
                mDatas.addAll(infos);
                if (pageNo == 1) {
                    ProductListAdapter.notifyDataSetChanged();
                } else {
                    ProductListAdapter.notifyItemRangeInserted(preEndIndex, infos.size());
                }
                pageNo++;
            }
        }


    }

    /**
     * Sends the row id with the company number and user id of the logged-in account; the reply
     * arrives as what 3.
     */
    void DeleteSupplier(int Id){
        SupplierData.SupplierList search = new SupplierData.SupplierList();
        search.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId=CommDateGlobal.getLoginResultInfo(context).id;
        search.id=Id;
        mPresenter.DeleteSupplierProduct(context, Message.obtain(this), search);
    }

    void getSupplierProductList(){
        SupplierData.SupplierList search = new SupplierData.SupplierList();
        search.pageNo=pageNo;
        // Each request asks for 100 rows per page, with the same company and user fields as a
        // delete.
        search.pageSize=100;
        search.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId=CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getSupplierProductList(context, Message.obtain(this), search);
    }

    /**
     * Runs on the main thread for events posted with this tag; what 1005 reloads from page 1 and
     * other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag ="SUPPLIER_PRODUCT_UPDATE_ADD_MENU")
    public void onReceive(android.os.Message msg){
        switch (msg.what)
        {
            case 1005:
                pageNo=1;
                getSupplierProductList();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
