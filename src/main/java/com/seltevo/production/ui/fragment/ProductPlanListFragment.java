/*
 * Shows a searchable, paged list of production plans; tapping a row routes to
 * "production/product/add" with that row as JSON. initData sets up the search box, the status
 * layer and the adapter, then fetches page 1 through getPlanList. The result comes back into
 * handleMessage and either replaces or extends mDatas, depending on pageNo. Refresh, search text
 * changes and a PRODUCT_PLAN_ADD event with what 1005 reset pageNo to 1, load-more advances it,
 * and an empty later page rolls it back.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;
import com.seltevo.production.entity.ProductData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ProductPlanListFragment extends BaseFragment<FarmPresenter> implements IView {


    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_info_layout)
    PercentLinearLayout mLlInfoLayout;


    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;

    /**
     * These two ids come from the com.seltevo.aac R class, not this module's R.
     */
    @BindView(com.seltevo.aac.R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    @BindView(com.seltevo.aac.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Context context;


    /**
     * Built in initAdpater over mDatas and notified from handleMessage after each page.
     */
    CommonAdapter ProductPlanAdapter;
    private LoadService loadOrderService;

    View view;
    /**
     * One-based page number of the request in flight; handleMessage reads it to choose between
     * replacing and appending rows.
     */
    int pageNo = 1;
    /**
     * Sent as the request title; it is null until the first search text change.
     */
    String keyWord;



    /**
     * Assigned only when the empty layout is shown, through the Transport in initLoading.
     */
    TextView mTvEmpty;

    /**
     * Shared with the adapter, so it is only cleared and appended in place.
     */
    private List<ProductData.ProductPlanResult.ListBean> mDatas = new ArrayList<>();
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A kept view may still sit in its old parent, and a view can have only one parent, so
            // it is detached before being reused.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fragment_info_list, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        // The status layer is registered before the first fetch, so the null checks in
        // handleMessage find it when the result arrives.
        initLoading();
        initAdpater();
        getPlanList();
    }

    @Override
    public void initListener() {
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the next result clears the old rows.
                pageNo = 1;
                getPlanList();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before fetching; handleMessage steps it back if that page is empty.
                pageNo += 1;
                getPlanList();
            }
        });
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
        // Ends both the refresh and the load-more animations, whichever one was running.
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
    public void handleMessage(Message message) {
        // A message with what 1 carries a ProductPlanResult page in obj. Example: with 20 rows and
        // pageNo 3, a page of 10 gives preEndIndex 20 and inserts rows 20 to 29. An empty page 1
        // shows EmptyCallback. An empty page 3 sets pageNo back to 2, so the next load-more asks
        // for page 3 again.
        switch (message.what) {
            case 1:
                ProductData.ProductPlanResult info = (ProductData.ProductPlanResult) message.obj;
                if (null != info && info.list.size() > 0) {
                    if (null != loadOrderService) {
                        loadOrderService.showSuccess();
                    }
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    // Page 1 replaced all rows, so a full redraw is needed; later pages notify
                    // only the inserted range, which keeps the scroll position.
                    if (pageNo == 1) {
                        ProductPlanAdapter.notifyDataSetChanged();
                    } else {
                        ProductPlanAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                } else {
                    if (pageNo == 1) {
                        if (null != loadOrderService) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        pageNo -= 1;
                    }
                }
                break;
            default:
        }
    }
    /**
     * Uses the current keyWord and pageNo, with a fixed page size of 10 and the user id and
     * company number from the stored login info. The result returns to handleMessage through
     * Message.obtain(this).
     */
    private void getPlanList() {
        ProductData.ProductPlanListParam param = new ProductData.ProductPlanListParam();
        param.title = keyWord;
        param.pageNo = pageNo;
        param.pageSize = 10;
        param.userId =  CommDateGlobal.getLoginResultInfo(context).id;
        param.companyNo =  CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getPlanList(context, Message.obtain(this), param);
    }




    void  initAdpater(){
        // Vertical list with nested scrolling off, bound to mDatas.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        ProductPlanAdapter = new CommonAdapter<ProductData.ProductPlanResult.ListBean>(context, R.layout.production_product_plan_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductData.ProductPlanResult.ListBean info, int position) {
                holder.setText(R.id.tv_plan_title, info.title);
                holder.setText(R.id.tv_farm_name, info.farmName);
                holder.setText(R.id.tv_scene_name, info.sceneName);
                holder.setText(R.id.tv_start_time, info.beginDate);
                holder.setText(R.id.tv_end_time, info.endDate);
                TextView tv_state = (TextView)holder.getView(R.id.tv_state);
                // statusName must be non-null because equals is called on it. When it matches the
                // literal, a fixed label is shown on a blue background; any other value is shown
                // as is on a red background.
                if(info.statusName.equals("启用")){
                    tv_state.setText("已启用");
                    tv_state.setBackgroundResource(R.drawable.common_blue_normal_shape);
                }else{
                    tv_state.setBackgroundResource(R.drawable.common_red_shape);
                    tv_state.setText(info.statusName);
                }
                // The listener is set again on every bind, so it always captures the row currently
                // shown. NoDoubleClickListener filters repeated taps before routing with
                // parentType 2 and the row serialized to JSON.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Router.with(ProductPlanListFragment.this.context)
                                .hostAndPath("production/product/add")
                                .putInt("parentType", 2)
                                .putString("info", ComCheckhelper.getObjectToJson(info))
                                .navigate();
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(ProductPlanAdapter);
    }
    void initLoading() {
        if (null == loadOrderService) {
            // Reload shows LoadingCallback and refetches with the current pageNo and keyWord.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getPlanList();

                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    CharSequence charSequence;
                    String html = "没有 <font color='#ff8a00'>上报</font> 信息!";

                    // The flags overload of Html.fromHtml exists only from API 24, so older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // API 24
                        charSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                    else
                        charSequence = Html.fromHtml(html);
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }
    /**
     * Searching happens as the text changes; submit returns true, so it is consumed without a
     * request.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Clearing the text hides the keyboard using the root view's window token before
            // refetching.
            if (newText == "" || newText == null || newText.equals("")) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // 根据搜索的新值，搜索功能，实时获取。
            keyWord = newText;
            // a new keyword starts again from the first page
            pageNo = 1;
            getPlanList();
            return true;
        }
    }

    /**
     * Runs on the main thread for events tagged PRODUCT_PLAN_ADD; only what 1005 reloads the list
     * from page 1, and other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PRODUCT_PLAN_ADD")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1005:
                pageNo = 1;
                getPlanList();
            break;
        }
    }
}
