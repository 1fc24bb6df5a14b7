/*
 * Lists farm scenes 20 at a time, each with a status badge, an image, a name and a phone number,
 * and opens a house detail screen when a row is tapped. getFarmScreneList sends the current pageNo
 * and the isLoadingCache flag to FarmPresenter. handleMessage routes the reply to
 * serviceFarmScreneSuccess and then ends the refresh animations. The first load from initData
 * sends isLoadingCache false. User refresh and load-more send true. pageNo is a local counter,
 * advanced by one after each non-empty reply and reset to 1 only on refresh.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.production.R;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(
        desc = "场景控制详情页面",
        hostAndPath = "production/scenelist/main"
)
public class FarmSceneListActivity extends BaseActivity<FarmPresenter> implements IView {

    View view;
    Context context;
    /**
     * Page to request next; serviceFarmScreneSuccess increments it after each non-empty reply.
     */
    int pageNo = 1;

    /**
     * Backing list shared with mMyHouseListAdapter; each change is followed by a notify call in
     * serviceFarmScreneSuccess.
     */
    private List<FarmScreneData.FarmScreneResult.FarmScreneInfo> mDatas = new ArrayList<>();
    private CommonAdapter mMyHouseListAdapter;
    @BindView(com.seltevo.aac.R.id.ui_router_demos)
    CustomNavigatorBar ll_barMenu;

    @BindView(com.seltevo.aac.R.id.rl_head_top)
    RecyclerView mRvList;
    @BindView(R.id.tvUserIntrodu)
    View top_line;

    @BindView(com.seltevo.aac.R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;                      //下拉刷新控件
    private LoadService loadOrderService;                           //初始化加载
    CommonAdapter mCheckBoxAdapter;

    /**
     * Holds the most recent reply; only serviceFarmScreneSuccess reads it.
     */
    FarmScreneData.FarmScreneResult farmScreneResult;
    /**
     * Sent to the presenter with every request; false for the load started by initData and true
     * once the user refreshes or loads more.
     */
    boolean isLoadingCache;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_farm_scene_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        context = this;
        // LoadSir is registered on refreshLayout before the adapter is set, so the empty and
        // loading views cover the whole refreshable area.
        if (loadOrderService == null) {
            //注册要监听的界面
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry from the empty view shows the loading view and requests the current
                    // pageNo again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFarmScreneList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView view1 = (TextView) view.findViewById(R.id.tv_empty);
                    // The empty view's text is set here once, when the callback is registered.
                    view1.setText("没有场景信息！");
                }
            });
        }

        initAdpater();
        isLoadingCache = false;
        getFarmScreneList();
    }

    void initAdpater() {


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvList.setNestedScrollingEnabled(false);

        mMyHouseListAdapter = new CommonAdapter<FarmScreneData.FarmScreneResult.FarmScreneInfo>(context, R.layout.production_activity_scene_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final FarmScreneData.FarmScreneResult.FarmScreneInfo info, int position) {

                SuperButton state_btn = (SuperButton) holder.getView(R.id.ll_state_btn1);
                // Each status from 1 to 5 selects a background color and label; statuses 3 and 5
                // share the same color. Any other value sets neither, so the button shows whatever
                // it already had.
                if (info.status == 1) {
                    state_btn.setBackgroundColor(getResources().getColor(R.color.app_title_midtext_color));
                    state_btn.setText("正常");
                } else if (info.status == 3) {
                    state_btn.setBackgroundColor(getResources().getColor(R.color.production_cfd595a));
                    state_btn.setText("设备离线");
                } else if (info.status == 2) {
                    state_btn.setBackgroundColor(getResources().getColor(R.color.production_caaaaaa));
                    state_btn.setText("无数据");
                } else if (info.status == 4) {
                    state_btn.setBackgroundColor(getResources().getColor(R.color.production_cffbb24));
                    state_btn.setText("数据异常");
                } else if (info.status == 5) {
                    state_btn.setBackgroundColor(getResources().getColor(R.color.production_cfd595a));
                    state_btn.setText("上传超时");
                }

                ImageView screnImg = (ImageView) holder.getView(R.id.iv_name);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.fitCenter();
                requestOptions.placeholder(R.drawable.sys_default);
                requestOptions.error(R.drawable.sys_default);
                // The request options carry fit-centre scaling and the default drawable as
                // placeholder and error image, and are applied to the Glide request on every bind.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgUrl).into(screnImg);

                holder.setText(R.id.tv_title, info.name + "");
                holder.setText(R.id.tv_tel, info.chargePersonTel + "");
                holder.getView(R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, HouseDetailActivity.class);
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        // Passes 2 as "index" along with the scene JSON to HouseDetailActivity.
                        intent.putExtra("index", 2);
                        ArtUtils.startActivity(intent);
                    }
                });
            }

        };

        mRvList.setAdapter(mMyHouseListAdapter);
    }


    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, so the reply clears mDatas before adding.
                pageNo = 1;
                isLoadingCache = true;
                getFarmScreneList();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps pageNo, which the last non-empty reply already advanced to the
                // next page.
                isLoadingCache = true;
                getFarmScreneList();
            }
        });

    }


    /**
     * 获取场景信息
     */
    void getFarmScreneList() {

        FarmScreneData.FarmScreneParam search = new FarmScreneData.FarmScreneParam();
        search.pageNo = pageNo;
        // Twenty items per page; the page order depends only on the local pageNo counter.
        search.pageSize = 20;
        search.isLoadingCache = isLoadingCache;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmScreneList(context, Message.obtain(this), search);
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(((App) getApplication()).getAppComponent());
    }

    /**
     * Left empty, so no loading indicator appears during requests; the end of a request is handled
     * in handleMessage instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                serviceFarmScreneSuccess(message.obj);
                // The refresh and load-more animations end only after the reply has been applied,
                // and only for what == 1.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                break;
        }
    }

    /**
     * 获取场景信息返回
     */
    public void serviceFarmScreneSuccess(Object obj) {
        farmScreneResult = (FarmScreneData.FarmScreneResult) obj;

        // The reply must be non-null with a non-empty list before anything in the adapter changes.
        if (farmScreneResult != null && null != farmScreneResult.list && farmScreneResult.list.size() > 0) {
            if (loadOrderService != null) loadOrderService.showSuccess();
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(farmScreneResult.list);
            // Page 1 replaced the whole list, so a full refresh is needed; later pages only add
            // rows at the end.
            if (pageNo == 1) {
                mMyHouseListAdapter.notifyDataSetChanged();
            } else {
                // The inserted range starts at the old size. With 20 rows already shown and 20 new
                // ones, rows 20 to 39 are announced.
                mMyHouseListAdapter.notifyItemRangeInserted(preEndIndex, farmScreneResult.list.size());
            }
            pageNo++;
        } else {
            // An empty reply on page 1 shows the empty view; on later pages the list and pageNo
            // stay unchanged, so the next load-more asks for the same page.
            if (pageNo == 1 && loadOrderService != null) loadOrderService.showCallback(EmptyCallback.class);
        }
    }
}
