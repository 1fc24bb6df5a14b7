/*
 * Shows the paged feedback list for one agenda item and refreshes it each time the screen resumes.
 * The item arrives as JSON under "info", and its ids go into each request to FarmPresenter. The
 * reply comes back through Message.obtain(this) to handleMessage, which passes it to
 * serviceAnswerSuccess. That method fills mData, the list the adapter draws, and advances pageNo.
 * Pull-to-refresh and onResume reset pageNo to 1 so the next reply replaces the list. Load-more
 * keeps pageNo, so the reply is appended. LoadSir wraps refreshLayout to swap between the list and
 * an empty view.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.ninegridimageview.GridImageView;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.FarmPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description:代办反馈
 */
public class FarmFeedbackListActivity extends BaseActivity<FarmPresenter> implements IView {

    Context context;
    @BindView(com.seltevo.aac.R.id.ui_router_demos)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.aac.R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;                      //下拉刷新控件
    private LoadService loadOrderService;                           //初始化加载
    @BindView(com.seltevo.aac.R.id.ll_buss)
    RecyclerView mRvReplayList;
    /**
     * Built once in MyAdapter over mData, so changes to mData only show after a notify call on
     * this adapter.
     */
    CommonAdapter mSupplierProductAdapter;

    /**
     * Backing list shared with the adapter; it is cleared only when a page-1 reply has items, and
     * otherwise only appended to.
     */
    public List<FarmScreneData.FarmFeedbackListResult.FarmList> mData = new ArrayList<>();//数据集合
    /**
     * Next page to request; reset to 1 by refresh and onResume, and set to the reply's page + 1
     * after a non-empty reply.
     */
    int pageNo = 1;

