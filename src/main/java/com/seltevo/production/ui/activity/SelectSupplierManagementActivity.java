/*
 * Shows a paged list of suppliers for the logged-in user's company and lets the user pick one.
 * Picking posts a ProductData.Product_Check_Box on EventBus under the
 * "PRODUCT_ADD_PRODUCT_SUPPLIER" tag, and the screen closes. initData reads the "type" and
 * "typeId" extras, registers the LoadSir state wrapper and the adapter, then asks
 * SupplierPresenter for the first page. The reply returns through handleMessage with what 1, and
 * servicePurchaseOrderSuccess merges it into mDatas, which the adapter reads directly. pageNo is
 * the shared paging state: pull-to-refresh resets it to 1, and each page accepted into the list
 * advances it.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltevo.networklib.utils.NoDoubleClickListener;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.seltevo.component.storage_goods.entity.SupplierData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.smoothcheckbox.SmoothCheckBox;
import com.seltevo.production.R;
import com.seltevo.production.presenter.SupplierPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectSupplierManagementActivity extends BaseActivity<SupplierPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.aac.R.id.ll_top_main)
    LinearLayout ll_top_main;
    /**
     * Holds this activity. It is set in initData before the adapter and the requests that use it
     * are created.
     */
    Context context;
    CommonAdapter ProductListAdapter;
    @BindView(com.seltevo.aac.R.id.mRvList)
    SwipeMenuRecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    TextView mTvEmpty;
    private LoadService loadOrderService;
    /**
     * Comes from the "type" extra. Any value other than 1 makes getSupplierList restrict the
     * request to status 1.
     */
    int type=0;
    /**
     * Page number of the next request; 1 means the reply replaces the list. After the first page
     * loads it is 2, so load-more asks for page 2 and appends.
     */
    int pageNo = 1;
    /**
     * Backing list handed to the adapter. It changes only in servicePurchaseOrderSuccess, which
     * notifies the adapter after each change.
     */
    public List<SupplierData.SupplierListInfo> mDatas=new ArrayList<>();
    /**
     * Single selection holder. Its id is seeded from the "typeId" extra so the matching row starts
     * checked. On a pick, the same object is overwritten and posted.
     */
    ProductData.Product_Check_Box product_check_box=new ProductData.Product_Check_Box();
    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_trace_supplier_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.search_edit_frame).setVisibility(View.GONE); // the shared layout's other bar is another screen's
        context=this;
        // Needs an extras Bundle, since getExtras() returns null without one. getInt yields 0 for
        // an absent key.
        type=getIntent().getExtras().getInt("type");
        ll_barMenu.setMidText("供应商管理");

        // With no "typeId" extra this is 0, so only a supplier whose companyId is 0 would start
        // checked.
        product_check_box.id=getIntent().getExtras().getInt("typeId");
        ll_barMenu.getRightText().setVisibility(View.GONE);
        // The state wrapper is registered before any request, so the reply's
        // showSuccess/showCallback calls have a target. The adapter exists before rows can arrive.
        initNotDatea();
        ListAdpater();
        getSupplierList();
    }
    /**
     * On first call, wraps refreshLayout in LoadSir. A tap on the state view shows the loading
     * state and re-requests the current page, and the empty view gets its text. The empty state is
     * then shown until servicePurchaseOrderSuccess switches to content.
     */
    void  initNotDatea(){
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getSupplierList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs against the empty-state view, so the text is set on that layout's own
                    // tv_empty.
                    mTvEmpty = view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    mTvEmpty.setText("没有供应商信息！");
                }
            });

        } else {
            // Reached only if the wrapper already exists; the empty state is still shown right
            // after.
            loadOrderService.showSuccess();
        }
        if(loadOrderService!=null) {
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }
    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply clear and replace the list rather than append.
                pageNo = 1;
                getSupplierList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is not touched here; servicePurchaseOrderSuccess already advanced it to
                // the next page.
                getSupplierList();
            }
        });
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Sets up a vertical list with a 30-sized divider in the app line colour, then binds the
     * adapter over mDatas.
     */
    void  ListAdpater(){

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL,30, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        // convert binds one supplier row. Its listeners capture that row's supplier, so a tap acts
        // on the row it was bound for.
        ProductListAdapter = new CommonAdapter<SupplierData.SupplierListInfo>(this, com.seltevo.storage.R.layout.storage_layout_supplier_manager_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final SupplierData.SupplierListInfo supplierListResult, final int position) {
                ImageView iv_header = holder.getView(com.seltevo.storage.R.id.iv_header);
                final SmoothCheckBox scb_checkbox = holder.getView(com.seltevo.storage.R.id.scb_checkbox);
                scb_checkbox.setVisibility(View.VISIBLE);
                holder.setText(com.seltevo.storage.R.id.tv_company_name, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.name));
                holder.setText(com.seltevo.storage.R.id.tv_link_name, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.linkName));
                holder.setText(com.seltevo.storage.R.id.tv_mobil_tel, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.tel));
                holder.setText(com.seltevo.storage.R.id.tv_address, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.address));
                holder.setText(com.seltevo.storage.R.id.tv_clock, ComCheckhelper.isNullOrEmptyToStr(supplierListResult.createTime));
                TextView tv_supplier_status = holder.getView(com.seltevo.storage.R.id.tv_supplier_status);
                // Status 1 gets a green dot with the normal text, 0 a red dot with the not-enabled
                // text, and any other value a red dot with the stopped text.
                if (supplierListResult.status.intValue() == 1) {
                    tv_supplier_status.setText("正常");
                    holder.setImageResource(com.seltevo.storage.R.id.iv_supplier_status, com.seltevo.storage.R.drawable.green);
                } else if (supplierListResult.status.intValue() == 0) {
                    tv_supplier_status.setText("未启用");
                    holder.setImageResource(com.seltevo.storage.R.id.iv_supplier_status, com.seltevo.storage.R.drawable.red);
                } else {
                    tv_supplier_status.setText("已停用");
                    holder.setImageResource(com.seltevo.storage.R.id.iv_supplier_status, com.seltevo.storage.R.drawable.red);
                }
                // If the logo fails to load, sys_default is shown instead.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(com.seltevo.storage.R.drawable.sys_default);
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(supplierListResult.logo).into(iv_header);
                // A row tap stores the supplier's companyId and name in the shared
                // product_check_box. It posts that object with what 2002 under the supplier tag,
                // then closes the screen.
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        product_check_box.id = supplierListResult.companyId;
                        product_check_box.name = supplierListResult.name;
                        Message messages = new Message();
                        messages.what = 2002;
                        messages.obj = product_check_box;
                        EventBus.getDefault().post(messages, "PRODUCT_ADD_PRODUCT_SUPPLIER");
                        SelectSupplierManagementActivity.this.finish();
                    }
                });
                // Checks only the row whose companyId equals the selected id; a null id leaves
                // every row unchecked. For example, typeId 7 checks the row with companyId 7. Both
                // branches set the state because row views are reused.
                if (product_check_box.id!=null&&supplierListResult.companyId == product_check_box.id.intValue()) {
                    scb_checkbox.setChecked(true);
                } else {
                    scb_checkbox.setChecked(false);
                }
                // A tap on the checkbox performs the same selection and close as a row tap.
                scb_checkbox.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        product_check_box.id = supplierListResult.companyId;
                        product_check_box.name = supplierListResult.name;
                        Message messages = new Message();
                        messages.what = 2002;
                        messages.obj = product_check_box;
                        EventBus.getDefault().post(messages, "PRODUCT_ADD_PRODUCT_SUPPLIER");
                        SelectSupplierManagementActivity.this.finish();
                    }
                });
            }
        };
        mRvList.setAdapter(ProductListAdapter);
    }
    @Override
    public SupplierPresenter obtainPresenter() {
        // Built from the app component obtained through this context.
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

        // Also stops the refresh and load-more spinners, so a request that ends with a message does
        // not leave them running.
        AlertHelper.getInstance(context).showCenterToast(message);
        // Stopping both spinners here means a request that ends with a message does not leave them
        // running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        switch (message.what) {
            // what 1 carries the supplier list. Both spinners stop after the rows are merged.
            case 1:
                servicePurchaseOrderSuccess(message.obj);//供应商列表
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }
    /**
     * A null result or an empty first page shows the empty state. Otherwise the rows are shown,
     * replacing them on page 1 and appending after it, and pageNo is advanced. Example: page 1
     * returns 100 rows, so the list is cleared and filled with 100, a full refresh runs, and
     * pageNo becomes 2. Page 2 then returns 40 rows, so preEndIndex is 100, items 100 to 139 are
     * inserted, and pageNo becomes 3.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        // The presenter must put a List in obj; anything else fails this cast.
        List<SupplierData.SupplierListInfo> info = (List<SupplierData.SupplierListInfo>) obj;
        if (info == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (((pageNo == 1)) && (info == null || info.size() == 0)) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (info != null) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // The old size is taken before addAll, so the insert notification covers exactly the
            // new rows.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);
            if (pageNo == 1) {
                ProductListAdapter.notifyDataSetChanged();
            } else {
                ProductListAdapter.notifyItemRangeInserted(preEndIndex, info.size());
            }
            pageNo++;
        }
    }
    /**
     * Builds the request from the current pageNo with 100 rows per page, plus the company number
     * and user id from the stored login info. Message.obtain(this) routes the reply back to
     * handleMessage.
     */
    void  getSupplierList(){
        SupplierData.SupplierList search=new SupplierData.SupplierList();
        search.pageNo = pageNo;
        search.pageSize = 100;
        // Only when type is 1 are suppliers of every status requested; otherwise only status 1,
        // the value convert shows as normal.
        if (type!=1){
            search.status=1;
        }
        search.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId= CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getSupplierList(context, com.seltevo.networklib.mvp.Message.obtain(this),search);
    }
}
