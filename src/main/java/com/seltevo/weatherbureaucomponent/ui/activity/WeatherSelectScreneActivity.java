/*
 * Lists the scenes of one farm in a paged, pull-to-refresh list and lets the user pick one.
 * initData reads the required farmId extra, sets up the LoadSir state wrapper and the adapter,
 * then requests page 1. Refresh resets pageNo to 1 and load-more raises it; both call
 * getFarmScrence, and the presenter answers through handleMessage with what 1. mDatas is shared by
 * the adapter and handleMessage, which clears it only for page 1 and appends otherwise. Tapping an
 * item posts it on EventBus under the "REFRESH_FARM_VIDEO_MESSAGE" tag and closes the screen.
 */
package com.seltevo.weatherbureaucomponent.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.weatherbureaucomponent.R;
import com.seltevo.weatherbureaucomponent.entity.VideoData;
import com.seltevo.weatherbureaucomponent.persenter.WeatherPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Registered with the router under "weather/select/scrence/page"; callers must put a "farmId"
 * string in the extras.
 */
@RouterAnno(desc = "选择基地场景", hostAndPath = "weather/select/scrence/page")
public class WeatherSelectScreneActivity extends BaseActivity<WeatherPresenter>
        implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(com.seltevo.aac.R.id.mRvBaseList)
    RecyclerView mMRvBaseList;

    @BindView(com.seltevo.aac.R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;

    @BindView(com.seltevo.aac.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    Context context;

    /**
     * Page currently requested, where 1 means a fresh list. Load-more raises it before the
     * request, and handleMessage rolls it back when that page comes back empty, so it ends equal
     * to the last page that held data.
     */
    int pageNo = 1;
    /**
     * Built in initAdpater over mDatas, so it must exist before the first response reaches
     * handleMessage.
     */
    CommonAdapter mScrenceAdapter;
    String farmId = "";
    /**
     * Assigned only when the Transport in initLoading prepares the empty-state view.
     */
    TextView mTvEmpty;

    /**
     * Wraps mRefreshLayout with LoadSir so it can be swapped for the loading or empty state;
     * created once by initLoading.
     */
    private LoadService loadOrderService;


    /**
     * Backing list shared with the adapter; only handleMessage changes it, and it notifies the
     * adapter after each change.
     */
    private List<VideoData.FarmScrenceResult.ListBean> mDatas = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.weather_activity_select_base;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();

        // Without a farmId no request can be built, so the screen shows a toast and closes before
        // any view setup or network call.
        if (bundle == null || !bundle.containsKey("farmId")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        farmId = bundle.getString("farmId");
        mLlBarMenu.setMidText("选择场景");

        // Order matters: the LoadSir wrapper and the adapter must exist before getFarmScrence,
        // because its response uses both.
        initLoading();
        initAdpater();
        getFarmScrence();
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to the first page makes handleMessage replace the list instead of
                // appending to it.
                pageNo = 1;
                getFarmScrence();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request; if the page turns out empty, handleMessage lowers it
                // again.
                pageNo++;
                getFarmScrence();
            }
        });
    }

    @Override
    public WeatherPresenter obtainPresenter() {
        return new WeatherPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        // Stops both the refresh and the load-more indicator, whichever is running.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1:
                VideoData.FarmScrenceResult info = (VideoData.FarmScrenceResult) message.obj;

                // A null result or an empty list falls through to the else branch; isEmpty and
                // size() > 0 test the same thing.
                if (info != null && !info.list.isEmpty() && info.list.size() > 0) {
                    if (loadOrderService != null)
                        loadOrderService.showSuccess();
                    // Page 1 replaces the data; later pages append to it.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }

                    // The size before appending is where the new rows start. For example, with 20
                    // items held and 20 more on page 2, notifyItemRangeInserted(20, 20) inserts
                    // rows 20 to 39.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    if (pageNo == 1) {
                        mScrenceAdapter.notifyDataSetChanged();
                    } else {
                        mScrenceAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                } else {
                    // An empty first page shows the empty-state view. An empty later page only
                    // undoes the increment, so if page 3 is empty, pageNo goes back to 2 and the
                    // next load-more asks for page 3 again.
                    if (pageNo == 1) {
                        if (loadOrderService != null)
                            loadOrderService.showCallback(EmptyCallback.class);
                    } else if (pageNo > 1) {
                        pageNo--;
                    }
                }
                // Stops the indicators as soon as a result is handled, whether or not hideLoading
                // is also called.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;

        }
    }

    void initAdpater() {

        // Vertical list with nested scrolling turned off; the adapter reads its rows straight from
        // mDatas.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvBaseList.setItemAnimator(new DefaultItemAnimator());
        mMRvBaseList.setLayoutManager(mLayoutManager);
        mMRvBaseList.setNestedScrollingEnabled(false);

        mScrenceAdapter = new CommonAdapter<VideoData.FarmScrenceResult.ListBean>(this, R.layout.weather_layout_scrence_item, mDatas) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolder holder, final VideoData.FarmScrenceResult.ListBean info, final int position) {

                RoundImageView iv_header = holder.getView(R.id.iv_header);

                holder.setText(R.id.tv_scence_name, info.name);
                holder.setText(R.id.tv_farm_name, info.farmName);
                holder.setText(R.id.tv_charge_person, info.chargePerson);
                holder.setText(R.id.tv_scence_address, info.address);

                // Only the first entry of a comma-separated imgUrl is shown, so "a.jpg,b.jpg"
                // loads "a.jpg". The same placeholder is used while loading and on error.
                if (info.imgUrl != null && !info.imgUrl.isEmpty()) {
                    String[] temp = info.imgUrl.split(",");
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.sys_default_loading);
                    requestOptions.error(R.drawable.sys_default_loading);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(temp[0]).into(iv_header);
                }

                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                        // The chosen scene reaches subscribers of the tag as an android.os.Message
                        // with what 1341 and the item as obj. The screen then closes, so this post
                        // is its only result.
                        android.os.Message messages = new android.os.Message();
                        messages.what = 1341;
                        messages.obj = info;
                        EventBus.getDefault().post(messages, "REFRESH_FARM_VIDEO_MESSAGE");
                        finish();
                    }
                });
            }
        };
        mMRvBaseList.setAdapter(mScrenceAdapter);
    }

    /**
     * Builds the request for the current pageNo with 20 items per page, plus the logged-in user's
     * id and company number from CommDateGlobal. The presenter replies through the Message
     * obtained for this view, which lands in handleMessage.
     */
    void getFarmScrence() {
        VideoData.VideoCareamParma parma = new VideoData.VideoCareamParma();
        parma.pageNo = pageNo;
        parma.farmId = farmId;
        parma.pageSize = 20;
        parma.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parma.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getFarmScrence(context, Message.obtain(this), parma);
    }

    void initLoading() {
        // The null guard keeps the wrapper from being registered twice.
        if (loadOrderService == null) {
            // 注册某个Activity或者某个View的根布局的时候,在该页面完成初始化
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {//替换加载失败状态时间的btn点击事件
                    // Retry shows the loading state and requests the current pageNo again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFarmScrence();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                        String temp = "没有 <font color='#ff8a00'>场景</font> 信息!";
                        CharSequence charSequence;
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            charSequence = Html.fromHtml(temp, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            charSequence = Html.fromHtml(temp);
                        }
                        mTvEmpty.setText(charSequence);
                    }
                });
        }
    }
}
