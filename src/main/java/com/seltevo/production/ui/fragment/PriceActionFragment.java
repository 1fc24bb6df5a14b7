/*
 * Shows a searchable, paged list of market prices. initData sets up the search box, the LoadSir
 * status layer and the adapter, then asks FarmPresenter for page 1 through getMarketPrice. The
 * presenter answers through handleMessage, and serviceMarketPriceSuccess merges each page into
 * mDatas, which the adapter reads directly. Refresh, search submit, search text changes and the
 * reload button reset pageNo to 1 before fetching, while load-more increments it first. Because
 * pageNo is shared, the result handler uses it to decide whether to replace or append rows.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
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
import com.seltevo.production.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.presenter.FarmPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PriceActionFragment extends BaseFragment<FarmPresenter> implements IView {


    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.tv_update)
    TextView mTvUpdate;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_main_area)
    LinearLayout mLlMainArea;
    @BindView(R.id.mRvMemberList)
    SwipeMenuRecyclerView mMRvMemberList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_supplier_item)
    PercentLinearLayout mLlSupplierItem;
    /**
     * Set from getActivity in both initView and initData, and passed to the presenter, AlertHelper
     * and the login lookup in getMarketPrice.
     */
    Context context;
    CommonAdapter adapter;
    private LoadService loadOrderService;
    /**
     * Kept across view recreations, so the layout is inflated only the first time initView runs.
     */
    View view;
    /**
     * One-based page number of the request in flight, shared by getMarketPrice and
     * serviceMarketPriceSuccess.
     */
    int pageNo = 1;
    /**
     * Sent as sysCatName in every request, and replaced by submitted or typed search text.
     */
    private String searchText = "";
    /**
     * The adapter holds this same list, so it is only cleared and appended in place, never
     * reassigned.
     */
    private List<DemandData.MarketPriceResult.ListBean> mDatas = new ArrayList<>();
    /**
     * Stores state and stateName in the fragment arguments under the keys "state" and "stateName".
     */
    public static PriceActionFragment getInstance(String state,String stateName) {
        PriceActionFragment fragment = new PriceActionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view kept from an earlier creation may still be attached to its old parent, and a
            // view can have only one parent, so it is detached before being returned again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // attachToRoot is false because the returned view is attached by the caller, not
                // by the inflater.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fragment_price_action_list, container, false);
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
        // initLoading runs before the first request, so that loadOrderService exists when the
        // result arrives; otherwise the null checks in the result handler would skip showSuccess
        // and the empty state.
        initLoading();
        initAdpater();
        getMarketPrice();
    }

    @Override
    public void initListener() {
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so the result handler clears mDatas instead of
                // appending to it.
                pageNo = 1;
                getMarketPrice();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if that page comes back empty,
                // serviceMarketPriceSuccess steps pageNo back.
                pageNo += 1;
                getMarketPrice();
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
        // Both animations are ended whichever one was running; the null check covers calls
        // arriving after the views were unbound.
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
        // A message with what 1 carries the result page in obj; any other code is ignored.
        switch (message.what) {
            case 1:
                serviceMarketPriceSuccess(message.obj);
                if(mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            default:
        }
    }

    /**
     * Example: with 10 rows shown and pageNo 2, a page of 10 gives preEndIndex 10, and rows 10 to
     * 19 are inserted. An empty page 1 shows EmptyCallback. An empty page 3 sets pageNo back to 2,
     * so the next load-more asks for page 3 again. info.list must be non-null when info is.
     */
    private void serviceMarketPriceSuccess(Object obj) {
        DemandData.MarketPriceResult info = (DemandData.MarketPriceResult) obj;
        if (null != info && !info.list.isEmpty() && info.list.size() > 0) {
            if (null != loadOrderService) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.list);
            // Page 1 replaced every row, so a full redraw is needed; later pages only insert the
            // new range, which keeps the scroll position.
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(preEndIndex, info.list.size());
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
    }

    void  initAdpater(){
        // Vertical list with nested scrolling off, bound to mDatas, so changes to that list show
        // up after the notify calls.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvMemberList.setItemAnimator(new DefaultItemAnimator());
        mMRvMemberList.setLayoutManager(mLayoutManager);
        mMRvMemberList.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<DemandData.MarketPriceResult.ListBean>(getActivity(), R.layout.production_price_action_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, DemandData.MarketPriceResult.ListBean info, int position) {
                // auditDate is parsed with yyyy-MM-dd and formatted back. The result is written to
                // the header mTvUpdate, so the header shows the date of the row bound last.
                long date = TimeHelper.getStringToDate(info.auditDate, "yyyy-MM-dd");
                 mTvUpdate.setText("最近更新："+ TimeHelper.getDateToString(date, "yyyy-MM-dd"));
                holder.setText(R.id.tv_product_name, info.sysCatName);
                holder.setText(R.id.tv_market_name, info.marketName);
                holder.setText(R.id.tv_price, info.price);
                // The change column always shows the fixed text "--".
                holder.setText(R.id.tv_up, "--");
            }
        };
        mMRvMemberList.setAdapter(adapter);
    }
    /**
     * Registers the status layer around mRefreshLayout only once. Reload shows LoadingCallback and
     * refetches from page 1. The Transport fills the empty view's tv_empty with styled HTML text
     * whenever EmptyCallback is shown.
     */
    void initLoading() {
        if (null == loadOrderService) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getMarketPrice();

                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = view.findViewById(R.id.tv_empty);
                    CharSequence charSequence;
                    String html = "没有 <font color='#ff8a00'>需求</font> 信息!";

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
     * Builds the request from the current pageNo and searchText with a fixed page size of 10.
     * Message.obtain(this) makes the presenter deliver the result to handleMessage on this
     * fragment.
     */
    private void getMarketPrice() {
        DemandData.MarketPriceParma parma = new DemandData.MarketPriceParma();
        parma.page = pageNo;
        parma.pageSize = 10;
        parma.status = "1";
        parma.groupByName = "";
        parma.sysCatId = "";
        parma.sysCatName = searchText;
        // Requires stored login info with a user; both the company number and the user id come
        // from it.
        parma.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parma.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getMarketPrice(context, Message.obtain(this), parma);
    }
    /**
     * Each search event resets pageNo to 1 and refetches, so results always restart at the first
     * page.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            searchText = query;
            pageNo = 1;
            getMarketPrice();
            // Returning false leaves the SearchView's default submit handling in place.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // When the text is cleared, the keyboard is hidden using the root view's window token,
            // and the unfiltered list is then fetched.
            if (newText == "" || newText == null || newText.equals("")) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // 根据搜索的新值，搜索功能，实时获取。
            searchText = newText;
            pageNo = 1;
            getMarketPrice();
            return false;
        }
    }

}
