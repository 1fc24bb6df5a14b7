/*
 * Shows a paged list of reservations for one status and opens a detail screen when a row is
 * tapped. initData registers the loading and empty-state wrapper, builds the adapter over mDatas,
 * and requests page 1. Pull-to-refresh resets pageNo to 1, and load-more increments it; both then
 * call getData. The presenter answers asynchronously through handleMessage, which hands the result
 * to serviceReserveSuccess. That method replaces or appends rows in mDatas depending on pageNo,
 * and rolls pageNo back when a later page comes back empty.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.annotation.SuppressLint;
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
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.serverscomponent.entity.ChatOrderData;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.servicecomponent.persenter.ChatOrderPresenter;
import com.seltevo.servicecomponent.ui.activity.ReserveOfferInfoActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServersProdReserveFragment extends BaseFragment<ChatOrderPresenter> implements IView {

    View view;
    Context context;

    public static String[] titles = {"待赴约", "已完成", "已取消", "已过期"};
    public static String[] titlesVal = {"1", "2", "3", "4"};

    @BindView(R.id.fm_addFragment)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_time_node)
    RecyclerView mRvmyProdReserveList;
    CommonAdapter reserveAdapter;
    /**
     * One-based page number sent with each request; the refresh and load-more listeners change it,
     * and serviceReserveSuccess reads it to decide between replacing and appending.
     */
    public int pageNo = 1;
    ChatOrderData.ReserveParam reserveParam = null;
    private LoadService loadOrderService;
    /**
     * Backing list handed to the adapter, which keeps the same instance, so it is only mutated in
     * place and followed by a notify call.
     */
    private List<ChatOrderData.ReserveItem> mDatas = new ArrayList<ChatOrderData.ReserveItem>();

    /**
     * The state argument becomes the status filter in getData, and stateName is forwarded to the
     * detail screen as its "status" extra.
     */
    public static ServersProdReserveFragment getInstance(String state, String stateName) {
        ServersProdReserveFragment serversReserveItemFragment = new ServersProdReserveFragment();
        Bundle args = new Bundle();
        args.putString("state", state);
        args.putString("stateName", stateName);
        serversReserveItemFragment.setArguments(args);
        return serversReserveItemFragment;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is kept across view recreation; it is detached from any previous
            // parent first, because a view that still has a parent cannot be added to a new
            // container.
            if (view != null) {
                ViewGroup p = (ViewGroup) view.getParent();
                if (p != null) {
                    p.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_prod_reserve, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        this.context = getActivity();

        // initLoading must run before getData so the LoadSir wrapper exists when the first reply
        // needs to show the empty state.
        initLoading();
        initAdapter();

        getData();
    }

    //获取数据列表
    private void getData() {
        // A new parameter object is built on every call, so page always reflects the current
        // pageNo and the page size stays fixed at 10.
        reserveParam = new ChatOrderData.ReserveParam();
        reserveParam.page = pageNo;
        reserveParam.pageSize = 10;
        reserveParam.status = getArguments().getString("state");
        reserveParam.isPub = 1;
        reserveParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        reserveParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;

        // Message.obtain(this) routes the presenter's reply back to this fragment's handleMessage
        // instead of returning it here.
        mPresenter.getReserveList(context, Message.obtain(this), reserveParam);
    }

    //预约列表
    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProdReserveList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProdReserveList.setLayoutManager(mLayoutManager);
        mRvmyProdReserveList.setNestedScrollingEnabled(false);

        reserveAdapter = new CommonAdapter<ChatOrderData.ReserveItem>(context, com.seltevo.servicecomponent.R.layout.servers_fragment_prod_reserve_item, mDatas) {
            // info is final so each row's click listener captures its own item rather than
            // whatever the holder is later rebound to.
            protected void convert(ViewHolder holder, final ChatOrderData.ReserveItem info, int position) {
                holder.getView(com.seltevo.servicecomponent.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ReserveOfferInfoActivity.class);
                        Bundle b = new Bundle();
                        // Both extras are sent as strings; the id is turned into a String by
                        // concatenation.
                        b.putString("id",  info.id +"");
                        b.putString("status",  getArguments().getString("stateName"));
                        intent.putExtras(b);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };

        mRvmyProdReserveList.setAdapter(reserveAdapter);
    }


    @SuppressLint("SimpleDateFormat")
    public String dateDiff(String endTime) {

        String forTime = "";
        long day;
        long hour;
        long min;
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formats.parse(endTime);

            // For example, an endTime 1 day, 2 hours and 30 minutes ahead gives diff = 95,400,000
            // ms.
            long diff = date.getTime() - System.currentTimeMillis();

            long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
            long nh = 1000 * 60 * 60;// 一小时的毫秒数
            long nm = 1000 * 60;// 一分钟的毫秒数
            day = diff / nd;// 计算差多少天
            // Continuing the example, hour = 9,000,000 / 3,600,000 + 24 = 26, and min = 1,800,000
            // / 60,000 + 1,440 = 1,470.
            hour = diff % nd / nh + day * 24;// 计算差多少小时
            min = diff % nd % nh / nm + day * 24 * 60;// 计算差多少分钟

            // Subtracting the whole-day part again gives 26 − 24 = 2 hours and 1,470 − 1,440 = 30
            // minutes, so the text shows 1, 2 and 30. Math.abs drops the sign of each part when
            // endTime is already past.
            forTime = "距离服务还有" + Math.abs(day) + "天" + Math.abs(hour - 24 * day) + "小时" + Math.abs(min - 24 * day * 60) + "分钟";



        } catch (ParseException e) {
            e.printStackTrace();
        }
        return forTime;
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before fetching; if that page turns out empty,
                // serviceReserveSuccess decrements it again so the next load-more asks for the
                // same page.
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
        AlertHelper.getInstance(context).hideLoading();

        // Both the refresh and the load-more indicators are finished, because either gesture may
        // have started the request; the null check covers calls made before the view is bound.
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
    public ChatOrderPresenter obtainPresenter() {
        // The cast requires the application object to be an App, whose component supplies the
        // presenter's dependencies.
        return new ChatOrderPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // A what value of 1 carries a reservation page; all other codes are ignored.
            case 1:
                serviceReserveSuccess(message.obj);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            default:

                break;

        }
    }

    /**
     * For example, when page 2 returns 10 items and 10 rows are already shown, preEndIndex is 10
     * and rows 10 through 19 are announced as inserted. Page 1 instead clears the list and
     * refreshes everything.
     */
    public void serviceReserveSuccess(Object obj) {
        ChatOrderData.GetReserveResultList result = (ChatOrderData.GetReserveResultList) obj;
        // A non-null result is assumed to have a non-null list.
        if (result != null && result.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(result.list);
            if (pageNo == 1) {
                reserveAdapter.notifyDataSetChanged();
            } else {
                reserveAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
            }

        } else {

            // An empty first page shows the empty-state view, while an empty later page keeps the
            // rows already loaded.
            if (pageNo == 1) {

                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                pageNo--;
            }
        }

    }

    void initLoading() {
        // Registration happens only once, because LoadSir wraps mRefreshLayout and the same
        // service is reused for every later reload and empty display.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // A reload from the empty or error view shows the loading state and starts
                    // again from page 1.
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getData();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(com.seltevo.servicecomponent.R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>服务</font> 信息!";
                    // From API 24 the flag-taking Html.fromHtml overload is used; older versions
                    // only have the single-argument form. Either way, the HTML font tag colours
                    // one word of the empty message.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mTvEmpty.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mTvEmpty.setText(Html.fromHtml(str));
                    }

                }
            });

        }
    }
}
