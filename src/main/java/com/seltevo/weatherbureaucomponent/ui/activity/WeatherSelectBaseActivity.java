/*
 * Shows the logged-in user's bases as a paged list in a pull-to-refresh RecyclerView and opens the
 * scene choice for a tapped base. getBaseList requests the page held in pageNo through the
 * presenter, and the reply comes back to handleMessage, which fills or extends mDatas. pageNo is
 * the shared state: refresh sets it to 1, load-more raises it before the request, and an empty
 * later page lowers it again. LoadSir wraps the refresh layout so the empty view can take its
 * place, and a reload asks for the current page again.
 */
package com.seltevo.weatherbureaucomponent.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.weatherbureaucomponent.R;
import com.seltevo.weatherbureaucomponent.R2;
import com.seltevo.weatherbureaucomponent.entity.VideoData;
import com.seltevo.weatherbureaucomponent.persenter.WeatherPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 选择基地: the company's bases, 20 per page. A base opens the scene choice of that base
 * (WeatherSelectScreneActivity, with "farmId"); once a scene is chosen there, its
 * REFRESH_FARM_VIDEO_MESSAGE event closes this page too, so the caller is shown again.
 */
@RouterAnno(desc = "选择基地", hostAndPath = "weather/select/base/page")
public class WeatherSelectBaseActivity extends BaseActivity<WeatherPresenter> implements IView {

    /**
     * ButterKnife binds these fields in the annotations through R2 ids, while the rest of the code
     * uses R ids.
     */
    @BindView(R2.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R2.id.mRvBaseList)
    RecyclerView mMRvBaseList;
    @BindView(R2.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Set in initData and used for the helpers, the login lookup and the router, so it is null
     * before initData runs.
     */
    Context context;
    /**
     * One-based number of the page last requested. handleMessage uses it to choose between
     * replacing and appending rows.
     */
    int pageNo = 1;
    CommonAdapter mBaseAdapter;
    /**
     * Stays null until initLoading registers it. The null checks in handleMessage cover replies
     * that arrive before that.
     */
    private LoadService loadOrderService;
    /**
     * Rows shown by mBaseAdapter. The code only clears and extends this list and never reassigns
     * the field.
     */
    private List<VideoData.FarmBaseResult.ListBean> mDatas = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.weather_activity_select_base;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        mLlBarMenu.setMidText("选择基地");
        // getBaseList runs last because a reply uses mBaseAdapter and loadOrderService, which the
        // two earlier calls create.
        initLoading();
        initAdpater();
        getBaseList();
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
                // Going back to page 1 makes handleMessage clear the old rows before it adds the
                // new ones.
                pageNo = 1;
                getBaseList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // The page number rises before the request. If page 3 comes back empty,
                // handleMessage sets pageNo back to 2, so the next load-more asks for page 3
                // again.
                pageNo++;
                getBaseList();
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
        // Both the refresh and the load-more animation are ended here, because this method does
        // not know which of the two started the request.
        AlertHelper.getInstance(context).hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * what 1: a page of bases. A non-empty page 1 replaces the list, later pages append; an empty
     * page 1 shows the empty view, an empty later page takes pageNo back one.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1:
                VideoData.FarmBaseResult info = (VideoData.FarmBaseResult) message.obj;
                // A null result, a null list and an empty list are all handled as an empty page.
                if (info != null && info.list != null && !info.list.isEmpty()) {
                    if (loadOrderService != null)
                        loadOrderService.showSuccess();
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // The count before appending is the first inserted position. With 20 rows and
                    // a second page of 20, rows 20 to 39 are reported as inserted.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    if (pageNo == 1) {
                        // Page 1 replaced every row, so the whole list is redrawn instead of a
                        // range.
                        mBaseAdapter.notifyDataSetChanged();
                    } else {
                        mBaseAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                } else {
                    if (pageNo == 1) {
                        if (loadOrderService != null)
                            loadOrderService.showCallback(EmptyCallback.class);
                    } else if (pageNo > 1) {
                        // An empty later page leaves the shown rows as they are and only undoes
                        // the increment from onLoadmore.
                        pageNo--;
                    }
                }
                break;
        }
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvBaseList.setItemAnimator(new DefaultItemAnimator());
        mMRvBaseList.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off so the list does not take scroll events from the
        // surrounding refresh layout.
        mMRvBaseList.setNestedScrollingEnabled(false);

        mBaseAdapter = new CommonAdapter<VideoData.FarmBaseResult.ListBean>(this, R.layout.weather_layout_base_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final VideoData.FarmBaseResult.ListBean info, final int position) {
                holder.setText(R.id.tv_farm_name, info.name);
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Passes the base's id as "farmId". This page stays open underneath until
                        // the scene event arrives.
                        Router.with(context)
                                .hostAndPath("weather/select/scrence/page")
                                .putString("farmId", info.id)
                                .navigate();
                    }
                });
            }
        };
        mMRvBaseList.setAdapter(mBaseAdapter);
    }

    void getBaseList() {
        VideoData.VideoCareamParma parma = new VideoData.VideoCareamParma();
        parma.pageNo = pageNo;
        // The page size of 20 is also the page length the load-more paging steps through.
        parma.pageSize = 20;
        // The login result is dereferenced without a check, so it must be present or a
        // NullPointerException is thrown.
        parma.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parma.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getBaseList(context, Message.obtain(this), parma);
    }

    void initLoading() {
        if (loadOrderService == null) {
            // Registering on mRefreshLayout lets LoadSir put its status views in place of the list
            // area. A reload shows the loading view and requests the current pageNo again.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getBaseList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String temp = "没有 <font color='#ff8a00'>基地</font> 信息!";
                    CharSequence charSequence;
                    // From API 24 the overload with flags is called, and older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(temp, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(temp);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    /**
     * what 1341: a scene of the chosen base was picked, so this page closes as well.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_FARM_VIDEO_MESSAGE")
    public void onReceive(android.os.Message message) {
        // Events on this tag with any other what value are ignored.
        switch (message.what) {
            case 1341:
                finish();
                break;
        }
    }
}
