/*
 * Shows a paged, pull-to-refresh list of product reserve offers, filtered by the state given in
 * its arguments. initData creates the LoadSir wrapper and the adapter, then requests page 1 from
 * ChatOrderPresenter. The reply reaches serviceReserveSuccess through handleMessage and updates
 * mDatas, which the adapter reads directly. pageNo is the shared cursor: refresh and reload reset
 * it, load-more advances it, and an empty later page moves it back.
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

public class ServersProdOfferFragment extends BaseFragment<ChatOrderPresenter> implements IView {

    @BindView(R.id.fm_addFragment)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_data_node)
    RecyclerView mRvmyProdOfferList;

    /**
     * Host activity, assigned in initView and initData; used for the login lookup, the adapter and
     * alerts.
     */
    Context context;

    /**
     * Root view cached across initView calls, so the fragment reuses one hierarchy.
     */
    View view;

    LoadService loadOrderService;

    ChatOrderData.ReserveParam reserveParam = null;

    /**
     * Adapter over mDatas itself; rows change by editing that list and then notifying this
     * adapter.
     */
    CommonAdapter reserveAdapter;

    /**
     * 1-based page of the latest request; getData copies it into each request.
     */
    private int pageNo = 1;

    private List<ChatOrderData.ReserveItem> mDatas = new ArrayList<>();

    /**
     * Stores the status filter under 'state'. getData reads it through getArguments, so the
     * fragment needs these arguments.
     */
    public static ServersProdOfferFragment getInstance(String state, String stateName) {
        ServersProdOfferFragment fragment = new ServersProdOfferFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置布局
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A reused view may still be attached to an earlier container, and a view can have
            // only one parent, so it is removed from that parent first.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_prod_offer, container, false);
            }
            this.context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    /**
     * 初始化页面
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // The wrapper and adapter have to exist before the first request, because the response
        // handler uses both.
        initLoading();
        initAdapter();
        getData();
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        // Builds a new parameter object for each request, with the current pageNo and 10 items per
        // page. The user and company come from the stored login result, which therefore must
        // exist.
        reserveParam = new ChatOrderData.ReserveParam();
        reserveParam.page = pageNo;
        reserveParam.pageSize = 10;
        reserveParam.isPub = 2;
        reserveParam.status = getArguments().getString("state");
        reserveParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        reserveParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        // The response is delivered later to handleMessage.
        mPresenter.getReserveList(context, Message.obtain(this), reserveParam);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProdOfferList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProdOfferList.setLayoutManager(mLayoutManager);
        mRvmyProdOfferList.setNestedScrollingEnabled(false);
        //服务画面列表
        reserveAdapter = new CommonAdapter<ChatOrderData.ReserveItem>(context, com.seltevo.servicecomponent.R.layout.servers_fragment_prod_offer_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ChatOrderData.ReserveItem info, int position) {
                // Binds no item fields; each bind only sets a click listener capturing the item
                // now at this position.
                holder.getView(com.seltevo.servicecomponent.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ReserveOfferInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Opens the offer details for this item id, with is_pub 2 as in the list
                        // request.
                        bundle.putString("id", info.id + "");
                        bundle.putInt("is_pub", 2);
                        intent.putExtras(bundle);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mRvmyProdOfferList.setAdapter(reserveAdapter);
    }

    void initLoading() {
        // Registered once, so later initData calls keep the same LoadService around refreshLayout.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload shows the loading page and starts again from page 1.
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getData();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {

                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(com.seltevo.servicecomponent.R.id.tv_empty);
                    String text = "没有 <font color='#ff8a00'>报价</font> 信息!";
                    Spanned spanned = null;
                    // API 24 (N) and above use the flagged Html.fromHtml; older versions fall back
                    // to the single-argument call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(text);
                    }
                    mTvEmpty.setText(spanned);
                }
            });
        }
    }

    /**
     * Returns the time left until endTime (yyyy-MM-dd HH:mm:ss, device time zone) as days, hours
     * and minutes, or an empty string if parsing fails. Hours and minutes start as totals, then
     * whole days are removed. For 2 days 5 h 10 min ahead, diff is 191,400,000 ms, day1 is 2, hour
     * is 53 and minute is 3190, which prints 2天5小时10分钟.
     */
    @SuppressLint("SimpleDateFormat")
    public String dateDiff(String endTime) {
        //定义最终返回的结果字符串。
        String ret = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endDate = null;
        try {
            endDate = sdf.parse(endTime);
            //得到相差的天
            long day1 = 0;
            //得到相差的小时数
            long hour = 0;
            //得到相差的分钟数
            long minute = 0;
            long nd = 1000 * 24 * 60 * 60;
            long nh = 1000 * 60 * 60;
            long nm = 1000 * 60;
            long diff = endDate.getTime() - System.currentTimeMillis();
            day1 = diff / nd;
            hour = diff % nd / nh + day1 * 24;
            minute = diff % nd % nh / nm + day1 * 24 * 60;
            ret = "距离服务还有" + day1 + "天" + (hour - 24 * day1) + "小时" + (minute - 24 * day1 * 60) + "分钟";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }


/**************************************  实现 Imvp 接口必须实现的方法  **************************************/

    @Override
    public void handleMessage(Message message) {
        // Only message code 1, the reserve list, is handled.
        switch (message.what) {
            case 1://报价列表返回
                serviceReserveSuccess(message.obj);
                break;
            default:
                break;
        }

    }


    /*
     * 报价列表返回
     * */
    public void serviceReserveSuccess(Object obj) {
        ChatOrderData.GetReserveResultList result = (ChatOrderData.GetReserveResultList) obj;
        // A null or empty page 1 clears the old rows before showing the empty view, so no stale
        // items stay behind it. A later empty page steps pageNo back, so the next load-more
        // retries the same page.
        if (result == null || result.list.size() <= 0) {
            if (pageNo == 1) {
                mDatas.clear();
                reserveAdapter.notifyDataSetChanged();
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                pageNo--;
            }
            return;
        }
        if (loadOrderService != null)
            loadOrderService.showSuccess();
        // Size taken before clearing, so an appended page is reported from the old end: 10
        // existing rows plus 4 new ones inserts items 10 to 13.
        int preEndIndex = mDatas.size();
        if (pageNo == 1)
            mDatas.clear();
        mDatas.addAll(result.list);
        // A first page replaces everything, so the whole data set is reported changed.
        if (pageNo == 1) {
            reserveAdapter.notifyDataSetChanged();
        } else {
            reserveAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
        }
    }

    @Override
    public void initListener() {
        //刷新、补载事件监听器
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1, which makes serviceReserveSuccess replace the list.
                pageNo = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request and rolled back by serviceReserveSuccess if the page
                // is empty.
                pageNo++;
                getData();
            }
        });
    }

    @Override
    public ChatOrderPresenter obtainPresenter() {
        // Requires the activity's Application to be an App, since the presenter takes its
        // AppComponent.
        return new ChatOrderPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops both the refresh and the load-more indicators, because one hook ends either
        // request.
        AlertHelper.getInstance(context).hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }
}
