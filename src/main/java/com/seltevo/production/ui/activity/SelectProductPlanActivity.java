/*
 * Shows a searchable, paged list of plans fetched through FarmPresenter, with pull-to-refresh, and
 * returns the tapped plan to the calling activity as JSON in the "info" extra. initData sets up
 * the LoadSir status views and the adapter, then asks for page 1. Refresh, load-more, search text
 * changes and LoadSir reload all go through getPlanList, which builds the request from keyWord and
 * pageNo and records its Message in mLatestMsg. handleMessage accepts only the reply carrying that
 * Message, so a reply to an older keyword or page cannot overwrite the list. mDatas is both the
 * adapter's backing list and where each page's rows are stored.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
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
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectProductPlanActivity extends BaseActivity<FarmPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(com.seltevo.production.R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(com.seltevo.production.R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(com.seltevo.production.R.id.mRvuserList)
    RecyclerView mMRvuserList;
    @BindView(com.seltevo.production.R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    /**
     * Built in initAdpater over mDatas, and handleMessage notifies it after each change to mDatas.
     * It must exist before the first reply arrives, which initData ensures by creating it before
     * calling getPlanList.
     */
    CommonAdapter ProductPlanAdapter;

    /**
     * Page number sent with the next request, counted from 1. Load-more raises it before
     * requesting, refresh and keyword changes reset it to 1, and an empty later page steps it
     * back.
     */
    int pageNo = 1;

    /**
     * Message of the most recent request; replies carried by any other message are out of date.
     */
    private Message mLatestMsg;

    /**
     * Cleared and refilled in place rather than replaced, so the adapter keeps reading the same
     * list object.
     */
    private List<ProductData.ProductPlanResult.ListBean> mDatas = new ArrayList<>();
    /**
     * LoadSir wrapper around mRefreshLayout that switches between the list, the empty view and the
     * loading view; created once in initLoading.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;
    Context context;
    /**
     * Current search text, sent as the request title; it stays null until the search box text
     * first changes.
     */
    String keyWord;
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the pull-to-refresh and the load-more animation, since either one may have
        // started the request; the null check skips this while the field is unbound.
        AlertHelper.getInstance(context).hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Drops any reply whose Message is not the one from the latest getPlanList call;
                // e.g. typing "a" then "ab" quickly sends two requests, and only the reply for
                // "ab" updates the list.
                if (msg != mLatestMsg) {
                    break;
                }
                ProductData.ProductPlanResult info = (ProductData.ProductPlanResult) msg.obj;
                if (info != null && info.list.size() > 0) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // Position where the new rows start; e.g. 10 rows already shown plus a page of
                    // 10 gives notifyItemRangeInserted(10, 10).
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    if(pageNo==1) {
                        // A replacement needs a full redraw, because rows from the old list may be
                        // gone.
                        ProductPlanAdapter.notifyDataSetChanged();
                    }else{
                        ProductPlanAdapter.notifyItemRangeInserted(preEndIndex,info.list.size());
                    }
                }else
                {   if(pageNo==1) {
                    // An empty or missing first page shows the empty view instead of the list.
                    if (loadOrderService != null) {
                        loadOrderService.showCallback(EmptyCallback.class);
                    }
                }else
                    {
                        // An empty later page undoes the increment made by onLoadmore; e.g. after
                        // pages 1 and 2 an empty page 3 leaves pageNo at 2, so the next load-more
                        // asks for page 3 again.
                        if(pageNo>1)
                            pageNo--;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_selectuser_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        mLlBarMenu.setMidText("选择排程计划");

        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        // The status views and the adapter must exist before the first request, because the reply
        // handler uses both.
        initLoading();
        initAdpater();
        getPlanList();
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Leaving by the back arrow sets no result, so the caller receives no plan.
                finish();
            }
        });
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting from page 1 makes handleMessage replace the list rather than append.
                pageNo = 1;
                getPlanList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request; handleMessage lowers it again if that page comes back
                // empty.
                pageNo++;
                getPlanList();
            }
        });
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Searches as the user types. Submit is consumed without a further search, since each text
     * change has already started one.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String str) {
            return true;
        }

        @Override
        public boolean onQueryTextChange(String str) {
            // Clearing the search box also hides the keyboard; the list is still reloaded below
            // with the empty keyword.
            if (str == "" || str == null || str.equals("")) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMainProductSearch.getWindowToken(), 0);
            }
            keyWord=str;
            // a new keyword starts again from the first page
            pageNo = 1;
            getPlanList();
            return true;
        }
    }


    /**
     * Builds a request for up to 10 plans with status "1" whose title matches keyWord, on page
     * pageNo. It is tagged with the user id and company number from the stored login result.
     */
    private void getPlanList() {
        ProductData.ProductPlanListParam param=new ProductData.ProductPlanListParam();
        param.title=keyWord;
        param.status="1";
        param.pageNo=pageNo;
        param.pageSize=10;
        param.userId = CommDateGlobal.getLoginResultInfo(context).id;
        param.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        // Stored before the presenter is called, so even a reply delivered at once matches
        // mLatestMsg.
        mLatestMsg = Message.obtain(this);
        mPresenter.getPlanList(context, mLatestMsg, param);
    }

    void initAdpater()
    {
        // 创建布局管理
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理
        mMRvuserList.setItemAnimator(new DefaultItemAnimator());
        mMRvuserList.setLayoutManager(mLayoutManager);
        mMRvuserList.setNestedScrollingEnabled(false);
        // Each row shows the plan's title, farm, scene, start date and end date.
        ProductPlanAdapter=new CommonAdapter<ProductData.ProductPlanResult.ListBean>(this, com.seltevo.production.R.layout.production_product_plan_item,mDatas) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ProductData.ProductPlanResult.ListBean info, int position) {
                    holder.setText(com.seltevo.production.R.id.tv_plan_title,info.title);
                    holder.setText(com.seltevo.production.R.id.tv_farm_name,info.farmName);
                    holder.setText(com.seltevo.production.R.id.tv_scene_name,info.sceneName);
                    holder.setText(com.seltevo.production.R.id.tv_start_time,info.beginDate);
                    holder.setText(com.seltevo.production.R.id.tv_end_time,info.endDate);

                    // Tapping a row returns that plan as JSON under "info" with result code 15064
                    // and closes the screen; the caller has to check for that code.
                    holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            Intent intent=new Intent();
                            intent.putExtra("info",ComCheckhelper.getObjectToJson(info));
                            setResult(15064,intent);
                            finish();
                        }
                    });
            }
        };

        mMRvuserList.setAdapter(ProductPlanAdapter);

    }
    /**
     * Registers mRefreshLayout with LoadSir only once; the null check keeps a second call from
     * wrapping the layout again.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload shows the loading view and repeats the request with the current
                    // pageNo and keyWord.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getPlanList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when the empty view is set up. Html.fromHtml renders the font tag so
                    // the middle word appears in the given colour, using the flag form from API 24
                    // (N) on and the one-argument form below that.
                    mTvEmpty = view.findViewById(com.seltevo.production.R.id.tv_empty);
                    String notice = "没有 <font color='#ff8a00'>排程计划</font> 信息!";
                    CharSequence charSequence;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(notice, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(notice);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }
}
