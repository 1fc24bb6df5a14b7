/*
 * Lists subsidy applications that have one review status, in pages of 10, with pull-to-refresh,
 * load-more and an empty layer whose text names the status. The arguments supply the status code,
 * its display name and a from value passed through to the detail screen. initData reads them,
 * registers the LoadSir layer, builds the adapter and requests the first page. getSubsidy builds a
 * fresh request from pageNo and the login info, and handleMessage hands what-1 results to
 * serviceSuccess. Load-more increments pageNo before it requests, and serviceSuccess steps it back
 * when that later page comes back empty.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.seltevo.production.entity.SubsidyData;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.activity.SubsidyDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SubsidyApprovalFragment extends BaseFragment<FarmPresenter> implements IView {
    Context context;
    CommonAdapter SubsidyApprovalAdapter;
    /**
     * Passed unchanged to the detail screen with each tapped item.
     */
    String from;
    /**
     * Review status code, sent as reviewedStatus on every request.
     */
    String state;
    /**
     * Display name of the status, inserted into the empty-state text.
     */
    String stateName;

    View view;
    @BindView(com.seltevo.aac.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_info_layout)
    PercentLinearLayout mLlInfoLayout;
    @BindView(com.seltevo.aac.R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;

    TextView mTvEmpty;

    private LoadService loadOrderService; //加载动画

    /**
     * Page currently requested or last loaded, starting at 1.
     */
    int pageNo = 1;
    private String keyWrods = "";

    private List<SubsidyData.SubsidyListResult.ListBean> mDatas = new ArrayList<>();

    public SubsidyApprovalFragment() {
    }

    /**
     * Keeps the status, its name and from in the arguments, where initData reads them back.
     */
    public static SubsidyApprovalFragment getInstance(String state, String stateName, String from) {
        SubsidyApprovalFragment fragment = new SubsidyApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog and stops both refresh indicators. The null check covers the
        // case where the layout is not bound.
        AlertHelper.getInstance(context).hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        // Only shows a toast and leaves the refresh indicators to hideLoading.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1, a list result, is handled, and other codes are ignored.
        switch (message.what) {
            case 1:
                serviceSuccess(message.obj);
                break;

        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view and detaches it from any previous parent before returning it,
        // because a view can have only one parent.
        try {
            //如果缓存不为空就从父布局移除
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            //新建对象添加到缓存
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fragment_subsidy_approval, container, false);
            }
            //初始化context
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        //获取参数
        from = getArguments().getString("from", "");
        state = getArguments().getString("state", "");
        stateName = getArguments().getString("stateName", "");

        // The layer is registered before the first request, so serviceSuccess can show the empty
        // state when page 1 comes back empty.
        initLoading();
        initAdpater();
        getSubsidy();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, and serviceSuccess then replaces the rows.
                pageNo = 1;
                getSubsidy();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Increments before the request. If the page returns nothing, serviceSuccess
                // undoes the step, so a repeated load-more retries the same page.
                pageNo++;
                getSubsidy();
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


    void initAdpater() {
        // Sets up the layout manager, animator and adapter on each call, and initData calls it
        // once.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        SubsidyApprovalAdapter = new CommonAdapter<SubsidyData.SubsidyListResult.ListBean>(context, R.layout.production_subsidy_approval_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final SubsidyData.SubsidyListResult.ListBean info, int position) {
                holder.setText(R.id.tv_news_title, info.name);
                // The raw fields are shown as they are, and the amount gets a " 元" suffix.
                holder.setText(R.id.tv_subsidy_money, info.money + " 元");
                holder.setText(R.id.tv_state_text, info.statusName);
                holder.setText(R.id.tv_type_text, info.catName);
                holder.setText(R.id.tv_time, info.createDate);
                // A tap opens SubsidyDetailActivity with the item id and the fragment's from
                // value.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("infoId", info.id);
                        bundle.putString("from", from);
                        Intent intent = new Intent(getActivity(), SubsidyDetailActivity.class);
                        intent.putExtras(bundle);
                        ArtUtils.startActivity(intent);
                    }
                });

            }

        };

        mMRvmyProductList.setAdapter(SubsidyApprovalAdapter);

    }


    void initLoading() {

        // Registers the layer only once. Unlike the strategy list, there is no branch that
        // switches back to content here.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getSubsidy();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    // The message is HTML, and the status name goes inside a font tag so it is
                    // drawn in that orange color.
                    String the_message = "没有 <font color='#ff8a00'>" + stateName + "</font> 信息!";
                    Spanned sphtxt;
                    // From API 24 the flagged fromHtml overload is used, and older versions fall
                    // back to the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        sphtxt = Html.fromHtml(the_message,Html.FROM_HTML_MODE_LEGACY);
                    }else {
                        sphtxt = Html.fromHtml(the_message);

                    }
                    mTvEmpty.setText(sphtxt);
                }
            });

        }

    }

    void getSubsidy() {
        // A new parameter object is built per request, so no search state is shared between calls.
        SubsidyData.SubsidyListParm subsidyParm = new SubsidyData.SubsidyListParm();
        subsidyParm.page = pageNo;
        subsidyParm.pageSize = 10;
        subsidyParm.reviewedStatus = state;
        subsidyParm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        subsidyParm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getSubsidy(context, Message.obtain(this), subsidyParm);
    }

    /**
     * Merges one page. A non-empty page 1 replaces the rows, and a later page appends them. For
     * example, with 20 rows shown and page 3 returning 5, rows 20 to 24 are inserted. An empty
     * page 1 shows the empty layer, and an empty later page decrements pageNo.
     */
    public void serviceSuccess(Object obj) {
        List<SubsidyData.SubsidyListResult.ListBean> info = (List<SubsidyData.SubsidyListResult.ListBean>) obj;
        if (info != null && info.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            //第一页需要清空
            if (pageNo == 1) {
                mDatas.clear();
            }
            // The old size marks where the new rows start, which the range notification needs.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);
            if (pageNo == 1) {
                SubsidyApprovalAdapter.notifyDataSetChanged();
            } else {
                SubsidyApprovalAdapter.notifyItemRangeInserted(preEndIndex, info.size());
            }
        } else {
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                // Steps back the increment done by load-more. For example, if page 2 comes back
                // empty, pageNo returns to 1.
                pageNo--;
            }
        }
    }

    /**
     * Event-bus hook delivered on the main thread. Only what 1000 reloads from page 1, and any
     * other code is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PRODUCT_SUBSIDY_ADD_REFRESH")
    public void onReceive(android.os.Message msg) {
        switch (msg.what){
            case 1000:
                pageNo=1;
                getSubsidy();
                break;
            default:
                break;
        }
    }
}
