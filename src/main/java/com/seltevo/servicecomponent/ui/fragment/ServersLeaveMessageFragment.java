/*
 * Shows a vertically scrolling list of strings inside a pull-to-refresh layout, with a
 * LoadSir-managed empty-state page registered over that layout. initView inflates the root view,
 * detaching any earlier one from its parent first. initData then sets up the loading service and
 * the list adapter. Both of those read the bound view fields, so the binding must already be done
 * when initData runs. The adapter holds the shared mDatas list, so rows appear only when that list
 * changes and the adapter is notified. Loading dialogs and toasts go through AlertHelper with the
 * activity stored in context.
 */
package com.seltevo.servicecomponent.ui.fragment;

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
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.persenter.ServersPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServersLeaveMessageFragment extends BaseFragment<ServersPresenter> implements IView {
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.ll_disaster_layout)
    PercentLinearLayout mLlDisasterLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    /**
     * Host activity, stored in initView and again in initData; the layout manager and every
     * AlertHelper call use it, so it is null until one of those has run.
     */
    Context context;
    /**
     * Root view kept between calls to initView so it can be detached from its old parent before a
     * new one is inflated; a view may belong to only one parent at a time.
     */
    View view;


    /*----    载图  -----*/
    private LoadService loadOrderService;

    /**
     * Text view inside the empty-state page, looked up again each time the EmptyCallback transport
     * runs.
     */
    TextView mTvEmpty;
    /*----    载图  -----*/

    CommonAdapter MessageAdapter;
    /**
     * Backing list handed to the adapter by reference; it starts empty, so the list shows no rows
     * until items are added here.
     */
    private List<String> mDatas=new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation throws InflateException it is swallowed, and the method returns whatever
        // view held before: null on the first call, or the previous root, already detached.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // attachToRoot is false, so this call does not add the view to container; it is only
            // returned.
            view = LayoutInflater.from(getActivity())
                    .inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_leave_message, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Refreshed before initLoading and initAdpater, which both read context.
        context = getActivity();
        initLoading();
        initAdpater();
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
    }

    @Override
    public ServersPresenter obtainPresenter() {
        // The presenter gets its app component through the host activity, so getActivity() must be
        // non-null when this is called.
        return new ServersPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Gives the RecyclerView a vertical LinearLayoutManager and default item animations, and turns
     * off nested scrolling so it does not pass scroll events to an enclosing scrolling parent. It
     * then attaches a CommonAdapter that inflates the leave-message item layout for each string in
     * mDatas.
     */
    void initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        MessageAdapter =new CommonAdapter<String>(getActivity(), com.seltevo.servicecomponent.R.layout.servers_layout_leave_message_item, mDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, final String info, final int position) {
            }
        };
        mMRvmyProductList.setAdapter(MessageAdapter);
    }





    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Dismisses the loading dialog that AlertHelper keeps for context.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }

    }

    /**
     * Registers mRefreshLayout with the default LoadSir instance, which lets callback pages such
     * as empty or loading replace that layout. Tapping a callback page switches it to
     * LoadingCallback. The EmptyCallback transport fills in the empty page's text.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(com.seltevo.servicecomponent.R.id.tv_empty);

                    // The font tag colours only the middle word; Html.fromHtml turns it into a
                    // coloured span on the text view.
                    String str = "没有 <font color='#ff8a00'>留言</font> 信息!";
                    CharSequence str2;
                    // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24
                    // (N). Older devices use the one-argument form, which is deprecated from N on.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        str2 = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        str2 = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(str2);
                }
            });
        }
    }
}
