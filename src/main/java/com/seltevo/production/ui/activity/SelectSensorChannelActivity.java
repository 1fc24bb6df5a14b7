/*
 * Lists a scene's sensors, fetched page by page through DevicePresenter, and returns the tapped
 * sensor to the caller as JSON in the "info" extra. initData sets up the LoadSir status views and
 * the adapter and checks the intent extras. It then fills the shared search object with the
 * login's company and user and asks for page 1. getSceneSensorList copies pageNo and the source
 * fields into that one object for every request, whether from refresh, load-more or reload.
 * serviceSuccess stores each reply in mDatas and advances pageNo itself, while showMessage settles
 * the refresh controls and status view when a message is shown instead.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.luck.picture.lib.decoration.RecycleViewDivider;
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
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.entity.SceneSensorData;
import com.seltevo.production.presenter.DevicePresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectSensorChannelActivity extends BaseActivity<DevicePresenter> implements IView {


    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.production.R.id.ll_top_main)
    LinearLayout ll_top_main;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRvList)
    SwipeMenuRecyclerView mRvList;

    CommonAdapter jyCardListAdapter;


    private LoadService loadOrderService;
    TextView mTvEmpty;
    /**
     * Next page to request, counted from 1; only serviceSuccess raises it, while refresh and
     * reload reset it to 1.
     */
    int pageNo=1;
    Context context;
    /**
     * Adapter's backing list; it is changed in place so the adapter keeps reading the same object.
     */
    public List<SceneSensorData.SceneSensorInfo> mDatas=new ArrayList<>();
    /**
     * One parameter object reused by every request. It is created in initData, so
     * getSceneSensorList must not run before that.
     */
    SceneSensorData.SceneSensorListParam search=null;
    String sceneId;
    String sourceId;
    String sourceType;
    String farmId;
    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_select_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ll_barMenu.setMidText("选择传感器设备");
        initNotDatea();
        initAdpater();
        Bundle bundle=getIntent().getExtras();
        // All three keys must be present, or the screen closes before any request is made; farmId
        // is not checked and may be null.
        if(bundle==null || !bundle.containsKey("sceneId")||!bundle.containsKey("sourceType")||!bundle.containsKey("sourceId")){
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        sceneId=bundle.getInt("sceneId")+"";
        farmId=bundle.getString("farmId");
        sourceId=bundle.getString("sourceId");

        sourceType=bundle.getString("sourceType");
        if(ComCheckhelper.isNullOrEmpty(sceneId)){
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
        }
        // Company number and user id come from the stored login result and are set once;
        // getSceneSensorList refreshes only the paging and source fields.
        search=new SceneSensorData.SceneSensorListParam();
        search.companyNo =  CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId =  CommDateGlobal.getLoginResultInfo(context).id;
        getSceneSensorList();
    }


    /**
     * Registers refreshLayout with LoadSir the first time; any later call just switches back to
     * the list.
     */
    void initNotDatea() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload shows the loading view and restarts from page 1.
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo=1;
                    getSceneSensorList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(com.seltevo.production.R.id.tv_empty);
                    mTvEmpty.setText("没有传感器信息！");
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
                pageNo=1;
                getSceneSensorList();
            }
        });

        // pageNo is left unchanged here because serviceSuccess already advanced it after storing
        // the last page.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getSceneSensorList();
            }
        });
    }

    void initAdpater()
    {
        // 创建布局管理
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Draws a divider of height 2 in the app line colour between rows.
        mRvList.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 2, context.getResources().getColor(com.seltevo.production.R.color.app_line_bg)));
        // 设置布局管理
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);//设置recyclerView不可滑动

        jyCardListAdapter=new CommonAdapter<SceneSensorData.SceneSensorInfo>(context, com.seltevo.production.R.layout.production_layout_select_sensor_item,mDatas) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, SceneSensorData.SceneSensorInfo info, int position) {
                holder.setText(com.seltevo.production.R.id.tv_group_name,ComCheckhelper.isNullOrEmptyToStr(info.groupName));
                holder.setText(com.seltevo.production.R.id.tv_name,"监测点名称："+ComCheckhelper.isNullOrEmptyToStr(info.name));
                holder.setText(com.seltevo.production.R.id.tv_type,"监测类别："+ComCheckhelper.isNullOrEmptyToStr(info.sensorCategoryName));
                // Tapping a row returns that sensor as JSON under "info" with result code 10001
                // and closes the screen; the caller has to check for that code.
                holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        setResult(10001, intent);
                        finish();
                    }
                });
            }
        };
        mRvList.setAdapter(jyCardListAdapter);
    }

    @Override
    public DevicePresenter obtainPresenter() {
        // The presenter is built from the application context rather than the activity.
        return new DevicePresenter(ArtUtils.obtainAppComponentFromContext(getApplicationContext()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Also stops the pull-refresh and load-more animations after an error message, and replaces
     * the loading view with the empty view or the list.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (loadOrderService != null) {
            if (mDatas.isEmpty()) {
                loadOrderService.showCallback(EmptyCallback.class);
            } else {
                loadOrderService.showSuccess();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what){
            // Page data: store it first, then stop both refresh animations, since either one may
            // have started the request.
            case 1:
                serviceSuccess(msg.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 3:
                // Shows a toast and redraws from mDatas as it stands; nothing here changes mDatas.
                AlertHelper.getInstance(context).showToast("删除成功！");
                jyCardListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Casts the reply to a sensor list. A null reply, or an empty reply to page 1, shows the empty
     * view. Otherwise page 1 replaces mDatas, later pages append with a ranged insert, and pageNo
     * moves on.
     */
    public void serviceSuccess(Object obj){

        List<SceneSensorData.SceneSensorInfo> info= (List<SceneSensorData.SceneSensorInfo>) obj ;

        if (info == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }else if (pageNo == 1 && (info == null || info.size() == 0)) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }
        else {
            if(info!=null) {
                if (loadOrderService != null) {
                    loadOrderService.showSuccess();
                }
                if (pageNo == 1) {
                    mDatas.clear();
                }
                // E.g. with 10 rows from page 1, a second page of 4 rows gives
                // notifyItemRangeInserted(10, 4).
                int preEndIndex = mDatas.size();
                mDatas.addAll(info);
                if(pageNo==1) {
                    jyCardListAdapter.notifyDataSetChanged();
                }else{
                    jyCardListAdapter.notifyItemRangeInserted(preEndIndex,info.size());
                }
                // Advanced after every stored reply, including an empty later page, so the next
                // load-more asks for the following page; e.g. after page 1 pageNo is 2.
                pageNo++;
            }
        }
    }


    /**
     * Sends the shared search object with the current page, a page size of 10 and the source
     * filters. Each request gets a fresh Message, and replies are not matched to requests, so
     * every reply that arrives is handled.
     */
    void getSceneSensorList(){
        search.pageNo=pageNo;
        search.pageSize=10;
        search.sourceType=sourceType;
        search.sourceId=sourceId;
        search.farmId=farmId;
        mPresenter.getSceneSensorList(context, Message.obtain(this), search);
    }

}
