/*
 * Lets the user pick one product from a paged server list, posts the choice on EventBus to
 * whichever screen is listening, then closes. initData reads the mode from the intent, builds a
 * unit-number-to-name map from stored JSON, registers the LoadSir states, sets up the adapter and
 * requests page 1. The presenter answers through handleMessage, which appends the page to mDatas
 * and advances pageNo. Pull-to-refresh sets pageNo back to 1, while load-more sends the current
 * pageNo. One shared product_check_box carries the chosen product and also decides which row is
 * shown checked.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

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
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.smoothcheckbox.SmoothCheckBox;
import com.seltevo.production.R;
import com.seltevo.production.presenter.ProductPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Other modules open this screen by the hostAndPath route string rather than by referencing the
 * class.
 */
@RouterAnno(
        desc = "选择产品",
        hostAndPath = "storage_goods/selectproduct/main"
)
public class SelectProductActivity extends BaseActivity<ProductPresenter> implements IView {

    @BindView(com.seltevo.aac.R.id.ll_top_content)
    LinearLayout ll_top_content;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.aac.R.id.mRvList)
    RecyclerView mRvList;

    /**
     * Set to this activity in initData and used for preference reads, toasts and login-info
     * lookups.
     */
    Context context;
    /**
     * Assigned only when the empty-state view is built by the Transport below.
     */
    TextView mTvEmpty;
    /**
     * Wraps ll_top_content and switches it between the loading view, the empty view and the real
     * list.
     */
    private LoadService loadOrderService;
    CommonAdapter ProductListAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    int type = 0;  //1 产品列表    2 产品与供应商关联选择   3 产品追溯单挑选产品
    /**
     * Read only in mode 3 and copied into the posted object's otherId.
     */
    int traceType = 0;
    /**
     * Next page to request; it starts at 1 and is increased only after a page with a non-null list
     * is handled.
     */
    int pageNo = 1;
    /**
     * The adapter is built on this same list, so changing it and then calling a notify method
     * updates the screen.
     */
    public List<ProductData.ProductResult.ProductList> mDatas = new ArrayList<>();
    /**
     * Unit number to display name, filled once in initData; it stays empty if no unit JSON is
     * stored.
     */
    public HashMap<String, String> unit_name = new HashMap<>();
    OptionPickerData unit_json = new OptionPickerData();
    /**
     * Single result object reused for every click; its id, when preset from the intent, picks the
     * row that renders checked.
     */
    ProductData.Product_Check_Box product_check_box = new ProductData.Product_Check_Box();

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout comes from the storage module and is shared, which is why initData hides the
        // search frame.
        return com.seltevo.storage.R.layout.storage_product_sale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.search_edit_frame).setVisibility(View.GONE); // the shared layout's other bar is another screen's

        context = this;
        // getExtras() returns null when the intent has no extras, so callers must always pass a
        // bundle holding an int "type".
        this.type = this.getIntent().getExtras().getInt("type");

        if (this.type == 2) {
            ll_barMenu.setMidText("货品管理");
            // Presetting the id makes the row whose productId equals it render checked in convert.
            product_check_box.id =   this.getIntent().getExtras().getInt("typeId");

        } else if (this.type == 3) {
            ll_barMenu.setMidText("货品管理");
            product_check_box.id =   this.getIntent().getExtras().getInt("typeId");
            // plantId is not used here; it passes through to the receiver inside the posted
            // object.
            product_check_box.interId =   this.getIntent().getExtras().getInt("plantId");
            traceType =    this.getIntent().getExtras().getInt("traceType");
        }else if (this.type == 4) {
            // Mode 4 presets no id, so no row starts checked.
            ll_barMenu.setMidText("货品管理");
        }

        // There is no confirm button: picking happens by tapping a row or its checkbox.
        ll_barMenu.getRightText().setVisibility(View.GONE);

        // Example: a stored entry with num "3" and name "box" puts "3"→"box" in the map, which the
        // price label later looks up by the row's unit.
        unit_json =  ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT), OptionPickerData.class);
        if(unit_json!=null) {
            for(OptionPickerData.CommonData item :unit_json.commonData) {
                unit_name.put(item.num,item.name);
            }
        }
        // The adapter must exist before getProductList, because the response handler calls notify
        // methods on it without a null check.
        initNotDatea();
        ListAdpater();
        getProductList();
    }

    /**
     * On the first call this registers LoadSir. On later calls it first shows success. Either way
     * it ends on the empty view, which stays until a page with rows arrives and
     * servicePurchaseOrderSuccess calls showSuccess.
     */
    void initNotDatea() {
        if (loadOrderService == null) {
            // Tapping the empty view reloads: it shows loading, restarts at page 1 and requests
            // again.
            loadOrderService = LoadSir.getDefault().register(ll_top_content, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getProductList();
                }
            })
                    .setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            // The Transport receives the empty view itself, so the text is set on
                            // that view's own TextView.
                            mTvEmpty = view.findViewById(com.seltevo.storage.R.id.tv_empty);
                            mTvEmpty.setText("暂时没有数据！");
                        }
                    });

        } else {
            loadOrderService.showSuccess();
        }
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
                // Resetting to 1 makes the response clear mDatas instead of appending.
                pageNo = 1;
                getProductList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo already points past the last page loaded, so no increment is needed here.
                getProductList();
            }
        });

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds a vertical list with a divider of height 10 in the app line colour, and binds it to
     * mDatas.
     */
    void ListAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,10, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        ProductListAdapter = new CommonAdapter<ProductData.ProductResult.ProductList>(this, com.seltevo.storage.R.layout.storage_supplier_product_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductData.ProductResult.ProductList categoryInfo, final int position) {
                LinearLayout ll_tv_name = holder.getView(com.seltevo.storage.R.id.ll_tv_name);
                ll_tv_name.setVisibility(View.GONE);
                SmoothCheckBox scb_checkbox = holder.getView(com.seltevo.storage.R.id.scb_checkbox);

                // Mode 1 only lists products, so there is nothing to pick.
                if (type == 1) {  //产品列表
                    scb_checkbox.setVisibility(View.GONE);
                } else { //其它
                    scb_checkbox.setVisibility(View.VISIBLE);
                }

                holder.setText(com.seltevo.storage.R.id.tv_warranty_period, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.usageTypeName));

                LinearLayout ll_tv_supplier_name = holder.getView(com.seltevo.storage.R.id.ll_tv_supplier_name);
                ll_tv_supplier_name.setVisibility(View.GONE);
                holder.setText(com.seltevo.storage.R.id.tv_company_name, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.productName));
                holder.setText(com.seltevo.storage.R.id.tv_type_name, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.typeName));
                TextView tv_supplier_status = holder.getView(com.seltevo.storage.R.id.tv_supplier_status);

                // Price label is cost_price, the currency suffix, then the unit name. Example:
                // cost_price "12.5" and unit "3" mapped to "box" give "12.5元/box".
                holder.setText(com.seltevo.storage.R.id.tv_price_unit,ComCheckhelper.isNullOrEmptyToStr(categoryInfo.cost_price)+"元/"+ComCheckhelper.isNullOrEmptyToStr(unit_name.get(categoryInfo.unit)));

                // Status 1 shows a green marker; 0 and any other value show red, each with its own
                // label.
                if (categoryInfo.status == 1) {
                    tv_supplier_status.setText("正常");
                    holder.setImageResource(com.seltevo.storage.R.id.iv_supplier_status, com.seltevo.storage.R.drawable.green);
                } else if (categoryInfo.status == 0) {
                    tv_supplier_status.setText("未启用");
                    holder.setImageResource(com.seltevo.storage.R.id.iv_supplier_status, com.seltevo.storage.R.drawable.red);
                } else {
                    tv_supplier_status.setText("已停用");
                    holder.setImageResource(com.seltevo.storage.R.id.iv_supplier_status, com.seltevo.storage.R.drawable.red);
                }
                holder.setText(com.seltevo.storage.R.id.tv_clock, ComCheckhelper.isNullOrEmptyToStr(categoryInfo.createTime));

                // While the id is null, no row is checked.
                if(product_check_box.id != null && product_check_box.id.equals(categoryInfo.productId)) {
                    scb_checkbox.setChecked(true);
                } else {
                    scb_checkbox.setChecked(false);
                }

                scb_checkbox.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Copies the tapped row into the shared object. It then posts it with a
                        // mode-specific what code and tag, 2001, 3001 or 4001. Mode 1 posts
                        // nothing but still closes.
                        product_check_box.id =   categoryInfo.productId;
                        product_check_box.name=  categoryInfo.productName;
                        product_check_box.other=  categoryInfo.unit;
                        Message messages = new Message();
                        if(SelectProductActivity.this.type == 2) {
                            messages.what = 2001;
                            messages.obj =product_check_box;
                            EventBus.getDefault().post(messages, "PRODUCT_ADD_PRODUCT_SUPPLIER");
                        }else if(SelectProductActivity.this.type == 3) {
                            messages.what = 3001;
                            // Only mode 3 adds traceType, so receivers of the other tags see
                            // whatever otherId already held.
                            product_check_box.otherId =  traceType;
                            messages.obj =product_check_box;
                            EventBus.getDefault().post(messages, "TRACE_PRODUCT_CHANGE_MENU");
                        }else if(SelectProductActivity.this.type == 4) {
                            messages.what = 4001;
                            messages.obj =product_check_box;
                            EventBus.getDefault().post(messages, "TRACE_RECORD_MENU");
                        }

                        // Closing right after the post returns the user to the screen that
                        // receives the event.
                        SelectProductActivity.this.finish();
                    }
                });

                // A tap anywhere on the row does the same work as the checkbox.
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        product_check_box.id =   categoryInfo.productId;
                        product_check_box.name=  categoryInfo.productName;
                        product_check_box.other=  categoryInfo.unit;
                        Message messages = new Message();
                        if(SelectProductActivity.this.type == 2) {
                            messages.what = 2001;
                            messages.obj =product_check_box;
                            EventBus.getDefault().post(messages, "PRODUCT_ADD_PRODUCT_SUPPLIER");
                        }else if(SelectProductActivity.this.type == 3) {
                            messages.what = 3001;
                            product_check_box.otherId =  traceType;
                            messages.obj =product_check_box;
                            EventBus.getDefault().post(messages, "TRACE_PRODUCT_CHANGE_MENU");
                        }else if(SelectProductActivity.this.type == 4) {
                            messages.what = 4001;
                            messages.obj =product_check_box;
                            EventBus.getDefault().post(messages, "TRACE_RECORD_MENU");
                        }

                        SelectProductActivity.this.finish();
                    }
                });

            }
        };
        mRvList.setAdapter(ProductListAdapter);
    }

    @Override
    public ProductPresenter obtainPresenter() {
        // The presenter gets its dependencies from the app component reached through this context.
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * Left empty: progress is shown by LoadSir and the refresh layout instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        // Stops both the pull-to-refresh and the load-more indicators.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        // what 1 is the product-list reply; other codes are ignored. Both indicators are stopped
        // because the request may have come from either a pull or a load-more.
        switch (message.what) {
            case 1:
                servicePurchaseOrderSuccess(message.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

    /**
     * A null reply, or an empty first page, shows the empty view. Any other reply with a non-null
     * list shows the content, clears on page 1, appends, filters, notifies and advances pageNo.
     * Example: page 1 with 100 rows leaves 100 items and pageNo 2; a following page of 40 rows
     * inserts at 100 and leaves pageNo 3.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        ProductData.ProductResult info = (ProductData.ProductResult) obj;
        if (info == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            if (pageNo == 1 && (info.list == null || info.list.size() == 0)) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else {
                if (info != null && info.list != null) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }

                    if (pageNo == 1) {
                        mDatas.clear();
                    }

                    // Records where the new rows start, for the ranged notify below.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);

                    // Only enabled products can be picked
                    if (type != 1) {
                        Iterator<ProductData.ProductResult.ProductList> iterator = mDatas.iterator();
                        while (iterator.hasNext()) {
                            ProductData.ProductResult.ProductList item = iterator.next();
                            if (item.status != 1) {
                                iterator.remove();
                            }
                        }
                    }

                    // Page 1 replaced the whole list, so a full refresh is needed; later pages
                    // report only the appended range.
                    if (pageNo == 1) {
                        ProductListAdapter.notifyDataSetChanged();
                    } else {
                        ProductListAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                    pageNo++;
                }
            }
        }
    }

    /**
     * Requests pageNo with page size 100 and status "1", plus usageType "4" in mode 4, scoped to
     * the logged-in user's company. The reply arrives later in handleMessage through the Message
     * bound to this view.
     */
    void getProductList() {
        ProductData.ProductCategoryParam search = new ProductData.ProductCategoryParam();
        search.pageNo =  pageNo;//分页参数，当前页 从第1页
        search.pageSize = 100;//分页参数，当前页大小
        if(type == 4) {
            search.usageType = "4";
        }
        search.status = "1";
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getProductList(context, com.seltevo.networklib.mvp.Message.obtain(this), search);
    }

}
