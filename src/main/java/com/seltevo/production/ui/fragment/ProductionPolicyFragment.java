/*
 * Shows a paged, searchable list of news and policy items and opens a detail screen for the tapped
 * one. initData sets up the search box, wraps the refresh layout with LoadSir, builds the adapter
 * over mDatas, and requests page 1. getPolicyList sends pageNo, searchText and catId plus the
 * logged-in user to FarmPresenter with a Message aimed at this view. The reply comes back to
 * handleMessage as what 1, which replaces or extends mDatas. Pull-to-refresh and search reset
 * pageNo to 1, load-more raises it, and an empty later page lowers it again.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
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
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.entity.PolicyData;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.activity.PolicyDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductionPolicyFragment extends BaseFragment<FarmPresenter> implements IView {
    View view;
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.seltevo.production.R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(com.seltevo.production.R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(com.seltevo.production.R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(com.seltevo.production.R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    /**
     * This is set only when the LoadSir empty callback is ordered, not by the view binding.
     */
    TextView mTvEmpty;
    CommonAdapter mPolicyAdapter;
    /**
     * The page index starts at 1. A reply while it is 1 replaces the list, and a reply at any
     * higher value appends to it.
     */
    int pageNo = 1;
    /**
     * The adapter keeps this same instance, so it is only changed in place with clear and addAll.
     * Reassigning it would leave the adapter showing the old list.
     */
    private List<PolicyData.PolicyResult.ListBean> mDatas = new ArrayList<>();
    /**
     * Created once in initLoading. handleMessage null-checks it so that a reply arriving earlier
     * does not fail.
     */
    private LoadService loadOrderService;
    /**
     * Sent as the name filter. It starts empty and is replaced on every search submit or text
     * change.
     */
    private String searchText = "";
    /**
     * Stays empty within this class and is sent as catId with every request.
     */
    private String catId = "";//分类ID

    public ProductionPolicyFragment() {
    }

    public static ProductionPolicyFragment getInstance(String state, String stateName) {
        // "state" and "stateName" are stored in the argument bundle, which the framework keeps
        // across fragment re-creation.
        ProductionPolicyFragment fragment = new ProductionPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Views are null before binding and after unbind, hence the check. Both the refresh and
        // the load-more indicators are stopped because either one may have started the request.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Uses context, so messages before initView or initData has set it go to AlertHelper with
        // null.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1:
                PolicyData.PolicyResult info = (PolicyData.PolicyResult) message.obj;
                // On an empty or missing result at page 1, the empty view is shown. On a later
                // page, the load-more step is undone: going from 3 to 4 with no rows puts pageNo
                // back to 3, so the next load-more asks for page 4 again.
                if (info == null || info.list.isEmpty() || info.list.size() <= 0) {
                    if (pageNo == 1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        pageNo--;
                    }
                } else {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // With 10 rows shown and page 2 returning 10, this inserts the range (10, 10)
                    // so that only the new rows animate. Page 1 replaces everything, so it uses a
                    // full refresh instead.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    if (pageNo == 1) {
                        mPolicyAdapter.notifyDataSetChanged();
                    } else {
                        mPolicyAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                }
                // Both indicators are stopped in every branch, including the empty one, so the
                // gesture that caused this request always ends.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same detach-then-inflate pattern as the other fragments. An InflateException is
        // swallowed and the previous view, or null, is returned.
        try {
            if (view != null) {
                ViewGroup vp = (ViewGroup) view.getParent();
                if (vp != null) {
                    vp.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate
                    (com.seltevo.production.R.layout.production_activity_policy_list, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }

        return view;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The order matters: initLoading needs mRefreshLayout bound, and initAdpater must create
        // mPolicyAdapter before getPolicyList, because handleMessage notifies the adapter when the
        // reply arrives.
        context = getActivity();
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        initLoading();
        initAdpater();
        getPolicyList();
    }


    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The back arrow closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always goes back to page 1 with the current searchText, so its reply
                // replaces the list.
                pageNo = 1;
                getPolicyList();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If that page comes back empty,
                // handleMessage steps it back.
                pageNo++;
                getPolicyList();
            }
        });
    }

    void initAdpater() {

        // Sets up a vertical list with the default item animations. That default animator is what
        // makes the range inserts in handleMessage animate.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());

        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        // The adapter binds mDatas by reference. Each row hides ll_middle and shows name,
        // category, status, creation date and a fixed "发布时间" (publish time) label.
        mPolicyAdapter = new CommonAdapter<PolicyData.PolicyResult.ListBean>(getActivity(), com.seltevo.production.R.layout.production_disaster_item, mDatas) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolder holder, final PolicyData.PolicyResult.ListBean info, int position) {
                RoundImageView iv_header = holder.getView(com.seltevo.production.R.id.iv_header);
                holder.getView(com.seltevo.production.R.id.ll_middle).setVisibility(View.GONE);
                //设置标题
                holder.setText(com.seltevo.production.R.id.tv_news_title, info.name);
                holder.setText(com.seltevo.production.R.id.tv_type_text, info.catName);
                holder.setText(com.seltevo.production.R.id.tv_state_text, info.statusName);
                holder.setText(com.seltevo.production.R.id.tv_publish_time, info.createDate);
                holder.setText(com.seltevo.production.R.id.tv_time_text, "发布时间");
                //设置占位图
                RequestOptions requestOptions = new RequestOptions();
                // The same drawable is used while the image loads and when it fails, so a broken
                // cover looks like one still loading.
                requestOptions.placeholder(com.seltevo.production.R.drawable.sys_default_loading);
                requestOptions.error(com.seltevo.production.R.drawable.sys_default_loading);
                //加载图片
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(info.servicePath + info.cover)
                        .into(iv_header);


                //条目点击事件
                holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, PolicyDetailActivity.class);
                        // info is the final parameter of this binding, so a tap opens the row it
                        // was bound with, passing its id as "policyId".
                        intent.putExtra("policyId", info.id);
                        ArtUtils.startActivity(intent);
                    }
                });

            }
        };
        mMRvmyProductList.setAdapter(mPolicyAdapter);
    }

    @Override
    public FarmPresenter obtainPresenter() {
        // Builds the presenter from the app component found through the hosting activity, so the
        // fragment must be attached when this runs.
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }


    private class MySearchViewListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Submitting and every text change both reload with the current text. Both reset
            // pageNo to 1, so handleMessage replaces the old rows. Returning false leaves
            // SearchView's own default handling in place.
            searchText = s;
            pageNo = 1;
            getPolicyList();
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // When the box is cleared, the soft keyboard is toggled. Every change, including the
            // clear, then reloads page 1 with the new text.
            if (s == "" || s == null || s.equals("")) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
                        toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            searchText = s;
            pageNo = 1;
            getPolicyList();
            return false;
        }
    }

    /**
     * @desc 初始化Loading框架
     */
    void initLoading() {
        // Registers only once, even if initLoading runs again. LoadSir wraps mRefreshLayout, so
        // the empty and loading callbacks take its place on screen. Retry shows the loading view
        // and re-requests the current pageNo.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    //点击重试
                    loadOrderService.showCallback(LoadingCallback.class);
                    getPolicyList();
                }
            })
                    .setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            mTvEmpty = view.findViewById(com.seltevo.production.R.id.tv_empty);
                            String tips = "没有 <font color='#ff8a00'>新闻政策</font> 信息!";
                            Spanned spanned;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                spanned = Html.fromHtml(tips, Html.FROM_HTML_MODE_LEGACY);
                            } else {
                                spanned = Html.fromHtml(tips);
                            }
                            mTvEmpty.setText(spanned);
                        }
                    });
        }
    }

    /**
     * @desc 获取新闻政策
     */
    void getPolicyList() {
        // pageNo and searchText are read when this is called, so callers set them first. The page
        // size is fixed at 10, and the login info must already be stored for context, since both
        // companyNo and the user id come from it. The reply goes to handleMessage through
        // Message.obtain(this).
        PolicyData.PolicyParm parm = new PolicyData.PolicyParm();
        parm.page = pageNo;
        parm.pageSize = 10;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.name = searchText;
        parm.catId = catId;
        mPresenter.getPolicyList(context, Message.obtain(this), parm);

    }

    @Override
    public void setData(@Nullable Object data) {

    }

}
