/*
 * Shows one tab of the user's reservations as a paged list whose status filter comes from the
 * "state" argument. initData registers the LoadSir wrapper, builds the adapter over mDatas and
 * requests page 1. The reply comes back through handleMessage, and serviceReserveSuccess either
 * replaces or appends rows. pageNo is shared by pull-to-refresh, load-more, LoadSir reload, status
 * changes and result handling, so the next request always matches the last page that actually
 * returned data. The cancel and confirm buttons on each row send a status change through
 * alterStatus.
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
import android.widget.Toast;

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

public class ServersReserveItemFragment extends BaseFragment<ChatOrderPresenter> implements IView {

    @BindView(R.id.rl_select_all)
    RecyclerView mRvmySellInsureList;
    @BindView(R.id.fm_addFragment)
    SmartRefreshLayout refreshLayout;

    View view;
    CommonAdapter reserveAdapter;
    /**
     * Current 1-based page. Refresh, reload and a status change reset it to 1, load-more raises
     * it, and serviceReserveSuccess lowers it again when a later page comes back empty.
     */
    public int pageNo = 1;
    /**
     * Rebuilt on every getData call, so each request carries the current pageNo.
     */
    ChatOrderData.ReserveParam reserveParam = null;

    /**
     * The adapter holds this same list instance, so it is cleared and appended in place, and the
     * notify calls describe those changes.
     */
    private List<ChatOrderData.ReserveItem> mDatas = new ArrayList<>();
    private LoadService loadOrderService;

    Context context;

    /**
     * Indexed directly by Integer.parseInt(item.status), so statuses 0 to 4 map to these labels. A
     * non-numeric or out-of-range status makes convert throw.
     */
    public static String[] titles = {"未知", "待赴约", "已完成", "已取消", "已过期"};

    /**
     * "state" becomes the status filter of every request, and "stateName" is only forwarded to the
     * detail screen when a row is tapped.
     */
    public static ServersReserveItemFragment getInstance(String state, String stateName) {
        ServersReserveItemFragment f = new ServersReserveItemFragment();
        Bundle bd = new Bundle();
        bd.putString("state", state);
        bd.putString("stateName", stateName);
        f.setArguments(bd);
        return f;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is cached across view re-creation, so it must first be detached
            // from its old parent. Adding a view that still has a parent throws
            // IllegalStateException.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Inflated only once; attachToRoot is false because the fragment host attaches the
            // returned view itself.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_reserve_items, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initLoading and initAdapter must run before getData, so the reply finds both the LoadSir
        // service and the adapter in place.
        context = getActivity();
        initLoading();
        initAdapter();
        getData();
    }

    private void getData() {
        // Page size is fixed at 10 and isPub at 1. The user id and company number are read from
        // the stored login info on each call.
        reserveParam = new ChatOrderData.ReserveParam();
        reserveParam.page = pageNo;
        reserveParam.pageSize = 10;
        reserveParam.status = getArguments().getString("state");
        reserveParam.isPub = 1;
        reserveParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        reserveParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        // Message.obtain(this) ties the request to this view, and the result is handled in
        // handleMessage.
        mPresenter.getReserveList(context, Message.obtain(this), reserveParam);
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmySellInsureList.setItemAnimator(new DefaultItemAnimator());
        mRvmySellInsureList.setLayoutManager(mLayoutManager);
        mRvmySellInsureList.setNestedScrollingEnabled(false);

        reserveAdapter = new CommonAdapter<ChatOrderData.ReserveItem>(context, com.seltevo.servicecomponent.R.layout.servers_fragment_reserve_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ChatOrderData.ReserveItem info, int position) {

                holder.setText(com.seltevo.servicecomponent.R.id.tv_time, info.chatOrderTime);
                holder.setText(com.seltevo.servicecomponent.R.id.tv_name, "" + info.name);
                // The status is parsed again for each branch below. Only statuses 1, 2 and 3
                // reveal an extra section.
                holder.setText(com.seltevo.servicecomponent.R.id.tv_status, titles[Integer.parseInt(info.status)]);
                holder.setText(com.seltevo.servicecomponent.R.id.tv_company, info.toCompanyUserName);
                if (Integer.parseInt(info.status) == 1) {
                    holder.setVisible(com.seltevo.servicecomponent.R.id.ll_tips, true);
                    // For a pending reservation (status 1), the tip shows the countdown that
                    // dateDiff builds from the appointment time.
                    holder.setText(com.seltevo.servicecomponent.R.id.tv_tips, dateDiff(info.chatOrderTime));
                } else if (Integer.parseInt(info.status) == 2) {
                    holder.setVisible(com.seltevo.servicecomponent.R.id.ll_review, true);
                    holder.setText(com.seltevo.servicecomponent.R.id.tv_review, info.review_time);
                } else if (Integer.parseInt(info.status) == 3) {
                    holder.setVisible(com.seltevo.servicecomponent.R.id.ll_cancel, true);
                    holder.setText(com.seltevo.servicecomponent.R.id.tv_cancel, info.update_date);
                }

                // A tap opens the detail screen with the item id, the company user name and this
                // tab's stateName.
                holder.getView(com.seltevo.servicecomponent.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ReserveOfferInfoActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("id", info.id + "");
                        bd.putString("toCompanyUserName", info.toCompanyUserName + "");
                        bd.putString("status", getArguments().getString("stateName"));
                        intent.putExtras(bd);
                        ArtUtils.startActivity(intent);
                    }
                });

                holder.getView(com.seltevo.servicecomponent.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "cancel", Toast.LENGTH_LONG).show();
                        // Status "3" and "2" match the titles indexes used for the cancelled and
                        // completed labels.
                        alterStatus("3", info.id);
                    }
                });

                holder.getView(com.seltevo.servicecomponent.R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "confirm", Toast.LENGTH_LONG).show();
                        alterStatus("2", info.id);
                    }
                });
            }
        };

        mRvmySellInsureList.setAdapter(reserveAdapter);
    }

    /**
     * Builds the change request with the same login-derived user id and company number as getData.
     * The presenter's reply is what makes the list reload.
     */
    public void alterStatus(String status, int id) {

        ChatOrderData.AlterParam alterParam = new ChatOrderData.AlterParam();
        alterParam.status = status;
        alterParam.id = id;
        alterParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        alterParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;

        mPresenter.AlterParam(context, Message.obtain(this), alterParam);
    }

    public String status = null;

    @SuppressLint("SimpleDateFormat")
    public String dateDiff(String endTime) {

        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTimes = endTime;
        Date endTimed;
        // Milliseconds in one day, one hour and one minute.
        long nd = 24 * 60 * 60 * 1000;
        long nh = 60 * 60 * 1000;
        long nm = 60 * 1000;
        String msg = "";
        try {
            endTimed = formats.parse(endTimes);

            // Example: for an appointment 1 day 3 h 5 min ahead, diff = 97,500,000 ms and day = 1.
            // hour = 3 + 24 = 27, and 27 - 24 gives 3. min = 5 + 1440 = 1445, and 1445 - 1440
            // gives 5.
            long diff = endTimed.getTime() - System.currentTimeMillis();
            long day = diff / nd;
            long hour = diff % nd / nh + day * 24;
            long min = diff % nd % nh / nm + day * 24 * 60;
            // For past times diff is negative and division truncates toward zero, so Math.abs
            // prints the elapsed amount in the same wording.
            msg = "距离服务还有" + Math.abs(day) + "天" + Math.abs(hour - day * 24) + "小时" + Math.abs(min - day * 24 * 60) + "分钟";

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return msg;
    }

    @Override
    public void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, which makes serviceReserveSuccess replace the list
                // instead of appending to it.
                pageNo = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. An empty reply rolls it back in
                // serviceReserveSuccess.
                pageNo++;
                getData();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    void initLoading() {
        if (loadOrderService == null) {
            // LoadSir wraps refreshLayout, so the loading and empty screens replace the whole
            // refreshable area. Reload shows the loading screen, then fetches page 1 again.
            loadOrderService = LoadSir.getDefault().register(this.refreshLayout, new Callback.OnReloadListener() {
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
                    String data = "没有 <font color='#ff8a00'>预约</font> 信息!";

                    // The flagged fromHtml overload exists from API 24 (N) on; older devices use
                    // the one-argument form.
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
    public void hideLoading() {
        // Stops both the refresh and the load-more indicators, since either one may have started
        // the request. refreshLayout is checked because it may not be bound at this point.
        AlertHelper.getInstance(context).hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public ChatOrderPresenter obtainPresenter() {
        // Casts the host application to App to reach the app component, so the fragment only works
        // in an App-based application.
        return new ChatOrderPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // what 1 carries a page of reservations, and what 2 follows a status change and
        // reloads the list from page 1.
        switch (message.what) {
            case 1:
                serviceReserveSuccess(message.obj);
                break;
            case 2:
                pageNo = 1;
                getData();
                break;
        }
    }

    public void serviceReserveSuccess(Object obj) {
        ChatOrderData.GetReserveResultList result = (ChatOrderData.GetReserveResultList) obj;
        // A non-empty page shows the content. Page 1 replaces all rows, and later pages are
        // appended. Example: with 10 rows shown, page 2 with 10 items gives preEndIndex = 10, so
        // rows 10 to 19 are announced as inserted.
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
                reserveAdapter.notifyDataSetChanged();
            } else {
                reserveAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
            }
        } else {
            // An empty first page shows the empty screen. An empty later page moves pageNo back,
            // so if page 3 is empty, pageNo returns to 2 and the next load-more asks for page 3
            // again.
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
    public void setData(Object data) {

    }
}
