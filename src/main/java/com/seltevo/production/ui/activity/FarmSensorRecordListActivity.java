/*
 * Shows a paged list of sensor records for one item, picked by the "guid" string extra, with
 * pull-to-refresh and load-more. initData reads the extra, wraps the refresh layout in a LoadSir
 * load service that switches between loading, empty and content states, builds the adapter and
 * asks for the first page. Each fetch goes through FarmPresenter with a Message aimed at this
 * view, and the reply comes back in handleMessage. That hands the result to
 * serviceFarmScreneSuccess and stops both refresh animations. The shared pageNo field always names
 * the next page to fetch: refresh resets it to 1, and it only advances after a non-empty page has
 * been added.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.FarmSensorRecordData;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen under the router path "production/farmsensorrecord/main". Callers must pass
 * a Bundle of extras holding "guid".
 */
@RouterAnno(
        hostAndPath = "production/farmsensorrecord/main",
        desc = "环境监测历史记录"
)
public class FarmSensorRecordListActivity extends BaseActivity<FarmPresenter> implements IView {

    @BindView(R.id.ui_router_demos)
    CustomNavigatorBar ll_barMenu;//头部导航

    @BindView(com.seltevo.production.R.id.tvUserIntrodu)
    View top_line;//标题下线条

    @BindView(R.id.rl_head_top)
    RecyclerView mRvList;//内容

    @BindView(R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;
    Context context;
    View view;
    /**
     * Keeps the most recent response handed to serviceFarmScreneSuccess.
     */
    FarmSensorRecordData.FarmSensorRecordResult farmScreneResult;

    /**
     * Read once in initData and sent unchanged with every page request.
     */
    String guid;

    /**
     * Next page to request. It starts at 1, the refresh listener sets it back to 1, and
     * serviceFarmScreneSuccess adds one after each non-empty page.
     */
    int pageNo = 1;
    /**
     * Copied into every request's parameters. Each path in this class sets it to true before
     * fetching.
     */
    boolean isLoadingCache;

    private LoadService loadOrderService;
    /**
     * Built in initAdpater. It must exist before the first result arrives, because
     * serviceFarmScreneSuccess calls notify methods on it.
     */
    private CommonAdapter mMyRecordListAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place, never replaced, so the adapter
     * always sees the same list.
     */
    private List<FarmSensorRecordData.FarmSensorRecordResult.RecordInfo> mDatas = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_farm_sensor_record_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, the screen shows a toast and closes. The return stops setup, so
        // no request is ever sent. A bundle that lacks "guid" still goes on, with guid null.
        if (bundle != null) {

        } else {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        guid = bundle.getString("guid");
        // The null check keeps the load service registered only once over refreshLayout.
        if (loadOrderService == null) {
            // Retrying from an error or empty state shows the loading view and fetches again with
            // the current pageNo.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);//显示加载
                    getFarmSensorRecordList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView tv_hit = (TextView) view.findViewById(com.seltevo.production.R.id.tv_empty);
                    tv_hit.setText("没有传感器记录信息！");
                }
            });
        }
        isLoadingCache = true;
        // The adapter is set up before the first fetch so that a fast reply has something to
        // notify.
        initAdpater();
        getFarmSensorRecordList();
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        // 添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        mRvList.addItemDecoration(divider);
        // Nested scrolling is turned off on the list.
        mRvList.setNestedScrollingEnabled(false);
        mMyRecordListAdapter = new CommonAdapter<FarmSensorRecordData.FarmSensorRecordResult.RecordInfo>(context,
                com.seltevo.production.R.layout.production_activity_sensor_record_list_item,
                mDatas) {
            @Override
            protected void convert(ViewHolder holder, FarmSensorRecordData.FarmSensorRecordResult.RecordInfo info, int position) {
                // Joining with "" turns a null name or value into the text "null" instead of
                // throwing.
                holder.setText(com.seltevo.production.R.id.tv_sensor_name,"" + info.name);
                holder.setText(com.seltevo.production.R.id.tv_value,""+info.value);
                // Shows the category range with its unit. For example, min 0, max 100 and unit "%"
                // give "0~100 %".
                holder.setText(com.seltevo.production.R.id.tv_unit,info.categoryMinRange+"~"+info.categoryMaxRange+" "+info.sensorCategoryUnit);
                holder.setText(com.seltevo.production.R.id.tv_time, ""+ ComCheckhelper.isNullOrEmptyToStr(info.createTime));
            }
        };
        mRvList.setAdapter(mMyRecordListAdapter);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes serviceFarmScreneSuccess clear the old rows before
                // adding the new ones.
                pageNo = 1;
                isLoadingCache = true;
                getFarmSensorRecordList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // pageNo is left as is here, because it already points at the page after the last
                // one loaded.
                isLoadingCache = true;
                getFarmSensorRecordList();
            }
        });

    }

    /**
     * Builds the request from the shared paging state at a fixed page size of 10. The stored login
     * info must be present, since both companyNo and the user id come from it.
     */
    void getFarmSensorRecordList() {
        FarmSensorRecordData.FarmSensorRecordParam search = new FarmSensorRecordData.FarmSensorRecordParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        search.isLoadingCache = isLoadingCache;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.guid=guid;
        // The presenter answers through this view's handleMessage.
        mPresenter.getFarmSensorRecordList(context,Message.obtain(this),search);
    }

    @Override
    public FarmPresenter obtainPresenter() {
        // The cast requires the Application object to be an App.
        return new FarmPresenter(((App)getApplication()).getAppComponent());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {

        // Only what == 1, the success reply, is handled; other codes are ignored. Both
        // finishRefresh and finishLoadmore are called because either gesture may have started the
        // request.
        switch (message.what) {
            case 1:
                serviceFarmScreneSuccess(message.obj);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                break;
        }
    }

    /**
     * For a non-empty page, page 1 replaces the list and redraws everything, while later pages add
     * to the end and announce only the new range. Example: with 10 rows shown, page 2 returns 4,
     * so preEndIndex is 10, rows 10 to 13 are inserted and pageNo becomes 3. A null or empty reply
     * shows the empty state only on page 1. Otherwise the list and pageNo stay the same, so the
     * next load-more asks for the same page again.
     */
    public void serviceFarmScreneSuccess(Object obj) {
        farmScreneResult = (FarmSensorRecordData.FarmSensorRecordResult) obj;
        if (farmScreneResult != null && farmScreneResult.list != null && farmScreneResult.list.size() > 0) {
            if(loadOrderService!=null){
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }

            int preEndIndex = mDatas.size();
            mDatas.addAll(farmScreneResult.list);

            if (pageNo == 1) {
                mMyRecordListAdapter.notifyDataSetChanged();
            } else {
                mMyRecordListAdapter.notifyItemRangeInserted(
                        preEndIndex,farmScreneResult.list.size());
            }
            pageNo++;

        } else {
            if (pageNo == 1 && loadOrderService!=null) {
                loadOrderService.showCallback(EmptyCallback.class);//显示空数据
            }
        }
    }


}
