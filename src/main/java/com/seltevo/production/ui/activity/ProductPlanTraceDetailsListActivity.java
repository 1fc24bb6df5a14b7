/*
 * Shows a paged, pull-to-refresh list of feedback records for one plan, whose JSON arrives in the
 * "info" extra. Each request sends the user's company number and id, the plan id and the current
 * page with a page size of 20. Replies reach serviceAnswerSuccess through handleMessage, which
 * replaces or appends rows and advances pageNo. Each row shows the record's text fields, its
 * creation day and time, and a nine-grid of images. onResume resets to page one and reloads after
 * half a second.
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
import com.seltevo.production.entity.ProductData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * initData closes the page with a toast when extras are present but lack "info".
 */
@RouterAnno(
        desc = "计划溯源档案详情",
        hostAndPath = "production/producttrace/main/record"
)
public class ProductPlanTraceDetailsListActivity extends BaseActivity<FarmPresenter> implements IView {

    /**
     * These three views are bound by ids from the shared resource class rather than this module's
     * R.
     */
    @BindView(com.seltevo.aac.R.id.ui_router_demos)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.aac.R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;
    @BindView(com.seltevo.aac.R.id.ll_buss)
    RecyclerView mRvReplayList;

    /**
     * Rows shown by the adapter; serviceAnswerSuccess clears it on a first-page reply and appends
     * otherwise.
     */
    public List<FarmScreneData.FarmFeedbackListResult.FarmList> mData = new ArrayList<>();

    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and resume, and is set to one
     * past the last page that returned rows.
     */
    int pageNo = 1;
    Context context;
    private LoadService loadOrderService;

