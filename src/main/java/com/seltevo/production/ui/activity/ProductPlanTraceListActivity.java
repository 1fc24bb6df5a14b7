/*
 * Shows a paged, searchable list of production plans for the logged-in user's company and opens a
 * record screen when a row is tapped. initData sets up the search box, the LoadSir status wrapper
 * around the refresh layout and the RecyclerView adapter, then requests page 1. Search text
 * changes, pull-to-refresh, load-more, reload from the status view and a PRODUCT_PLAN_ADD event
 * all request again through getPlanList. The presenter replies through handleMessage with what ==
 * 1, which replaces or extends mDatas depending on pageNo. pageNo and keyWord are shared state
 * read when each request is built, so every caller sets them before calling getPlanList.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;

import butterknife.BindView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.entity.ProductData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registered with the router under this path; the named interceptor runs before the screen is
 * opened.
 */
@RouterAnno(
        hostAndPath = "production/producttrace/main",
        interceptorNames = "user.isLogin",
        desc = "计划溯源档案"
)
public class ProductPlanTraceListActivity extends BaseActivity<FarmPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    Context context;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    CommonAdapter ProductPlanAdapter;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    View view;
    /**
     * Backing list handed to the adapter, which reads it directly, so every change to it must be
     * followed by a notify call on ProductPlanAdapter.
     */
    private  List<ProductData.ProductPlanResult.ListBean>  mDatas = new ArrayList<>();

    @BindView(R.id.ll_info_layout)
    PercentLinearLayout mLlInfoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    /**
     * Search text sent as the title filter; stays null until the user first types, so the first
     * request carries a null title.
     */
    String keyWord;
    private LoadService loadOrderService;
    TextView mTvEmpty;
    /**
     * One-based page of the latest request; load-more raises it before requesting, and
     * handleMessage lowers it again when that page comes back empty.
     */
    int pageNo =1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_plantrce_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned first because the search helper, adapter, status wrapper and getPlanList all
        // use it.
        context = this;
        ComCheckhelper.SearchViewUI(mMainProductSearch,context);
        // The status wrapper is registered before the first request so handleMessage can switch it
        // to success or empty.
        initLoading();
        initAdpater();
        getPlanList();
    }

    @Override
    public void initListener() {
        //搜索事件
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes handleMessage clear the list and redraw it fully.
                pageNo = 1;
                getPlanList();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Requests the next page. If it comes back empty, handleMessage rolls pageNo back,
                // so a later load-more asks for the same number again; for example 3 becomes 4, an
                // empty reply returns it to 3.
                pageNo ++;
                getPlanList();
            }
        });

        //返回
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Builds the request from keyWord and pageNo with 10 rows per page, fixed status and planType
     * values of "1", and the user id and company number from the stored login info. The result
     * arrives later through the Message passed to the presenter and is handled in handleMessage.
     */
    private void getPlanList() {
        ProductData.ProductPlanListParam param = new ProductData.ProductPlanListParam();
        param.title = keyWord;
        param.pageNo = pageNo;
        param.pageSize = 10;
        param.status = "1";
        param.planType = "1";
        param.userId = CommDateGlobal.getLoginResultInfo(context).id;
        param.companyNo =CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getPlanList(context,Message.obtain(this),param);

    }

    void initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        // Binds each plan row: product name, title, scene text and the date range shown as "begin
        // ~ end".
        ProductPlanAdapter = new CommonAdapter<ProductData.ProductPlanResult.ListBean>(context, com.seltevo.production.R.layout.production_product_plantrace_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ProductData.ProductPlanResult.ListBean info, int position) {
                holder.setText(com.seltevo.production.R.id.tv_plan_title,info.productName);
                holder.setText(com.seltevo.production.R.id.tv_farm_name,info.title);
                holder.setText(com.seltevo.production.R.id.tv_scene_name,info.sceneName+"/"+info.sceneName);
                holder.setText(com.seltevo.production.R.id.tv_start_time,info.beginDate+" ~ "+info.endDate);
                TextView tv_state = (TextView)holder.getView(com.seltevo.production.R.id.tv_state);
                // The status label and the whole row open the same record route with the plan
                // serialized to JSON under "info"; only the row listener filters repeated taps
                // through NoDoubleClickListener.
                tv_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.with(context)
                                .hostAndPath("production/producttrace/main/record")
                                .putString("info",ComCheckhelper.getObjectToJson(info))
                                .navigate();
                    }
                });
                holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Router.with(context)
                                .hostAndPath("production/producttrace/main/record")
                                .putString("info",ComCheckhelper.getObjectToJson(info))
                                .navigate();
                    }
                });

            }
        };
        mMRvmyProductList.setAdapter(ProductPlanAdapter);
    }

    /**
     * Registers the refresh layout with LoadSir once, guarded by the null check. A reload from the
     * status view shows the loading view and repeats the request with the current pageNo and
     * keyWord. The empty view's text is replaced with HTML that highlights one word in colour.
     */
    void initLoading(){
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getPlanList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.production.R.id.tv_empty);
                    String s = "没有 <font color='#ff8a00'>数据</font> 信息!";
                    CharSequence charSequence ;
                    // The two-argument Html.fromHtml exists only from API 24 (N); older devices
                    // use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(s);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }


    @Override
    public void showLoading() {

    }

    /**
     * Closes the shared loading dialog and ends both the refresh and load-more animations,
     * whichever one started the request. The null check covers the view field being cleared by
     * unbind.
     */
    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Only what == 1 is handled. A non-empty reply shows the success view, replaces the list on
     * page 1 with a full redraw, and on later pages appends and notifies just the new range. For
     * example, with 10 rows held and page 2 returning 10, the rows at positions 10 to 19 are
     * inserted.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            case 1:
                ProductData.ProductPlanResult info = (ProductData.ProductPlanResult)message.obj;
                if(info !=null && info.list.size()>0 ){
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    if(pageNo==1) {
                        mDatas.clear();
                    }
                    // Read before addAll so it is the position of the first new row.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    if(pageNo==1) {
                        ProductPlanAdapter.notifyDataSetChanged();
                    }else{
                        ProductPlanAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                }else{
                    // An empty or missing reply on page 1 shows the empty view. On a later page it
                    // undoes the increment made by load-more and leaves the list as it is.
                    if(pageNo==1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    }else if(pageNo >1){
                        pageNo--;
                    }
                }
                break;
        }
    }
    //私有类SearchViewListener
    private class MySearchViewListener implements SearchView.OnQueryTextListener {
        //提交按钮的点击事件
        public boolean onQueryTextSubmit(String query) {
            // Submitting triggers no request of its own, because every text change already
            // searches.
            return true;
        }
        //内容发生改变时的事件
        public boolean onQueryTextChange(String newText) {
            // Clearing the box hides the soft keyboard. The list is still reloaded below, with the
            // empty text as the filter.
            if(newText == "" || newText == null ||newText.equals("")) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMainProductSearch.getWindowToken(), 0);
            }
            // Each change in the text restarts at page 1 and sends a new request filtered by the
            // current text.
            keyWord = newText;
            pageNo = 1;
            getPlanList();
            return true;
        }
    }

    /**
     * Event bus subscriber delivered on the main thread for the PRODUCT_PLAN_ADD tag; only what ==
     * 1005 reloads the list from page 1 with the current keyword.
     */
    @Subscriber(mode = ThreadMode.MAIN ,tag = "PRODUCT_PLAN_ADD")
    public void onReceive(android.os.Message message)
    {
        switch (message.what){
            case 1005:
                pageNo = 1;
                getPlanList();
                break;
        }
    }

}
