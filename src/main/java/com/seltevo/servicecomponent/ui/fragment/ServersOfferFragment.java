/*
 * Shows a paged, pull-to-refresh list of reserve offers, filtered by the state passed in its
 * arguments. initData sets up the LoadSir wrapper and the adapter, then asks ChatOrderPresenter
 * for the first page. Results come back through handleMessage into serviceReserveSuccess, which
 * replaces or appends to mDatas; the adapter reads that list directly. pageNo is the shared
 * cursor: refresh and reload reset it to 1, load-more increments it, and an empty later page rolls
 * it back. hideLoading closes the refresh and load-more indicators.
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
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.persenter.ChatOrderPresenter;
import com.seltevo.servicecomponent.ui.activity.ReserveOfferInfoActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServersOfferFragment extends BaseFragment<ChatOrderPresenter> implements IView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_info_layout)
    PercentLinearLayout mLlInfoLayout;

    @BindView(R.id.mRvmySellInsureList)
    RecyclerView mMRvmySellInsureList;

    /**
     * Host activity, set in both initView and initData; used for the login lookup, the adapter and
     * alerts.
     */
    Context context;

    @BindView(R.id.ll_sell_insure_main)
    PercentLinearLayout mLlSellInsureMain;

    /**
     * Inflated root kept across initView calls, so the same view hierarchy is reused when the
     * fragment's view is created again.
     */
    View view;

    LoadService loadOrderService;

    ChatOrderData.ReserveParam reserveParam = null;

    /**
     * Built over mDatas itself, so rows are updated by changing that list and then notifying this
     * adapter.
     */
    CommonAdapter reserveAdapter;

    /**
     * 1-based page number of the latest request; getData reads it each time it builds a request.
     */
    private int pageNo = 1;

    private List<ChatOrderData.ReserveItem> mDatas = new ArrayList<>();

    /**
     * Puts the status filter under 'state'; getData reads it with getArguments on every request,
     * so instances need these arguments set.
     */
    public static ServersOfferFragment getInstance(String state, String stateName) {
        ServersOfferFragment fragment = new ServersOfferFragment();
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
            // A cached view may still be attached to an earlier container, and Android allows only
            // one parent per view, so it is detached before being returned again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_offer, container, false);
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
        // Loading wrapper and adapter must exist before the first request, because the response
        // handler shows LoadSir callbacks and notifies reserveAdapter.
        initLoading();
        initAdapter();
        getData();
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        // Builds a fresh parameter object for each request from the current pageNo, with a fixed
        // page size of 10. userId and companyNo come from the stored login result, so a logged-in
        // user is required.
        reserveParam = new ChatOrderData.ReserveParam();
        reserveParam.page = pageNo;
        reserveParam.pageSize = 10;
        reserveParam.isPub = 2;
        reserveParam.status = getArguments().getString("state");
        reserveParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        reserveParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        // The list arrives later through handleMessage, not as a return value.
        mPresenter.getReserveList(context, Message.obtain(this), reserveParam);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmySellInsureList.setItemAnimator(new DefaultItemAnimator());
        mMRvmySellInsureList.setLayoutManager(mLayoutManager);
        mMRvmySellInsureList.setNestedScrollingEnabled(false);
        //服务画面列表
        reserveAdapter = new CommonAdapter<ChatOrderData.ReserveItem>(context, com.seltevo.servicecomponent.R.layout.servers_fragment_offer_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ChatOrderData.ReserveItem info, int position) {
                // Appending an empty string turns each value into text; a null field shows as the
                // word null.
                holder.setText(com.seltevo.servicecomponent.R.id.tv_chat_order_time, info.chatOrderTime + "");
                holder.setText(com.seltevo.servicecomponent.R.id.tv_name, info.name + "");
                holder.setText(com.seltevo.servicecomponent.R.id.tv_price, info.chatOrderPrice + "");
                // The click listener is set again on every bind, so it always captures the item
                // now shown at this position.
                holder.getView(com.seltevo.servicecomponent.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ReserveOfferInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Opens the offer details with the item id and the counterpart user name.
                        // is_pub is 2, the same isPub used when listing.
                        bundle.putString("id", info.id + "");
                        bundle.putString("toCompanyUserName", info.toCompanyUserName + "");
                        bundle.putInt("is_pub", 2);
                        intent.putExtras(bundle);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mMRvmySellInsureList.setAdapter(reserveAdapter);
    }

    void initLoading() {
        // Registers only once, so repeated initData calls keep the same LoadService wrapped around
        // mRefreshLayout.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reloading from the LoadSir page shows the loading state and restarts from
                    // the first page.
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
                    // The two-argument Html.fromHtml exists from API 24 (N); older devices use the
                    // single-argument form.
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
     * Formats the time left until endTime (yyyy-MM-dd HH:mm:ss, device time zone) as days, hours
     * and minutes. An unparsable string gives an empty result. Hours and minutes are first taken
     * as totals, then reduced by whole days. For 1 day 2 h 30 min ahead, diff is 95,400,000 ms,
     * day1 is 1, hour is 26 and minute is 1470, which gives 1天2小时30分钟. For past times the parts
     * are negative, because long division truncates toward zero.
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
        // Message code 1 carries the reserve list; all other codes are ignored.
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
        // For a null or empty result, page 1 shows the empty view. On a later page, pageNo is
        // stepped back so the next load-more asks for the same page again: an empty page 3 leaves
        // pageNo at 2.
        if (result == null || result.list.size() <= 0) {
            if (pageNo == 1) {
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                pageNo--;
            }
            return;
        }
        if (loadOrderService != null)
            loadOrderService.showSuccess();
        // The old size is read before any clear, so appended rows are reported at the right place.
        // With 10 rows and a second page of 10, items 10 to 19 are reported as inserted.
        int preEndIndex = mDatas.size();
        if (pageNo == 1)
            mDatas.clear();
        mDatas.addAll(result.list);
        // Page 1 replaces every row, so the whole data set is reported changed; later pages only
        // report an insert.
        if (pageNo == 1) {
            reserveAdapter.notifyDataSetChanged();
        } else {
            reserveAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
        }
    }

    @Override
    public void initListener() {
        //刷新、补载事件监听器
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, and serviceReserveSuccess then replaces
                // mDatas instead of appending.
                pageNo = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; serviceReserveSuccess undoes this if
                // that page comes back empty.
                pageNo++;
                getData();
            }
        });
    }

    @Override
    public ChatOrderPresenter obtainPresenter() {
        // Built from the application's AppComponent, so the host activity's Application must be an
        // App.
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
        // Finishes both the refresh and the load-more indicators, since this one hook ends either
        // kind of request.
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
}
