/*
 * Shows the logged-in user's company cameras as a paged grid, kept in step with the presenter and
 * with a scene-change event. initData wraps the refresh layout in a LoadSir service, builds the
 * adapter over the shared mDatas list and requests page 1. Pull-to-refresh resets pageNo to 1 and
 * load-more increments it; every request sends pageNo, farmId and sceneId as they stand at that
 * moment. A reply reaching handleMessage with what 1 is merged into mDatas by serviceVideoSuccess,
 * while hideLoading ends both refresh animations. A scene event swaps farmId and sceneId and
 * starts again from page 1.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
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
import com.seltevo.component.production.entity.FarmVideoData;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.weatherbureaucomponent.R;
import com.seltevo.weatherbureaucomponent.R2;
import com.seltevo.weatherbureaucomponent.entity.VideoData;
import com.seltevo.weatherbureaucomponent.persenter.WeatherPresenter;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 视频页: the company's cameras in a two-column grid, 20 per page. Tapping the base row chooses a
 * base and then one of its scenes (WeatherSelectBaseActivity, WeatherSelectScreneActivity); the
 * chosen scene comes back as a REFRESH_FARM_VIDEO_MESSAGE event and the grid then shows that
 * scene's cameras. A camera opens the player page.
 */
public class WeatherVideoFragment extends BaseFragment<WeatherPresenter> implements IView {
    @BindView(R2.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R2.id.top_line)
    LinearLayout top_line;
    @BindView(R2.id.ll_weather_base)
    LinearLayout mLlWeatherBase;
    @BindView(R2.id.tv_farm_name)
    TextView mTvFarmName;
    @BindView(R2.id.iv_farm)
    ImageView mIvFarm;
    @BindView(R2.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R2.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R2.id.mRvVideoList)
    RecyclerView mMRvVideoList;
    @BindView(R2.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    Context context;
    View view;
    /**
     * 1-based page index sent with each request; every path that starts over sets it to 1 before
     * calling getVideoList.
     */
    int pageNo = 1;
    /**
     * The chosen base and scene; empty until a scene is chosen, so the grid starts with every
     * camera.
     */
    String farmId = "";
    String sceneId = "";
    private CommonAdapter mVideoAdapter;
    /**
     * Null until initLoading registers it; each use outside the reload listener checks for null
     * first, and that listener can only run once registration has happened.
     */
    private LoadService loadOrderService;
    /**
     * Handed to the adapter in initAdpater and only ever changed in place with clear and addAll,
     * each change followed by an adapter notify call.
     */
    private List<FarmVideoData.FarmVideoResult.VideoInfo> mDatas = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view left from an earlier call is detached from its parent first, so the old instance
        // is not left attached when a new one is inflated.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.weather_fragment_video, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set again here, since initView skips its own assignment when inflation throws.
        context = getActivity();
        mLlBarMenu.setMidText("视频监控");
        // initLoading wraps the refresh layout before the first reply can show a state over it.
        initLoading();
        initAdpater();
        getVideoList();
    }