    /**
     * Starts as an empty instance, so requests still run when the intent carries no extras; it is
     * replaced by the parsed intent extra when present.
     */
    public FarmScreneData.FarmDataListResult.mList info = new FarmScreneData.FarmDataListResult.mList();//代办详情

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_farm_feedback_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An extras bundle without "info" ends the screen at once, before any list setup.
            if (!bundle.containsKey("info")) {
                AlertHelper.getInstance(context).showCenterToast("参数错误！");
                finish();
                return;
            }
            info = ComCheckhelper.getJsonToObject(bundle.getString("info"), FarmScreneData.FarmDataListResult.mList.class);
            // This first fetch is issued only when extras exist; onResume issues another fetch 500
            // ms after start in either case.
            getFarmFeedbackList();
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvReplayList.setItemAnimator(new DefaultItemAnimator());
        mRvReplayList.setLayoutManager(mLayoutManager);
        // Nested scrolling is off so the RecyclerView does not fight the enclosing
        // SmartRefreshLayout for drag gestures.
        mRvReplayList.setNestedScrollingEnabled(false);
        MyAdapter();
        initLoading();
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The add screen gets the same agenda JSON; when it closes, onResume reloads page 1 so a
        // new entry appears.
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AddFarmFeedbackActivity.class);
                intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                ArtUtils.startActivity(intent);
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page, so serviceAnswerSuccess clears mData
                // instead of appending.
                pageNo = 1;
                getFarmFeedbackList();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses the pageNo left by the last non-empty reply; if the last reply was empty,
                // the same page is requested again.
                getFarmFeedbackList();
            }
        });
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        initLoading();
    }

    /**
     * 默认加载
     */
    void initLoading() {
        // The null guard makes registration happen once, so later showLoading calls do nothing.
        if (loadOrderService == null) {
            //注册要监听的界面
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFarmFeedbackList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView view1 = (TextView) view.findViewById(R.id.tv_empty);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        // Both the refresh and the load-more animations are ended, because this callback does not
        // say which gesture started the request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 (the list reply) is handled; other codes are ignored.
        switch (message.what) {
            case 1:
                serviceAnswerSuccess(message.obj);
                break;
        }
    }

    public void MyAdapter() {
        mSupplierProductAdapter = new CommonAdapter<FarmScreneData.FarmFeedbackListResult.FarmList>(this, R.layout.production_layout_feedback_list_item, mData) {
            @Override
            protected void convert(ViewHolder holder, FarmScreneData.FarmFeedbackListResult.FarmList info, int position) {

                holder.setText(R.id.tv_base, info.taskTypeName + " - " + info.eventTypeName);
                holder.setText(R.id.tv_thing, info.sceneName);
                holder.setText(R.id.tv_content, info.content);
                holder.setText(R.id.tv_create_name, info.createUserName);
                // createTime is parsed with the full pattern and then shown in two parts; for a
                // time of 14:05:30 on March 7 the day field reads 03-07 and the time field reads
                // 14:05.
                holder.setText(R.id.tv_create_day, TimeHelper.DateToStr(TimeHelper.getStrToDate(info.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd"));
                holder.setText(R.id.tv_create_time, TimeHelper.DateToStr(TimeHelper.getStrToDate(info.createTime, "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
                NineGridImageView iv_grid = (NineGridImageView) holder.getView(R.id.iv_grid);
                // The single nineGridViewAdapter instance is shared by every row; only the image
                // list differs per row.
                iv_grid.setAdapter(nineGridViewAdapter);
                iv_grid.setImagesData(getImglist(info.imgUrl, info.servicePath, iv_grid));
            }
        };
        mRvReplayList.setAdapter(mSupplierProductAdapter);
    }


    /**
     * 九宫格的图片
     */
    private NineGridImageViewAdapter<String> nineGridViewAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String photo) {
            // Picasso shows the default drawable while loading and also on failure, so a bad URL
            // still leaves a filled cell.
            Picasso.with(context).load(photo).placeholder(R.drawable.sys_default).error(R.drawable.sys_default).into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            GridImageView imageView = new GridImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    };


    /**
     * Builds full image URLs from a comma-separated name list and sets the grid's visibility as a
     * side effect. For Url "a\/b\/" and img "x.jpg,y.jpg" the escaped slashes become "a/b/" and
     * the result is ["a/b/x.jpg", "a/b/y.jpg"]. A null or empty img hides the grid and returns an
     * empty list.
     */
    public List<String> getImglist(String img, String Url, NineGridImageView nineGridImageView) {
        List<String> imageDataList = new ArrayList<>();
        if (!ComCheckhelper.isNullOrEmpty(img)) {
            String[] imgArr = img.split(",");
            Url = Url.replace("\\/", "/");
            for (int i = 0; i < imgArr.length; i++) {
                imageDataList.add(Url + imgArr[i]);
            }
            nineGridImageView.setVisibility(View.VISIBLE);
        } else {
            nineGridImageView.setVisibility(View.GONE);
        }
        return imageDataList;
    }


    /**
     * 获取反馈列表
     */
    public void getFarmFeedbackList() {
        FarmScreneData.FarmFeedbackList search = new FarmScreneData.FarmFeedbackList();
        // Company and user come from the stored login result; the remaining filters come from the
        // agenda item, so they follow whatever info currently holds.
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.agendaId = info.agendaId;
        search.eventType = info.eventType;
        search.farmId = info.farmId;
        search.sceneId = info.sceneId;
        search.pageNo = pageNo;
        // Page size is fixed at 10 here; a reply's pageNo drives the next pageNo in
        // serviceAnswerSuccess.
        search.pageSize = 10;
        mPresenter.getFarmFeedbackList(context, Message.obtain(this), search);
    }

    /**
     * 获取反馈列表返回
     */
    public void serviceAnswerSuccess(Object obj) {
        FarmScreneData.FarmFeedbackListResult result = (FarmScreneData.FarmFeedbackListResult) obj;

        if (result.pageNo == 1 || result == null) {
            // A page-1 reply first shows the empty view; a non-empty list below switches back to
            // success, so the empty view stays only when there are no items.
            if (loadOrderService != null) loadOrderService.showCallback(EmptyCallback.class);
        }

        List<FarmScreneData.FarmFeedbackListResult.FarmList> farmResult = result.list;

        if (farmResult != null && farmResult.size() > 0) {
            if (loadOrderService != null) loadOrderService.showSuccess();
            if (result.pageNo == 1) {
                mData.clear();
            }
            mData.addAll(farmResult);
            mSupplierProductAdapter.notifyDataSetChanged();
            // The next page comes from the server's reply, not from a local counter. A reply for
            // page 2 sets pageNo to 3.
            pageNo = result.pageNo + 1;
        } else {
            // An empty later page leaves the current list and pageNo as they are.
            if (pageNo == 1 && loadOrderService != null) loadOrderService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * 生命周期 页面切换返回
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes the delayed fetch reload the list from the start, replacing
        // the rows rather than adding to them.
        pageNo = 1;
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    getFarmFeedbackList();
                } finally {
                    timer.cancel();
                }
            }
        };
        // The fetch runs once, 500 ms later, on the Timer's own thread rather than the main
        // thread; the Timer is cancelled after that run.
        timer.schedule(task, 500);
    }
}
