/*
 * Shows a paged list of disaster records for one category, whose id and label come from the
 * arguments set in getInstance. initData reads those arguments, wraps the layout in a loading and
 * empty feedback layer, builds the RecyclerView adapter over mDatas and then asks for page 1.
 * Pull-to-refresh resets pageNo to 1 and load-more increments it before each request. Results come
 * back through handleMessage, and serviceDisasterListSuccess replaces or appends rows, or undoes
 * the page step when a later page is empty. pageNo is therefore shared between the listeners and
 * the result handler, and must be set before each request is sent.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DisasterListFragment extends BaseFragment<ManagerPresenter> implements IView {


    @BindView(R.id.ll_disaster_layout)
    PercentLinearLayout mLlDisasterLayout;
    @BindView(com.seltevo.managercomponent.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.seltevo.managercomponent.R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;

    /**
     * Not bound by the view binder; it is looked up inside the empty callback's Transport each
     * time that callback is ordered.
     */
    TextView mTvEmpty;

    //主体
    View view;
    //当前fragment上下文
    Context context;
    /**
     * 当前页码
     */
    int pageNo = 1;


    /**
     * Category id from the arguments, sent as catId with every request.
     */
    String state;

    /**
     * Label from the arguments, shown in colour inside the empty-state text.
     */
    String stateName;

    /**
     * 关键字
     */
    private String keyWrods = "";

    /**
     * Backing list handed to the adapter by reference, so it is changed in place and the adapter
     * is only notified, never rebuilt.
     */
    private List<DisasterData.DisasterListResult.ListBean> mDatas = new ArrayList<>();
    /**
     * Created once in initLoading; the result handler checks it for null so it cannot fail if a
     * reply arrives before registration.
     */
    private LoadService loadOrderService;
    CommonAdapter DisasterAdapter;


    /**
     * The "state" and "stateName" keys stored here are the ones initData reads back, and the
     * arguments Bundle is kept when the fragment is recreated.
     */
    public static DisasterListFragment getInstance(String state, String stateName) {
        DisasterListFragment sf = new DisasterListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        sf.setArguments(bundle);
        return sf;
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Both indicators are stopped because either a refresh or a load-more gesture may have
        // started the request.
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
        // Only what == 1, the disaster list reply, is handled; any other code is ignored.
        switch (message.what) {
            case 1:
                serviceDisasterListSuccess(message.obj);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();

                }
                break;
            default:
                break;
        }
    }


    /**
     * Worked example: on page 2 with 10 rows already shown and 4 returned, preEndIndex is 10 and
     * notifyItemRangeInserted(10, 4) animates in rows 10 to 13 only.
     */
    private void serviceDisasterListSuccess(Object obj) {
        DisasterData.DisasterListResult info = (DisasterData.DisasterListResult) obj;
        if (info != null && !info.list.isEmpty() && info.list.size() > 0) {
            //加载成功
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // Page 1 clears first, so a refresh replaces the rows instead of appending duplicates.
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.list);
            if (pageNo == 1) {
                DisasterAdapter.notifyDataSetChanged();
            } else {
                DisasterAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
            }
        } else {
            // An empty first page switches the feedback layer to the empty view built in
            // initLoading.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                // An empty later page steps pageNo back, so with pageNo 3 and no rows it returns
                // to 2 and the next load-more asks for page 3 again.
                pageNo--;
            }
        }
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is reused across view recreation; it is first detached from its
            // old parent because a view can have only one parent, and adding it again would
            // otherwise throw.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // attachToRoot is false because the fragment framework adds the returned view to
                // the container itself.
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.managercomponent.R.layout.manager_fragment_disaster_list, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // getArguments must not be null, so the fragment has to be created through getInstance;
        // missing keys fall back to "".
        state = getArguments().getString("state", "");
        stateName = getArguments().getString("stateName", "");
        // Order matters: the feedback layer and the adapter must exist before the request, since
        // the result handler uses both.
        initLoading();
        initAdpater();
        getDisasterList();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the result handler clear and replace the list.
                pageNo = 1;
                getDisasterList();
            }

        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If this page comes back empty, the result handler decrements pageNo again.
                pageNo++;
                getDisasterList();
            }

        });

    }

    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        // Nested scrolling is off so the list does not take over scroll events from the enclosing
        // refresh layout.
        mMRvmyProductList.setNestedScrollingEnabled(false);

        // convert binds one ListBean to one row view each time a row is shown or reused.
        DisasterAdapter = new CommonAdapter<DisasterData.DisasterListResult.ListBean>(getActivity(), com.seltevo.managercomponent.R.layout.manager_disaster_item, mDatas) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolder holder, final DisasterData.DisasterListResult.ListBean info, int position) {
                //初始化组件
                RoundImageView iv_header = holder.getView(com.seltevo.managercomponent.R.id.iv_header);
                TextView tv_state_text = holder.getView(com.seltevo.managercomponent.R.id.tv_state_text);
                TextView tv_type_text = holder.getView(com.seltevo.managercomponent.R.id.tv_type_text);

                // Status "0" gets orange and "2" gets purple. Other values clear the background,
                // and status must be non-null.
                if (info.status.equals("0")) {
                    tv_type_text.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_orange_shape);
                } else if (info.status.equals("2")) {
                    tv_type_text.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_purple_shape);
                } else {
                    tv_type_text.setBackgroundResource(0);
                }


                // cover may hold several comma-separated paths; only the first is loaded, prefixed
                // with servicePath, so "a.jpg,b.jpg" loads servicePath + "a.jpg".
                if (info.cover != null && !info.cover.isEmpty()) {
                    String[] temp = info.cover.split(",");
                    RequestOptions requestOptions = new RequestOptions();
                    // The same drawable is used while loading and on failure.
                    requestOptions.placeholder(com.seltevo.managercomponent.R.drawable.sys_default_loading);
                    requestOptions.error(com.seltevo.managercomponent.R.drawable.sys_default_loading);
                    Glide.with(context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(info.servicePath + temp[0])
                            .into(iv_header);
                }
                holder.setText(com.seltevo.managercomponent.R.id.tv_news_title, info.name);
                tv_state_text.setText(info.statusName);
                // ptime is parsed and formatted again with the same pattern, giving a yyyy-MM-dd
                // string; a null ptime shows fixed fallback text instead.
                if (info.ptime != null) {
                    long date = TimeHelper.getStringToDate(info.ptime, "yyyy-MM-dd");
                    holder.setText(com.seltevo.managercomponent.R.id.tv_publish_time, TimeHelper.getDateToString(date, "yyyy-MM-dd"));
                } else {
                    holder.setText(com.seltevo.managercomponent.R.id.tv_publish_time, "未知");
                }
                holder.setText(com.seltevo.managercomponent.R.id.tv_apply_name, info.createUserName);
                holder.setText(com.seltevo.managercomponent.R.id.tv_news_title, info.name);
                // Clicking a row opens the detail route, passing this row's id.
                holder.getView(com.seltevo.managercomponent.R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Router.with(context).hostAndPath("production/warningdetail/page").putString("id", info.id).navigate();
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(DisasterAdapter);
    }


    /**
     * 初始化加载页面
     */
    void initLoading() {
        // Registration happens once; later calls keep the existing service and its callbacks.
        if (loadOrderService == null) {
            //注册列表视图，为他提供加载反馈界面
            loadOrderService = LoadSir.getDefault().register(mLlDisasterLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload shows the loading view and repeats the request with the current
                    // pageNo.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getDisasterList();

                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // The Transport runs on the empty callback's view, so the empty text is built
                    // from the stateName current at that moment.
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.managercomponent.R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>" + stateName + "</font> 信息!";
                    Spanned sp;
                    // From API 24 the flag overload of fromHtml is used; older versions only have
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sp = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        sp = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(sp);
                }
            });
        }

    }


    private void getDisasterList() {
        DisasterData.DisasterListParm parm = new DisasterData.DisasterListParm();
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId =  CommDateGlobal.getLoginResultInfo(context).id;
        parm.page = pageNo;
        // Page size is fixed at 10 rows per request.
        parm.pageSize = 10;
        parm.catId = state;
        // Message.obtain(this) makes the presenter's reply arrive in this fragment's
        // handleMessage.
        mPresenter.getDisasterList(context, Message.obtain(this), parm);
    }
}