    /**
     * The plan whose feedback is listed; its id is sent as sourceId and it is passed on to the add
     * screen.
     */
    public ProductData.ProductPlanResult.ListBean info=new ProductData.ProductPlanResult.ListBean();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_farm_feedback_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu.setMidText("计划历史档案");
        // When there are no extras at all, no request is made here and info keeps its default
        // instance.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!bundle.containsKey("info")) {
                AlertHelper.getInstance(context).showCenterToast("参数错误！");
                finish();
                return;
            }
            info = ComCheckhelper.getJsonToObject(bundle.getString("info"), ProductData.ProductPlanResult.ListBean.class);
            getFarmFeedbackList();
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvReplayList.setItemAnimator(new DefaultItemAnimator());//设置item增加/移除的默认动画效果
        mRvReplayList.setLayoutManager(mLayoutManager);//设置item的布局样式,线性布局管理器
        mRvReplayList.setNestedScrollingEnabled(false);//禁用嵌套滚动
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

        // Opens the add screen with the current plan serialized back to JSON under the same "info"
        // key.
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AddFarmFeedbackActivity.class);
                intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                ArtUtils.startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page one, and the first-page reply then replaces the old
                // rows.
                pageNo = 1;
                getFarmFeedbackList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reuses pageNo as advanced by the last reply that returned rows.
                getFarmFeedbackList();
            }
        });
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * showLoading only ensures the load-state wrapper exists; it does not switch to a loading
     * view.
     */
    @Override
    public void showLoading() {
        initLoading();
    }

    /**
     * Registers the refresh layout with LoadSir only on the first call. A reload from a state view
     * shows the loading state and fetches the current page again.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFarmFeedbackList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                }
            });


        }
    }

    /**
     * Ends both the refresh and load-more animations, whichever one started the request.
     */
    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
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

    /**
     * Only what 1 is handled; its obj must be a FarmFeedbackListResult, because
     * serviceAnswerSuccess casts it.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                serviceAnswerSuccess(message.obj);
            }
            break;
            default:
                break;
        }
    }

    CommonAdapter mSupplierProductAdapter;

    /**
     * Builds the row adapter over mData once; later changes to mData appear through
     * notifyDataSetChanged.
     */
    public void MyAdapter() {

        mSupplierProductAdapter = new CommonAdapter<FarmScreneData.FarmFeedbackListResult.FarmList>(this, R.layout.production_layout_feedback_list_item, mData) {
            @Override
            protected void convert(ViewHolder holder, FarmScreneData.FarmFeedbackListResult.FarmList info, int position) {
                holder.setText(R.id.tv_base, info.taskTypeName + " - " + info.eventTypeName);
                holder.setText(R.id.tv_thing, info.sceneName);
                holder.setText(R.id.tv_content, info.content);
                holder.setText(R.id.tv_create_name, info.createUserName);
                // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as two
                // parts, the day as MM-dd and the time as HH:mm.
                holder.setText(R.id.tv_create_day, TimeHelper.DateToStr(TimeHelper.getStrToDate(info.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd"));
                holder.setText(R.id.tv_create_time, TimeHelper.DateToStr(TimeHelper.getStrToDate(info.createTime, "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
                NineGridImageView iv_grid = (NineGridImageView) holder.getView(R.id.iv_grid);
                iv_grid.setAdapter(nineGridViewAdapter);
                // getImglist sets the grid's visibility for every row, so a recycled row that has
                // no images hides its grid.
                iv_grid.setImagesData(getImglist(info.imgUrl, info.servicePath, iv_grid));
            }
        };
        mRvReplayList.setAdapter(mSupplierProductAdapter);
    }

    /**
     * Shared by every row's grid. Images load through Picasso with the default drawable as
     * placeholder and error image, and each view is center-cropped.
     */
    private NineGridImageViewAdapter<String> nineGridViewAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String photo) {
            Picasso.with(context).load(photo).placeholder(R.drawable.sys_default).error(R.drawable.sys_default).into(imageView);
        }

        @Override
        protected ImageView generateImageView(Context mContext) {
            GridImageView imageView = new GridImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

    };

    /**
     * Splits img on commas and prefixes each name with Url after turning "\/" into "/". For
     * example, img "a.jpg,b.jpg" and Url "x\/y\/" give "x/y/a.jpg" and "x/y/b.jpg". When img is
     * null or empty, Url is not read, the grid is hidden and the list is empty.
     */
    public List<String> getImglist(String img, String Url, NineGridImageView nineGridImageView) {
        List<String> imageDataList = new ArrayList<>();
        if (!ComCheckhelper.isNullOrEmpty(img)) {
            String[] imgArr = img.split(",");
            String path = Url.replace("\\/", "/");
            for (int i = 0; i < imgArr.length; i++) {
                imageDataList.add(path + imgArr[i]);
            }
            nineGridImageView.setVisibility(View.VISIBLE);
        } else {
            nineGridImageView.setVisibility(View.GONE);
        }

        return imageDataList;
    }

    /**
     * 获取农事反馈列表
     */
    public void getFarmFeedbackList() {
        // The company number and user id are read from the stored login result; the page size is
        // fixed at 20.
        FarmScreneData.FarmFeedbackList search = new FarmScreneData.FarmFeedbackList();
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.sourceId = info.id;
        search.pageNo = pageNo;
        search.pageSize = 20;
        mPresenter.getFarmFeedbackList(context, Message.obtain(this), search);
    }

    /**
     * A null result, or any first-page reply, first shows the empty state, and a non-empty list
     * switches back to the content. A reply for page 2 with rows appends them and sets pageNo to
     * 3. An empty later page leaves the rows and pageNo unchanged.
     */
    public void serviceAnswerSuccess(Object obj) {
        FarmScreneData.FarmFeedbackListResult result = (FarmScreneData.FarmFeedbackListResult) obj;
        if (result == null || result.pageNo == 1) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }
        if (result == null) {
            return;
        }
        List<FarmScreneData.FarmFeedbackListResult.FarmList> farmResult = result.list;
        if (farmResult != null && farmResult.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (result.pageNo == 1) {
                mData.clear();
            }
            mData.addAll(farmResult);
            mSupplierProductAdapter.notifyDataSetChanged();
            pageNo = result.pageNo + 1;
        } else {
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resetting pageNo makes the delayed reload fetch the first page, whose reply replaces the
        // list.
        pageNo = 1;
        // The task runs once, 500 ms later, on the Timer's own thread. The timer is cancelled in
        // finally, so its thread ends even if the request throws.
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

        timer.schedule(task, 500);
    }

}
