/*
 * Shows a paged list of products (投入品/货品) for the logged-in user's company, filtered by an
 * optional usage type, with pull-to-refresh, load-more, swipe-to-delete and links to the add/edit
 * screen. initData reads the unit and usage-type dictionaries from shared preferences, requests
 * page 1 and builds the RecyclerView adapter over mDatas. ProductPresenter answers through
 * handleMessage: what 1 carries a page of products, which servicePurchaseOrderSuccess merges into
 * mDatas, and what 3 confirms a delete. pageNo and useType are shared by every request path, so
 * refresh, filter changes and the PRODUCT_CHANGE_MENU event all reset pageNo to 1 before calling
 * getProductList.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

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
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.helper.StatusColorHelper;
import com.seltevo.production.presenter.ProductPresenter;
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
 * 投入品主页
 * */

@RouterAnno(
        desc = "投入品管理页面",
        hostAndPath = "storage_goods/product/main"
)
public class ProductActivity extends BaseActivity<ProductPresenter> implements IView {

    /**
     * Read from the launching intent's "type" extra; the value 1 switches the title bar text to
     * 货品管理.
     */
    int type=0;
    /**
     * Usage-type code sent as the usageType search field; the empty string is used for the 全部用途
     * entry, i.e. no filter.
     */
    String useType="";
    @BindView(com.seltevo.production.R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.aac.R.id.ll_view_one)
    LinearLayout ll_search_view;
    @BindView(com.seltevo.production.R.id.ll_view_one)
    SmartRefreshLayout refreshLayout;
    @BindView(com.seltevo.aac.R.id.tv_data_node)
    LinearLayout ll_top_content;
    @BindView(com.seltevo.aac.R.id.et_scale)
    LinearLayout ll_top_main;
    @BindView(com.seltevo.aac.R.id.ll_view_two)
    SwipeMenuRecyclerView mRvList;
    /**
     * Adapter over mDatas; it is created in ListAdpater, so handleMessage and
     * servicePurchaseOrderSuccess rely on ListAdpater having run.
     */
    CommonAdapter ProductListAdapter;
    /**
     * Load-state wrapper registered around ll_top_content; switches that area between loading,
     * empty and the real content.
     */
    private LoadService loadOrderService;
    private ListView mTypeLv;
    TextView mTvEmpty;
    @BindView(com.seltevo.aac.R.id.ll_data_node)
    TextView tv_application;
    /**
     * Options for the usage popup: index 0 is 全部用途, followed by the usage-type names in dictionary
     * order.
     */
    private List<String> testData;
    private PopupWindow  typeSelectPopup;
    private ArrayAdapter<String> testDataAdapter;
    /**
     * Number of the next page to request. It is set to 1 on refresh or filter change and increased
     * after each page that arrives with a non-null list.
     */
    int pageNo=1;
    /**
     * The same list object is handed to the adapter, so changing it and then calling a notify
     * method is what redraws the rows.
     */
    public List<ProductData.ProductResult.ProductList> mDatas = new ArrayList<>();
    private Map<String,String> PermissionMap=new HashMap<>();

