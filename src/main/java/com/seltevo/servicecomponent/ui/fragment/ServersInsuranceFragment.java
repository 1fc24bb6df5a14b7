/*
 * Shows one paged list of insurance products in a pull-to-refresh layout, fetched through
 * InsurancePresenter for the category and type given in the fragment arguments. initData sets up
 * the loading and empty states, then the adapter, then sends the first request; getData builds a
 * request for the current pageNo, and handleMessage passes a what == 1 result to
 * serviceInsuanceSuccess, which replaces or extends mDatas. Refresh, reload, load-more and an
 * event-bus signal all move the shared pageNo counter and call getData again. Tapping a row opens
 * InsuranceInfoActivity with that row's id.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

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
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.serverscomponent.entity.ServerItemData;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.persenter.InsurancePresenter;
import com.seltevo.servicecomponent.ui.activity.InsuranceInfoActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ServersInsuranceFragment extends BaseFragment<InsurancePresenter> implements IView {

    /**
     * Inflated root kept across initView calls, so later calls reuse it instead of inflating
     * again.
     */
    View view;
    @BindView(R.id.mRvmySellInsureList)
    RecyclerView mMRvmySellInsureList;
    @BindView(R.id.ll_info_layout)
    PercentLinearLayout mLlInfoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_sell_insure_main)
    PercentLinearLayout mLlSellInsureMain;

    Context context;
    /**
     * Owned here and handed to the adapter by reference; only serviceInsuanceSuccess changes it,
     * each time followed by a notify call, which is how rows appear.
     */
    private List<ServerItemData.AddInsurance> mDatas = new ArrayList<ServerItemData.AddInsurance>();
    CommonAdapter SellInsureAdapter;
    private LoadService loadOrderService;
    ServerItemData.GetInsurance getInsurance=null;
    /**
     * Page to ask for next, starting at 1: refresh paths reset it, load-more raises it before the
     * request, and an empty later page lowers it back.
     */
    public int pageNo = 1;

    /**
     * getData uses state as the request's catId and parses stateName as an integer type, so
     * stateName must be a decimal string; position 1 switches the row layout in the adapter.
     */
    public static ServersInsuranceFragment getInstance(String state, String stateName, int position) {
        ServersInsuranceFragment fragment = new ServersInsuranceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        try {
            // A cached view may still sit in the container from an earlier pass; detaching it lets
            // it be returned and added again without the view already having a parent.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
               view = LayoutInflater.from(getActivity()).inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_insurance_items, container,false);
            }
            this.context = getActivity();

        } catch (InflateException e) {
            //Do nothing
        }
        // An InflateException is swallowed and leaves view unset, so null can be returned here.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter must exist before getData, because the response path notifies it; the load
        // service is set up first so its empty state is ready.
        context=getActivity();
        initLoading();
        initAdapter();
        getData();

    }

    public void getData() {
        // A new request is built on every call; company number and user id come from the stored
        // login info, and pageSize is fixed at 10, so each load-more asks for the next ten rows.
        getInsurance= new ServerItemData.GetInsurance();
        getInsurance.catId = getArguments().getString("state");
        getInsurance.page=pageNo;
        getInsurance.pageSize=10;
        getInsurance.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        getInsurance.userId=CommDateGlobal.getLoginResultInfo(context).id;
        // Throws NumberFormatException if stateName is not an integer string.
        getInsurance.type = Integer.parseInt(getArguments().getString("stateName"));
        mPresenter.getInsuranceList(context, Message.obtain(this), getInsurance);
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmySellInsureList.setItemAnimator(new DefaultItemAnimator());
        mMRvmySellInsureList.setLayoutManager(mLayoutManager);
        mMRvmySellInsureList.setNestedScrollingEnabled(false);
        SellInsureAdapter = new CommonAdapter<ServerItemData.AddInsurance>(context, com.seltevo.servicecomponent.R.layout.servers_fragment_insurance_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ServerItemData.AddInsurance info, int position) {

                // No shown code changes the position argument, so every row takes the same branch:
                // with position 1 the price, reserve text and one image are hidden and another
                // label and image shown, otherwise only the price text is set.
                if(ServersInsuranceFragment.this.getArguments().getInt("position") == 1){
                    TextView ll = holder.getView(com.seltevo.servicecomponent.R.id.tv_reserve);
                    TextView tv_ll = holder.getView(com.seltevo.servicecomponent.R.id.tv_ll);
                    TextView tv = holder.getView(com.seltevo.servicecomponent.R.id.tv_price);
                    ImageView tv_tp = holder.getView(com.seltevo.servicecomponent.R.id.tv_tp);
                    ImageView tv_tp1 = holder.getView(com.seltevo.servicecomponent.R.id.tv_tp_1);
                    tv.setVisibility(View.GONE);
                    ll.setVisibility(View.GONE);
                    tv_tp.setVisibility(View.GONE);
                    tv_ll.setVisibility(View.VISIBLE);
                    tv_tp1.setVisibility(View.VISIBLE);
                } else {
                    holder.setText(com.seltevo.servicecomponent.R.id.tv_price, info.price + "");
                }
                //产品图片
                RequestOptions requestOptions = new RequestOptions();
                // Glide shows the loading drawable while fetching and the default product drawable
                // on failure; the image address is servicePath joined directly to cover.
                requestOptions.placeholder(com.seltevo.component.R.drawable.ic_loading_big_gif);
                requestOptions.error(com.seltevo.component.R.drawable.iv_product_default);
                ImageView imageView = holder.getView(com.seltevo.servicecomponent.R.id.iv_header);
                Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.servicePath + info.cover).into(imageView);
                holder.setText(com.seltevo.servicecomponent.R.id.tv_title, info.name + "");
                holder.setText(com.seltevo.servicecomponent.R.id.tv_brief, ComCheckhelper.isNullOrEmptyToStr(info.brief) + "");

                //保险详情
                holder.getView(com.seltevo.servicecomponent.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives only the row's id, under the key id.
                        Intent intent = new Intent(getActivity(), InsuranceInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", info.id);
                        intent.putExtras(bundle);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mMRvmySellInsureList.setAdapter(SellInsureAdapter);

    }

    void initLoading(){
        // The null check means repeated initData calls register mRefreshLayout with LoadSir just
        // once.
        if (loadOrderService==null){
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload from the empty state shows the loading state and restarts from page
                    // 1.
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getData();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(com.seltevo.servicecomponent.R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>服务</font> 信息!";
                    CharSequence charSequence;
                    // From API 24 the flag form of fromHtml is used, older versions only have the
                    // one-argument form; the font tag colours one word of the empty message.
                    if (android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N){
                        charSequence = Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the result replace the whole list.
                pageNo = 1;
                getData();

            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; if this page comes back empty, serviceInsuanceSuccess
                // lowers it again.
                pageNo++;
                getData();
            }
        });
    }

    ////  MVP类 //////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context)
                .showLoading(getActivity(), "请稍等...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        // Also stops both refresh and load-more indicators; the null check covers calls that
        // arrive after the views were unbound.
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
        // Only what 1, a list result, is handled and other codes are ignored; the indicators are
        // stopped after the list is updated.
        switch (message.what) {
            case 1:
                serviceInsuanceSuccess(message.obj);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;

        }
    }

    /**
     * A non-empty page 1 clears and refills the list with a full refresh; a later page appends and
     * notifies only the new range, e.g. 10 rows held and 10 received give
     * notifyItemRangeInserted(10, 10). An empty page 1 shows the empty state; an empty later page
     * undoes the increment, e.g. pageNo 3 goes back to 2, so the next load-more asks for page 3
     * again.
     */
    public void serviceInsuanceSuccess(Object obj) {
        ServerItemData.GetInsuranceList result = (ServerItemData.GetInsuranceList)obj;
        if (result != null && result.list.size() > 0 ) {
            if (loadOrderService!=null){
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(result.list);
            if (pageNo == 1) {
                SellInsureAdapter.notifyDataSetChanged();
            } else {
                SellInsureAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
            }
        } else if (pageNo == 1) {
            if (loadOrderService!=null){
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (pageNo > 1) {
            --pageNo;
        }
    }

    @Override
    public InsurancePresenter obtainPresenter() {
        // The activity's Application must be App, because its app component is what the presenter
        // is built from.
        return new InsurancePresenter((( App)getActivity().getApplication()).getAppComponent());
    }

    /**
     * Delivered on the main thread for events posted with this tag; what 1001 reloads from page 1
     * and other codes do nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "INSURANCE_ADD_EDIT_REFRESH")
    public void onReceive(android.os.Message mesge) {
        switch (mesge.what) {
            case 1001:      //刷新
                pageNo = 1;
                getData();
                break;
            default:
                break;
        }
    }

}