    @Override
    public void initListener() {
        mLlWeatherBase.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Router.with(context).hostAndPath("weather/select/base/page").navigate();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting from page 1 makes serviceVideoSuccess clear and replace the grid
                // instead of appending to it.
                pageNo = 1;
                getVideoList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo advances before the request. For example, at page 3 load-more asks for
                // page 4; if page 4 is empty, pageNo returns to 3, so the next load-more asks for
                // page 4 again.
                pageNo++;
                getVideoList();
            }
        });
    }

    @Override
    public WeatherPresenter obtainPresenter() {
        return new WeatherPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    void initAdpater() {
        // Two columns, so a full 20-item page fills ten rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        mMRvVideoList.setItemAnimator(new DefaultItemAnimator());
        mMRvVideoList.setLayoutManager(mLayoutManager);
        mMRvVideoList.setNestedScrollingEnabled(false);
        mVideoAdapter = new CommonAdapter<FarmVideoData.FarmVideoResult.VideoInfo>(getActivity(), R.layout.weather_layout_video_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final FarmVideoData.FarmVideoResult.VideoInfo info, int position) {
                holder.setText(R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.name));
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.sys_default);
                requestOptions.error(R.drawable.sys_default);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgUrl).into((ImageView) holder.getView(R.id.iv_name));
                // The listener is set again on every bind, so the click always carries the camera
                // bound at this position rather than one from a recycled holder.
                holder.getView(R.id.rl_content_item).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The player page logs in to the camera itself; the whole camera goes as
                        // JSON under "info".
                        Router.with(context)
                                .hostAndPath("production/housevidel/main")
                                .putString("info", ComCheckhelper.getObjectToJson(info))
                                .navigate();
                    }
                });
            }
        };
        mMRvVideoList.setAdapter(mVideoAdapter);
    }

    void getVideoList() {
        VideoData.VideoCareamParma parma = new VideoData.VideoCareamParma();
        parma.pageNo = pageNo;
        // The page size is fixed at 20. pageNo, farmId and sceneId are read at call time, so
        // callers must set them before calling.
        parma.pageSize = 20;
        parma.farmId = farmId;
        parma.sceneId = sceneId;
        // The user id and companyNo are read from the stored login result on every request.
        parma.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parma.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        // The request goes through the presenter together with a Message obtained for this
        // fragment.
        mPresenter.getVideoList(context, Message.obtain(this), parma);
    }

    /**
     * A non-empty page 1 replaces the grid, later pages append. An empty page 1 shows the empty
     * view; an empty later page takes pageNo back one.
     */
    void serviceVideoSuccess(Object obj) {
        FarmVideoData.FarmVideoResult result = (FarmVideoData.FarmVideoResult) obj;
        if (result != null && result.list != null && !result.list.isEmpty()) {
            // showSuccess lifts any loading or empty view that may be covering the grid.
            if (loadOrderService != null) loadOrderService.showSuccess();
            if (pageNo == 1) mDatas.clear();
            // preEndIndex is taken after any clear, so it is 0 on page 1 and the old size on later
            // pages. For example, 20 items plus a 20-item page 2 inserts positions 20 to 39.
            int preEndIndex = mDatas.size();
            mDatas.addAll(result.list);
            if (pageNo == 1) {
                mVideoAdapter.notifyDataSetChanged();
            } else {
                mVideoAdapter.notifyItemRangeInserted(preEndIndex, result.list.size());
            }
        } else {
            if (pageNo == 1) {
                // Clearing here means a scene with no cameras does not keep showing the previous
                // scene's cameras.
                mDatas.clear();
                mVideoAdapter.notifyDataSetChanged();
                if (loadOrderService != null) loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    void initLoading() {
        if (loadOrderService == null) {
            // Registering on mRefreshLayout lets the loading and empty states replace the whole
            // refresh area.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // A reload keeps the current pageNo, farmId and sceneId, so it repeats the
                    // last request.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getVideoList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    // The font tag colours only the middle word of the message.
                    String str = "没有 <font color='#ff8a00'>视频</font> 信息!";
                    CharSequence charSequence;
                    // FROM_HTML_MODE_LEGACY exists only from API 24 (N); older releases use the
                    // single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        // Both the refresh and the load-more animations are ended, whichever one started the
        // request; the null check covers a call made while the views are not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Only what 1 is handled; any other value is ignored.
            case 1:
                serviceVideoSuccess(message.obj);
                break;
        }
    }

    /**
     * what 1341 carries the scene chosen in WeatherSelectScreneActivity: the grid shows that
     * scene's cameras from page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_FARM_VIDEO_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1341:
                VideoData.FarmScrenceResult.ListBean info = (VideoData.FarmScrenceResult.ListBean) message.obj;
                // The ids are concatenated with an empty string, so they are stored and sent as
                // text.
                farmId = info.farmId + "";
                sceneId = info.sceneId + "";
                // The label shows the farm name and the scene name, separated by a space.
                mTvFarmName.setText(ComCheckhelper.isNullOrEmptyToStr(info.farmName) + " " + ComCheckhelper.isNullOrEmptyToStr(info.name));
                // Resetting to page 1 makes serviceVideoSuccess replace the grid with the new
                // scene's cameras instead of appending them.
                pageNo = 1;
                getVideoList();
                break;
        }
    }

    /**
     * Sizes the top_line spacer to the status bar height, as the other pages of the main view do.
     */
    @Override
    public void onResume() {
        super.onResume();
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        // status_bar_height is looked up by name as a framework dimen.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The layout params are rebuilt on every resume, replacing those from the layout file,
        // with full width and the status bar height.
        top_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(resourceId)));
    }
}