    /**
     * Maps a unit code (num) to its display name, filled from the SGY_GLOBAL_UNIT dictionary; rows
     * whose unit is missing from it show an empty unit.
     */
    public HashMap<String,String> unit_name=new HashMap<>();
    OptionPickerData unit_json=new OptionPickerData();  //单位数据
    private MenuData.MenuAuth mMenuDatas=null;
    ProductData.Product_Check_Box product_check_box=new ProductData.Product_Check_Box();
    Context context;
    ColorDialog dialog;
    OptionPickerData   usage_type_json=new OptionPickerData();
    /**
     * Row awaiting a delete reply; held so the what 3 reply can remove exactly that object from
     * mDatas.
     */
    private ProductData.ProductResult.ProductList pendingDelete=null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.storage_product_sale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.ll_barMenu).setVisibility(View.GONE); // the shared layout's other bar is another screen's
        context=this;
        // getExtras() returns null when the intent has no extras, so the launcher must always put
        // "type".
        type=getIntent().getExtras().getInt("type");

        if(type==1){
            ll_barMenu.setMidText("货品管理");
        }
        ll_search_view.setVisibility(View.VISIBLE);
        //解析字典Json转化为对象
        Gson gson = new Gson();
        String usage_type= SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_USAGE_TYPE);
        // Usage-type dictionary; if parsing yields null, the usage popup offers only 全部用途.
        usage_type_json= ComCheckhelper.getJsonToObject(usage_type, OptionPickerData.class);
        String jsonContent=SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT);
        unit_json= ComCheckhelper.getJsonToObject(jsonContent, OptionPickerData.class);
        // A null unit dictionary leaves unit_name empty instead of failing.
        if(unit_json!=null){
            for(OptionPickerData.CommonData item:unit_json.commonData){
                unit_name.put(item.num,item.name);
            }
        }

        // getProductList only sends the request; the reply arrives later through handleMessage.
        permission();
        getProductList();  //获取产品数据
        initNotDatea();  //获取加载页
        ListAdpater();  //结果初始化
    }

    /**
     * Copies each child menu code into PermissionMap as both key and value; does nothing while
     * mMenuDatas is null or has no children.
     */
    void permission(){
        if(mMenuDatas!=null&&mMenuDatas.children.size()>0){
            for(MenuData.MenuAuth item: mMenuDatas.children){
                LogHelper.e("Curry=====权限",item.code);
                PermissionMap.put(item.code,item.code);
            }
        }
    }

    void initNotDatea(){
        // Registers the load service once; a later call only shows the content view before falling
        // through to the empty state below.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(ll_top_content, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry from the empty page shows the loading view and restarts from page 1.
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo=1;
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Gives the empty view its message each time the empty callback is shown.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("暂时没有数据！");
                }
            });
        } else {
            loadOrderService.showSuccess();
        }

        // The list area starts in the empty state; servicePurchaseOrderSuccess switches it to the
        // content when rows arrive.
        if (loadOrderService != null) {
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh keeps the old rows on screen; mDatas is cleared only when the page-1
                // reply has a non-empty list.
                pageNo=1;
                getProductList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests the current pageNo, which already points past the last page received.
                getProductList();
            }
        });

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens AddProductActivity with parentType 1 to create a product.
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //添加产品
                Intent  intent =new Intent(context,AddProductActivity.class);
                intent.putExtra("parentType",1);
                ArtUtils.startActivity(intent);
            }
        });
        tv_application.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //用途选择显示
                initSelectPopup();
                if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                    typeSelectPopup.showAsDropDown(tv_application, 0, 10);}
            }
        });
    }



    /**
     * Sets up the vertical list with dividers, the swipe menu and the item click handler, then
     * binds ProductListAdapter.
     */
    void ListAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //颜色修改
        mRvList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.app_line_bg)));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setSwipeMenuCreator(swipeMenuCreator);
         /* 设置侧滑菜单的点击事件。*/
        mRvList.setSwipeMenuItemClickListener(mMenuItemClickListener);
        //设置数据显示
        ProductListAdapter=new CommonAdapter<ProductData.ProductResult.ProductList>(this, R.layout.storage_layout_supplier_product_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductData.ProductResult.ProductList categoryInfo, int position) {
                ((LinearLayout)holder.getView(R.id.ll_tv_supplier_name)).setVisibility(View.GONE);
                holder.setText(R.id.tv_company_name,ComCheckhelper.isNullOrEmptyToStr(categoryInfo.productName));
                holder.setText(R.id.tv_name,ComCheckhelper.isNullOrEmptyToStr(categoryInfo.usageTypeName));
                holder.setText(R.id.tv_type_name,ComCheckhelper.isNullOrEmptyToStr(categoryInfo.typeName));
                // Price text is cost_price, then 元/, then the unit name: cost_price "12" with a
                // unit code mapped to "箱" shows "12元/箱".
                holder.setText(R.id.tv_price_unit,ComCheckhelper.isNullOrEmptyToStr(categoryInfo.cost_price)+"元/"+ComCheckhelper.isNullOrEmptyToStr(unit_name.get(categoryInfo.unit)));
                holder.setText(R.id.tv_warranty_period,ComCheckhelper.isNullOrEmptyToStr(categoryInfo.specification));

                TextView tv_supplier_status=(TextView)holder.getView(R.id.tv_supplier_status);
                ImageView statusColor=(ImageView) holder.getView(R.id.iv_supplier_status);
                StatusColorHelper statusColorHelper=new StatusColorHelper(context,statusColor,tv_supplier_status);
                // Status 1 is 正常 in green, 0 is 未启用 in the middle colour, and every other value is
                // 已停用 in red.
                if(categoryInfo.status==1){
                    tv_supplier_status.setText("正常");
                    statusColorHelper.initColorGreen();
                }else if(categoryInfo.status==0){
                    tv_supplier_status.setText("未启用");
                    statusColorHelper.initColorMedio();
                }
                else {
                    tv_supplier_status.setText("已停用");
                    statusColorHelper.initColorRed();
                }

                holder.setText(R.id.tv_clock,ComCheckhelper.isNullOrEmptyToStr(categoryInfo.createTime));
                // Tapping a row opens AddProductActivity with parentType 3 and that row's
                // productId.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent=new Intent(context,AddProductActivity.class);
                        intent.putExtra("parentType",3);
                        intent.putExtra("productId",categoryInfo.productId);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mRvList.setAdapter(ProductListAdapter);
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

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        // An error message also ends a pull-to-refresh and a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            case 1:
                //货品列表
                servicePurchaseOrderSuccess(message.obj);
                // Both finish calls run for either gesture, so whichever indicator is active
                // stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();

                break;
            case 3:
                AlertHelper.getInstance(context).showToast("删除成功！");
                // The deleted row is removed from mDatas here, then the list is redrawn.
                if(pendingDelete!=null){
                    // List.remove(Object) removes the first element equal to the held row.
                    mDatas.remove(pendingDelete);
                    pendingDelete=null;
                }
                ProductListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Merges one page reply into mDatas; obj must be a ProductData.ProductResult or the cast
     * throws.
     */
    public void servicePurchaseOrderSuccess(Object obj ){
        ProductData.ProductResult  info= (ProductData.ProductResult)obj;
        // A null reply shows the empty state without touching mDatas or pageNo.
        if(info==null){
            if (loadOrderService != null){
                loadOrderService.showCallback(EmptyCallback.class);}
            return ;
        }
        if(pageNo == 1) {
            // An empty first page shows the empty state and keeps the previous rows and pageNo.
            if(info.list==null||info.list.size()==0){
                if (loadOrderService != null){
                    loadOrderService.showCallback(EmptyCallback.class);}
            }else{
                if(info.list!=null){
                    if (loadOrderService != null)loadOrderService.showSuccess();
                    // Page 1 replaces the rows, so preEndIndex is always 0 here and the whole list
                    // is redrawn.
                    mDatas.clear();
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    if (pageNo == 1) {
                        ProductListAdapter.notifyDataSetChanged();
                    } else {
                        ProductListAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                    // After page 1 succeeds, the next load-more asks for page 2.
                    pageNo++;
                }
            }
        }else {
            // Later pages append: with 10 rows held and 10 received, rows 10 to 19 are inserted
            // and pageNo moves on; an empty non-null list inserts nothing but still advances
            // pageNo.
            if(info.list!=null){
                if (loadOrderService != null)loadOrderService.showSuccess();
                int preEndIndex = mDatas.size();
                mDatas.addAll(info.list);
                if (pageNo == 1) {
                    ProductListAdapter.notifyDataSetChanged();
                } else {
                    ProductListAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                }
                pageNo++;
            }
        }

    }
    /**
     *  删除货品
     * */
    void deleteProduct(int Id){
        ProductData.DeleteInfo  info=new ProductData.DeleteInfo();
        info.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId=CommDateGlobal.getLoginResultInfo(context).id;
        info.productId=Id;
        mPresenter.DeleteProduct(context,Message.obtain(this),info);
    }

    /**
     * 获取货品列表
     * */
    void getProductList(){
        // Builds the search for pageNo with 10 rows per page and the current useType.
        ProductData.ProductCategoryParam  search=new ProductData.ProductCategoryParam();
        search.pageNo=pageNo;
        search.pageSize=10;
        search.usageType=useType;
        search.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId=CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getProductList(context,Message.obtain(this),search);
    }
    //滑动菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackground(R.color.red)
                    .setText("删除")
                    .setTextSize(12)
                    .setTextColor(getResources().getColor(R.color.white))
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。

        }
    };

    /* 设置侧滑菜单点击事件监听*/
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before the dialog opens, so the row slides back whatever the user
            // chooses.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
            // Position is taken when the menu is tapped and used later when the dialog is
            // confirmed.
            final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的position。

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                switch (menuPosition){
                    case 0:
                        dialog=new ColorDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContentText("你确定删除该货品信息吗？");
                        dialog.setColor("#65a031");
                        // The positive button, labelled 取消, only dismisses; the negative button,
                        // labelled 确定, runs the delete check.
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // Only products with status 0 (未启用) may be deleted. The row is
                                // removed from mDatas and the adapter notified only when the
                                // reply arrives with what 3.
                                if(mDatas.get(adapterPosition).status==0){
                                    pendingDelete=mDatas.get(adapterPosition);
                                    deleteProduct(mDatas.get(adapterPosition).productId);
                                    dialog.dismiss();
                                }else{
                                    AlertHelper.getInstance(context).showToast("该货品已启用，不可删除！");
                                    dialog.dismiss();
                                }


                            }
                        }).show();
                        break;
                    default:
                        break; }
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN,tag="PRODUCT_CHANGE_MENU")
    public void onReceive(android.os.Message message) {
        switch (message.what){
            //更新列表
            case 1005:
                pageNo=1;
                getProductList();
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Rebuilds testData from usage_type_json each time the popup is built.
     */
    private void StatusData() {
        // Index 0 is the "all" entry, so option i (i > 0) corresponds to commonData entry i - 1.
        // The loop is skipped when usage_type_json could not be parsed.
        testData = new ArrayList<>();
        testData.add("全部用途");
        if(usage_type_json!=null){
            for(OptionPickerData.CommonData it:usage_type_json.commonData){
                testData.add(it.name);
            }
        }
    }

    /**
     * Builds a new ListView and focusable popup holding the usage options; choosing one sets
     * useType and reloads page 1.
     */
    private void initSelectPopup() {
        mTypeLv = new ListView(context);
        StatusData();
        testDataAdapter = new ArrayAdapter<>(context, R.layout.storage_popup_text_item, testData);
        mTypeLv.setAdapter(testDataAdapter);
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    useType="";
                }else{

                    // Maps the chosen name back to its code by name equality; if names repeat, the
                    // last match wins.
                    for(OptionPickerData.CommonData it:usage_type_json.commonData){
                        if(it.name.equals(testData.get(position))){
                            useType=it.num;
                        }
                    }
                }
                // The chosen label replaces the filter button text.
                tv_application.setText(testData.get(position));
                pageNo=1;
                getProductList();
                typeSelectPopup.dismiss();
            }
        });
        // The popup is 350 px wide and as tall as its items; being focusable and
        // outside-touchable, a tap outside closes it.
        typeSelectPopup = new PopupWindow(mTypeLv, 350, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.common_border_gray_shape);
        typeSelectPopup.setBackgroundDrawable(drawable1);
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }


}
