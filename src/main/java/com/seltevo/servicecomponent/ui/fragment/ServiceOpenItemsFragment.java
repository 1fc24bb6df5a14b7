/*
 * Shows a paged list of service items for one category and type, both taken from the fragment
 * arguments. initData reads the arguments, registers the LoadSir wrapper, builds the adapter over
 * mDatas and requests page 1. Replies arrive in handleMessage, and serviceInsuanceSuccess replaces
 * or appends rows. pageNo is shared by refresh, load-more, reload and result handling, and it is
 * rolled back when a later page is empty. Tapping a row opens the item's detail screen with this
 * tab's state, its name and the "OPEN_ITEM" tag.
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

public class ServiceOpenItemsFragment extends BaseFragment<InsurancePresenter> implements IView {

    @BindView(R.id.mRvSelectTitleList)
    PercentLinearLayout mLlInfoLayout;
    @BindView(R.id.lv_menu)
    PercentLinearLayout ll_sell_insure_main;
    @BindView(R.id.rl_select_all)
    RecyclerView mRvmySellInsureList;
    @BindView(R.id.fm_addFragment)
    SmartRefreshLayout mRefreshLayout;

    View view;
    CommonAdapter SellInsureAdapter;
    /**
     * These hold "" until initData copies the arguments in, so getData cannot run before initData.
     */
    String state = "", catId = "",stateName="";;
    private List<ServerItemData.AddInsurance> mDatas = new ArrayList<>();
    ServerItemData.InsuranceProducerParam insuranceProducerParam = null;
    private LoadService loadOrderService;

    /**
     * Current 1-based page, changed by the listeners, by reload and by serviceInsuanceSuccess.
     */
    public int pageNo = 1;
    Context context;

    /**
     * "state" is both the numeric type sent to the server and the flag that reveals prices. catId
     * selects the category, and stateName is only passed on to the detail screen.
     */
    public static ServiceOpenItemsFragment getInstance(String state, String catId,String stateName) {
        ServiceOpenItemsFragment f = new ServiceOpenItemsFragment();
        Bundle bd = new Bundle();
        bd.putString("state", state);
        bd.putString("catId", catId);
        bd.putString("stateName", stateName);
        f.setArguments(bd);
        return f;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The cached view is detached from any previous parent before being returned again.
            // Adding a view that already has a parent throws IllegalStateException.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Inflated once and reused; attachToRoot is false because the host attaches the
            // returned view.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_insurance_items, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // The arguments must be read before getData, which parses state. A missing or non-numeric
        // state throws NumberFormatException there.
        state = getArguments().getString("state");
        catId = getArguments().getString("catId");
        stateName = getArguments().getString("stateName");
        initLoading();
        initAdapter();
        getData();
    }

    /**
     * The request carries the category id, the numeric type parsed from state and the page.
     */
    public void getData() {
        insuranceProducerParam = new ServerItemData.InsuranceProducerParam();
        insuranceProducerParam.catId = catId;
        insuranceProducerParam.pageNo = pageNo;
        // Page size is fixed at 10. The type is re-parsed from state on every call.
        insuranceProducerParam.pageSize = 10;
        insuranceProducerParam.type = Integer.parseInt(state);
        mPresenter.getInsuranceProducerList(context, Message.obtain(this), insuranceProducerParam);
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmySellInsureList.setItemAnimator(new DefaultItemAnimator());
        mRvmySellInsureList.setLayoutManager(mLayoutManager);
        mRvmySellInsureList.setNestedScrollingEnabled(false);

        SellInsureAdapter = new CommonAdapter<ServerItemData.AddInsurance>(context, com.seltevo.servicecomponent.R.layout.servers_fragment_insurance_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ServerItemData.AddInsurance info, int position) {

                // The price view is made visible only for state "1"; its text is set below for
                // every state.
                if (state.equals("1")) {
                    TextView tv = ((TextView) holder.getView(com.seltevo.servicecomponent.R.id.tv_price));
                    tv.setVisibility(View.VISIBLE);
                }

                // The placeholder shows while the image loads, and the error drawable shows if
                // loading fails. The address is servicePath and cover joined with no separator.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(com.seltevo.component.R.drawable.ic_loading_big_gif);
                requestOptions.error(com.seltevo.component.R.drawable.iv_product_default);
                ImageView imageView = ((ImageView) holder.getView(com.seltevo.servicecomponent.R.id.iv_header));
                Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.servicePath + info.cover).into(imageView);

                TextView tv_brief = ((TextView) holder.getView(com.seltevo.servicecomponent.R.id.tv_brief));
                holder.setText(com.seltevo.servicecomponent.R.id.tv_price, info.price);
                holder.setText(com.seltevo.servicecomponent.R.id.tv_title, info.name);

                // content is treated as HTML. The flagged fromHtml overload exists from API 24 (N)
                // on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_brief.setText(Html.fromHtml(ComCheckhelper.isNullOrEmptyToStr(info.content), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_brief.setText(Html.fromHtml(ComCheckhelper.isNullOrEmptyToStr(info.content)));
                }

                // The detail screen gets the item id, this tab's state and stateName, and the
                // "OPEN_ITEM" tag.
                holder.getView(com.seltevo.servicecomponent.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), InsuranceInfoActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("id", info.id);
                        bd.putString("stateVal", state);
                        bd.putString("stateNameVal", stateName);
                        bd.putString("Tag","OPEN_ITEM");
                        intent.putExtras(bd);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };

        mRvmySellInsureList.setAdapter(SellInsureAdapter);
    }

    void initLoading() {
        if (loadOrderService == null) {
            // LoadSir wraps mRefreshLayout. Reload shows the loading screen, resets to page 1 and
            // refetches. The empty screen's text is set through the Transport.
            loadOrderService = LoadSir.getDefault().register(this.mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getData();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(com.seltevo.servicecomponent.R.id.tv_empty);
                    String data = "没有 <font color='#ff8a00'>服务</font> 信息!";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mTvEmpty.setText(Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mTvEmpty.setText(Html.fromHtml(data));
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, so the reply replaces the list.
                pageNo = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. An empty reply lowers it again.
                pageNo++;
                getData();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops both indicators, since either refresh or load-more may have started the request.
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
        // Only what 1 is handled. After the data is applied, both refresh indicators are stopped
        // here as well as in hideLoading.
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

    public void serviceInsuanceSuccess(Object obj) {
        ServerItemData.GetInsuranceList result = (ServerItemData.GetInsuranceList) obj;
        // A non-empty page replaces the rows on page 1 and is appended otherwise. Example: with 20
        // rows shown, a page 3 of 10 items gives preEndIndex = 20, so rows 20 to 29 are announced
        // as inserted.
        if (result != null && result.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                this.mDatas.clear();
            }
            int preEndIndex = this.mDatas.size();
            this.mDatas.addAll(result.list);
            if (pageNo == 1) {
                SellInsureAdapter.notifyDataSetChanged();
            } else {
                SellInsureAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
            }
        } else {
            // An empty first page shows the empty screen. An empty later page steps pageNo back,
            // so the next load-more asks for the same page again.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    @Override
    public InsurancePresenter obtainPresenter() {
        // Casts the host application to App to reach the app component used to build the
        // presenter.
        return new InsurancePresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(Object data) {

    }
}
