/*
 * Shows a paged list with pull-to-refresh of strategies of one type for the logged-in user's
 * company, and opens an edit screen when an item is tapped. initData reads the type argument, sets
 * up the list, the shared search parameters, the LoadSir state layer and the adapter, then
 * requests page 1. getStrategyList sends the reused search object through the presenter, and
 * replies reach handleMessage, where serviceSuccess merges them into mDatas. pageNo is shared
 * state: refresh, reload and the event bus reset it to 1, load-more reuses its current value, and
 * only a non-empty page advances it.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.production.R;
import com.seltevo.production.entity.StrategyData;
import com.seltevo.production.presenter.DevicePresenter;
import com.seltevo.production.ui.activity.AddOrUpdateStrategyActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class StrategyControlListFragment extends BaseFragment<DevicePresenter> implements IView {
    /**
     * The refresh layout also serves as the target LoadSir registers on, so the loading and empty
     * layers cover it.
     */
    @BindView(com.seltevo.aac.R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;
    @BindView(com.seltevo.aac.R.id.rl_head_top)
    SwipeMenuRecyclerView mRvList;
    @BindView(R.id.iv_task1)
    LinearLayout ll_top_main;
    /**
     * Strategy type from the arguments. It is sent as strategyType on every request and picks the
     * empty-state text, where 1 selects the time-strategy message.
     */
    int type = 0;
    View view;
    /**
     * Number of the next page to request. It is advanced in serviceSuccess only after a non-empty
     * page arrives.
     */
    int pageNo = 1;
    Context context;
    /**
     * Backing list for the adapter. It is changed in place and the adapter is then notified of the
     * change.
     */
    public List<StrategyData.StrategyInfo> mDatas = new ArrayList<>();
    CommonAdapter ltconfigListAdapter;
    /**
     * Created lazily and reused for every request. Only pageNo, strategyType and pageSize are
     * overwritten per call, and company and user are taken from the login info once.
     */
    StrategyData.StrategyListParam search = null;
    private LoadService loadOrderService; //加载动画
    TextView mTvEmpty;

    public StrategyControlListFragment() {
    }

    /**
     * Stores the type in the fragment arguments, so initData can read it back when the fragment is
     * recreated.
     */
    public static StrategyControlListFragment getInstance( int type){
        StrategyControlListFragment fragment = new StrategyControlListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps one inflated view in a field and reuses it. A cached view is first detached from
        // its old parent, because a view can belong to only one parent.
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
                view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fragment_strategy_typelist, container, false);
            }
            //初始化context
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取参数
        Bundle bundle = getArguments();
        if (bundle == null || !bundle.containsKey("type")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
        }
        // When the bundle exists but has no type key, getInt yields 0, so the list is requested
        // with strategyType "0".
        type = bundle.getInt("type");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 15, context.getResources().getColor(R.color.app_background_color)));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);

        // The guard keeps a repeat initData from replacing the search object the other methods
        // already share.
        if (search == null) {
            search = new StrategyData.StrategyListParam();
            search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        }
        initNotDatea();

        // The adapter is built only once and keeps pointing at the same mDatas list.
        if (ltconfigListAdapter == null) {
            initAdpater();
        }
        pageNo = 1;
        getStrategyList();
    }

    /**
     * The first call registers the LoadSir layer on the refresh layout. Later calls only switch
     * back to the normal content, which hides any empty or loading layer.
     */
    void initNotDatea() {

        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Tapping the retry or empty layer shows the loading layer and restarts from
                    // page 1.
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getStrategyList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs on the empty layer's view to set its message from type.
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    if (type == 1) {
                        mTvEmpty.setText("没有时间策略记录！");
                    } else {
                        mTvEmpty.setText("没有条件策略记录！");
                    }
                }
            });

        } else {
            loadOrderService.showSuccess();
        }

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts paging, and serviceSuccess then clears the old rows.
                pageNo = 1;
                getStrategyList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more does not change pageNo, because serviceSuccess already advanced it.
                // For example, after page 1 loads, pageNo is 2 and this call requests page 2.
                getStrategyList();
            }
        });
    }

    void initAdpater(){
        ltconfigListAdapter = new CommonAdapter<StrategyData.StrategyInfo>(context, R.layout.production_layout_strategy_control_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final StrategyData.StrategyInfo info, int position) {
                // Each text goes through isNullOrEmptyToStr before display, and the second row
                // joins start and end time with " ~ ".
                holder.setText(R.id.tv_channel_name, ComCheckhelper.isNullOrEmptyToStr(info.getStrategyName()));
                holder.setText(R.id.tv_device_name, ComCheckhelper.isNullOrEmptyToStr(info.getExecutiveTime()) + " ~ " + ComCheckhelper.isNullOrEmptyToStr(info.getExecutiveEndTime()));
                holder.setText(R.id.tv_result_name, ComCheckhelper.isNullOrEmptyToStr(info.getDeviceNames()));
                TextView tv_supplier_status = holder.getView(R.id.tv_supplier_status);
                ImageView view = (ImageView) holder.getView(R.id.iv_supplier_status);
                tv_supplier_status.setText(ComCheckhelper.isNullOrEmptyToStr(info.getStatusName()));
                // 策略详情, from which it can be changed.
                holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, AddOrUpdateStrategyActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("strategyType", info.strategyType);
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };

        mRvList.setAdapter(ltconfigListAdapter);

    }

    @Override
    public DevicePresenter obtainPresenter() {
        return new DevicePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Besides the toast, both refresh indicators are stopped so neither keeps spinning after a
        // failed request.
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        // A what of 1 carries a list result. A what of 3 follows a delete and only toasts and
        // redraws, and other codes are ignored.
        switch (message.what) {
            case 1:
                serviceSuccess(message.obj);
                break;
            case 3:
                AlertHelper.getInstance(context).showToast("删除成功！");
                ltconfigListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Merges one page of results. On page 1 an empty list shows the empty layer. On a non-empty
     * page, page 1 replaces the rows, while a later page appends them and notifies only the
     * inserted range. For example, with 10 rows shown and page 2 returning 4, rows 10 to 13 are
     * inserted and pageNo becomes 3.
     */
    public void serviceSuccess(Object object) {

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        StrategyData.StrategyListResult obj = (StrategyData.StrategyListResult) object;
        // An empty first page shows the empty layer and leaves pageNo at 1.
        if (pageNo == 1 && obj != null && (obj.list == null || obj.list.size() == 0)) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            if (obj != null && obj.list.size() > 0) {

                if (loadOrderService != null) {
                    loadOrderService.showSuccess();
                }
                //第一页需要清空
                if (pageNo == 1) {
                    mDatas.clear();

                }
                // The old size is the first index of the newly added rows, which
                // notifyItemRangeInserted needs.
                int preEndIndex = mDatas.size();
                mDatas.addAll(obj.list);
                if (pageNo == 1) {
                    ltconfigListAdapter.notifyDataSetChanged();
                } else {
                    ltconfigListAdapter.notifyItemRangeInserted(preEndIndex, obj.list.size());
                }
                // pageNo moves on only after rows arrived, so an empty later page leaves it
                // unchanged and the next load-more asks for the same page again.
                pageNo++;
            } else if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
                mDatas.clear();
                ltconfigListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Sends a request for the current pageNo with a fixed page size of 10. The Message is obtained
     * for this fragment, and its what codes are handled in handleMessage.
     */
    void getStrategyList() {
        if (search == null) {
            search = new StrategyData.StrategyListParam();
            search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        }
        search.pageNo = pageNo;
        search.strategyType = "" + type;
        search.pageSize = 10;
        mPresenter.getStrategyList(context, Message.obtain(this), search);
    }


    /**
     * 刷新数据
     */
    public void freshDate() {
        // Reloads from page 1 without reading the arguments again. Because the layer is normally
        // already registered, initNotDatea here just hides any empty layer first.
        pageNo = 1;
        if (search == null) {
            search = new StrategyData.StrategyListParam();
            search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        }
        initNotDatea();
        if (ltconfigListAdapter == null) {
            initAdpater();
        }
        getStrategyList();

    }

    /**
     * Event-bus hook delivered on the main thread for the strategy-list tag. Only what 1005
     * triggers a reload, and any other code is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_BUS_HOMETIME_STRATEGY_LIST")
    public void onReceive(android.os.Message msg) {
        switch (msg.what){
            case 1005:
                freshDate();
                break;
            default:
                break;
        }
    }
}
