/*
 * Shows a tree of product categories fetched through the presenter and lets the user pick one; the
 * pick is posted on the event bus under a tag and the screen closes. initData reads the current
 * type id from the intent into the shared product_check_box, registers the loading/empty wrapper,
 * builds the top-level adapter over mDatas and requests the list; onResume and pull-to-refresh
 * request it again. The presenter answers through handleMessage, which refills mDatas and
 * refreshes the adapter. Each row holds its own nested RecyclerView for its children, built
 * recursively, and a row's checkbox is checked when its typeId equals product_check_box.id.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltevo.networklib.utils.NoDoubleClickListener;

import butterknife.BindView;

import com.joanzapata.iconify.IconDrawable;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.icon.EcIcons;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.smoothcheckbox.SmoothCheckBox;
import com.seltevo.production.R;
import com.seltevo.production.presenter.ProductPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Acts as the IView for ProductPresenter, so request results come back through handleMessage and
 * presenter notices through showMessage.
 */
public class AddProductCategoryActivity extends BaseActivity<ProductPresenter> implements IView {
    @BindView(com.seltevo.aac.R.id.ll_house_top)
    RecyclerView mRvHouseList;

    TextView mTvEmpty;
    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.btn_search)
    SmartRefreshLayout refreshLayout;


    /**
     * Wraps refreshLayout so it can switch between the list, a loading view and an empty view;
     * created once in initShowLading.
     */
    private LoadService loadOrderService;
    private Map<String, String> PermissionMap = new HashMap<>();
    /**
     * Backing list of the top-level adapter; the adapter keeps this same reference, so it is
     * cleared and refilled in place, never reassigned.
     */
    private List<ProductData.CatgoryInfo> mDatas = new ArrayList();
    Context context;
    CommonAdapter mHouseControlAdapter;
    /**
     * Overwritten each time a nested row with children binds, so it only refers to the most
     * recently built child adapter.
     */
    CommonAdapter mChildTypeAdapter;
    /**
     * Single shared selection; every checkbox tap writes into this one instance, and that same
     * instance is the payload of the posted event.
     */
    ProductData.Product_Check_Box  product_check_box = new ProductData.Product_Check_Box();

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_activity_product_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu.getRightText().setVisibility(View.GONE);
        // Seeds the selection with the incoming typeId so the current category shows as checked
        // when rows bind.
        product_check_box.id = getIntent().getExtras().getInt("typeId");
        initShowLading();
        // Must run before the request, because serviceProductSuccess calls notifyDataSetChanged on
        // mHouseControlAdapter and would fail if it were still null.
        initAdpater();
        getProductCategoryList();
    }


    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHouseList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 5, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        mRvHouseList.setItemAnimator(new DefaultItemAnimator());
        mRvHouseList.setLayoutManager(mLayoutManager);
        mRvHouseList.setNestedScrollingEnabled(false);

        mHouseControlAdapter = new CommonAdapter<ProductData.CatgoryInfo>(this, com.seltevo.storage.R.layout.storage_fragment_add_product_type, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductData.CatgoryInfo catgoryInfo, final int position) {
                final RelativeLayout childRl = holder.getView(com.seltevo.storage.R.id.ll_child);
                // Visibility is reset on every bind and the expanded state is not stored anywhere,
                // so a recycled row always comes back expanded.
                childRl.setVisibility(View.VISIBLE);
                RecyclerView childRv = holder.getView(com.seltevo.storage.R.id.mChildRv);
                final ImageView iv_select = holder.getView(com.seltevo.storage.R.id.iv_select);
                SmoothCheckBox check_box =  holder.getView(com.seltevo.storage.R.id.check_box);
                // The checked state is set in both branches because holders are reused and would
                // otherwise keep the previous row's state.
                if(catgoryInfo.typeId == product_check_box.id) {
                    check_box.setChecked(true);
                }else{
                    check_box.setChecked(false);
                }

                // A tap selects at once: it copies the id and name into the shared object, posts
                // it with what 1006 and closes the screen, with no separate confirm step.
                check_box.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        product_check_box.id = catgoryInfo.typeId;
                        product_check_box.name = catgoryInfo.typeName;
                        Message messages = new Message();
                        messages.what = 1006;
                        messages.obj = product_check_box;
                        EventBus.getDefault().post(messages, "PRODUCT_ADD_CATEGORY_TYPE");
                        finish();
                    }
                });

                // The right-pointing icon is paired with the expanded state, matching the
                // visibility set above.
                final IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right).colorRes(com.seltevo.storage.R.color.app_menu_text_color).actionBarSize();
                iv_select.setImageDrawable(iconDrawable);
                // Rows without children clear the nested adapter so a reused holder does not keep
                // showing another row's children.
                if (catgoryInfo.childList != null && catgoryInfo.childList.size() > 0) {
                    initChildTypeAdpater(childRv, catgoryInfo.childList);
                } else {
                    childRv.setAdapter(null);
                }
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(catgoryInfo.typeName));
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expands only when the row is hidden and has children; every other case
                        // collapses and shows the down icon, so tapping a leaf row always lands in
                        // the else branch.
                        if (childRl.getVisibility() == View.GONE && catgoryInfo.childList != null && catgoryInfo.childList.size() > 0) {
                            childRl.setVisibility(View.VISIBLE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right).colorRes(com.seltevo.storage.R.color.app_menu_text_color).actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        } else {
                            childRl.setVisibility(View.GONE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_down).colorRes(com.seltevo.storage.R.color.app_menu_text_color).actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        }
                    }
                });
            }
        };
        mRvHouseList.setAdapter(mHouseControlAdapter);
    }

    /**
     * Builds the adapter for one child list; its convert calls this method again for any child
     * that has children, so each level of the tree gets its own nested RecyclerView and depth is
     * limited only by the data.
     */
    void initChildTypeAdpater(RecyclerView childRv, List<ProductData.CatgoryInfo> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        childRv.setItemAnimator(new DefaultItemAnimator());
        childRv.setLayoutManager(mLayoutManager);
        childRv.setNestedScrollingEnabled(false);
        mChildTypeAdapter = new CommonAdapter<ProductData.CatgoryInfo>(this, com.seltevo.storage.R.layout.storage_fragment_add_product_type, list) {
            @Override
            protected void convert(ViewHolder holder, ProductData.CatgoryInfo catgoryInfo, int position) {
                final RelativeLayout childRl = holder.getView(com.seltevo.storage.R.id.ll_child);
                childRl.setVisibility(View.VISIBLE);
                RecyclerView childRv = holder.getView(com.seltevo.storage.R.id.mChildRv);
                final ImageView iv_select = holder.getView(com.seltevo.storage.R.id.iv_select);
                final IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right).colorRes(com.seltevo.storage.R.color.app_menu_text_color).actionBarSize();
                iv_select.setImageDrawable(iconDrawable);
                SmoothCheckBox check_box =  holder.getView(com.seltevo.storage.R.id.check_box);
                if(catgoryInfo.typeId == product_check_box.id) {
                    check_box.setChecked(true);
                }else{
                    check_box.setChecked(false);
                }
                check_box.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        product_check_box.id = catgoryInfo.typeId;
                        product_check_box.name = catgoryInfo.typeName;
                        Message messages = new Message();
                        messages.what = 1006;
                        messages.obj = product_check_box;
                        EventBus.getDefault().post(messages, "PRODUCT_ADD_CATEGORY_TYPE");
                        finish();
                    }
                });
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(catgoryInfo.typeName));
                // indent nested categories by their depth
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_select.getLayoutParams();
                // Indents the arrow by 35 pixels per depth level, e.g. depth 2 gives a left margin
                // of 70; the cast needs the arrow's parent to be a LinearLayout.
                linearParams.leftMargin = catgoryInfo.depth * 35;
                iv_select.setLayoutParams(linearParams);
                if (catgoryInfo.childList != null && catgoryInfo.childList.size() > 0) {
                    initChildTypeAdpater(childRv, catgoryInfo.childList);
                } else {
                    childRv.setAdapter(null);
                }
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childRl.getVisibility() == View.GONE && catgoryInfo.childList != null && catgoryInfo.childList.size() > 0) {
                            childRl.setVisibility(View.VISIBLE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right).colorRes(com.seltevo.storage.R.color.app_menu_text_color).actionBarSize();
                            ;
                            iv_select.setImageDrawable(iconDrawable);
                        } else {
                            childRl.setVisibility(View.GONE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_down).colorRes(com.seltevo.storage.R.color.app_menu_text_color).actionBarSize();
                            ;
                            iv_select.setImageDrawable(iconDrawable);
                        }
                    }
                });
            }
        };
        childRv.setAdapter(mChildTypeAdapter);
    }

    @Override
    public void initListener() {

        // Pull-to-refresh simply repeats the request; the spinner is stopped in handleMessage or
        // showMessage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getProductCategoryList();
            }
        });
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the same event as a checkbox tap, but only once a selection exists;
                // otherwise a toast asks the user to choose a type.
                if(product_check_box.id == null||"".equals(product_check_box.id)) {
                    AlertHelper.getInstance(context).showToast("请选择货品类型");
                }else{
                    Message messages = new Message();
                    messages.what = 1006;
                    messages.obj = product_check_box;
                    EventBus.getDefault().post(messages, "PRODUCT_ADD_CATEGORY_TYPE");
                    finish();
                }

            }
        });
    }

    /**
     * Asks for the first page of up to 100 categories with status "1" for the logged-in user and
     * company; Message.obtain(this) routes the reply back to handleMessage with what 1.
     */
    void getProductCategoryList() {
        ProductData.ProductCategoryParam search = new ProductData.ProductCategoryParam();
        search.pageNo = 1;
        search.pageSize = 100;
        search.status = "1";
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getProductCategoryList(context, com.seltevo.networklib.mvp.Message.obtain(this), search);
    }

    @Override
    public ProductPresenter obtainPresenter() {
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    void initShowLading() {
        if (loadOrderService == null) {
            // Reload first shows the loading view and then repeats the request; the Transport on
            // EmptyCallback fills in the empty-state label whenever that view is shown.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductCategoryList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    mTvEmpty.setText("没有分类信息！");
                }
            });
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Also ends the pull-to-refresh so the spinner does not stay up when the presenter reports
        // a message instead of data.
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getProductCategoryList();
    }

    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        // Only what 1 is handled; any other code is ignored.
        switch (message.what) {
            // category list loaded
            case 1:
                serviceProductSuccess(message.obj);
                refreshLayout.finishRefresh();
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        // The cast throws if the presenter delivers a different type for what 1.
        ProductData.ProductCategoryResult result = (ProductData.ProductCategoryResult) obj;
        // A non-empty result replaces mDatas and shows the list; a null or empty result shows the
        // empty view but leaves mDatas untouched, so earlier rows are still held by the adapter.
        if (result != null && result.list != null && result.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            mDatas.clear();
            mDatas.addAll(result.list);
        } else {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }
        mHouseControlAdapter.notifyDataSetChanged();
    }


    /**
     * Removes in place every entry whose status is not 1 and recurses into the children of kept
     * entries; e.g. [A(1, children B(0), C(1)), D(2)] becomes [A(1, children C)].
     */
    public void MoveStatus(List<ProductData.CatgoryInfo> data) {
        Iterator<ProductData.CatgoryInfo> iterator = data.iterator();
        while (iterator.hasNext()) {
            ProductData.CatgoryInfo integer = iterator.next();
            if (integer.status != 1) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would raise during the loop.
                iterator.remove();
                continue;
            } else {
                if (integer.childList != null && integer.childList.size() > 0)
                    MoveStatus(integer.childList);
            }
        }
    }
}
