/*
 * Shows a paged, searchable list of info reports for one status, fetched through FarmPresenter,
 * and lets the user open a report or mark it as reported. getReportList builds a request from the
 * shared pageNo, state and searchText fields and hands the presenter a fresh Message. The answer
 * returns through handleMessage, which fills mDatas behind the RecyclerView adapter or switches
 * the LoadSir layer to its empty page. Refresh, load-more, search, reload, a successful status
 * edit and the event-bus tag all set or step pageNo before calling getReportList. initData
 * registers the loading layer and the adapter before the first request, so handleMessage can use
 * both.
 */
package com.seltevo.production.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;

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
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;
import com.seltevo.production.entity.InfoReportData;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.activity.AddInfoReportActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Also the IView the presenter reports to: message.what 1 carries a page of the list and 2 the
 * result of a status edit.
 */
public class InfoReportListFragment extends BaseFragment<FarmPresenter> implements IView {


    /**
     * Inflated layout kept in a field; initView reuses it instead of inflating again.
     */
    View view;
    Context context;


    @BindView(R.id.mRvmyProductList)
    RecyclerView mInfoReportList;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_info_layout)
    PercentLinearLayout mLlInfoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    /**
     * Not bound from the layout; the EmptyCallback transport in initLoading sets it when the empty
     * page is shown.
     */
    TextView mTvEmpty;

    /**
     * LoadSir layer over mLlInfoLayout, created once in initLoading; the null checks in
     * handleMessage cover answers that arrive before it exists.
     */
    private LoadService loadOrderService;

    CommonAdapter InfoReportAdapter;
    /**
     * 1-based page of the most recent request; every caller sets or steps it before calling
     * getReportList.
     */
    int pageNo = 1;
    /**
     * Message of the latest list request; handleMessage drops any list answer that is not this
     * exact object, so a slower answer to an earlier page or search cannot overwrite newer
     * results.
     */
    private Message mListMessage;

    /**
     * Status filter read from the arguments and sent as parm.status.
     */
    String state = "";
    String stateName = "";
    /**
     * Name filter sent with every list request; only the search listener changes it, so refresh,
     * reload and the event-bus reload keep the current search.
     */
    String searchText = "";
    private String keyWrods = "";
    /**
     * Backing list shared with the adapter; it is changed in place, never replaced, so the adapter
     * sees each change after a notify call.
     */
    private List<InfoReportData.InfoReportResult.ListBean> mDatas = new ArrayList<>();

    /**
     * Passes the status and its label through the arguments bundle, which Android restores when it
     * recreates the fragment; initData reads them back.
     */
    public static InfoReportListFragment getInstance(String state, String stateName) {
        InfoReportListFragment sf = new InfoReportListFragment();
        Bundle b = new Bundle();
        b.putString("state", state);
        b.putString("stateName", stateName);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(getActivity(), "请稍后...");
    }

    @Override
    public void hideLoading() {
        // Also ends any pull-to-refresh or load-more animation; the null check covers calls made
        // after the bound views are cleared.
        AlertHelper.getInstance(context).hideLoading();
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
            case 1:
                if (message != mListMessage) {
                    break;
                }
                InfoReportData.InfoReportResult info = (InfoReportData.InfoReportResult) message.obj;
                // A null result and an empty list are both handled as no data.
                if (info != null && info.list.size() > 0) {

                    if (loadOrderService != null)
                        loadOrderService.showSuccess();

                    // Page 1 replaces the rows, later pages are appended.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // Example: 10 rows shown and 10 arrive for page 2, so preEndIndex is 10 and
                    // rows 10 to 19 are announced as inserted, letting the item animator run
                    // instead of rebinding every row.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    if (pageNo == 1) {
                        InfoReportAdapter.notifyDataSetChanged();
                    } else {
                        InfoReportAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }

                } else {
                    // An empty first page shows the empty screen; an empty later page steps pageNo
                    // back, so an empty page 3 returns it to 2 and the next load-more asks for
                    // page 3 again.
                    if (pageNo == 1) {
                        if (loadOrderService != null)
                            loadOrderService.showCallback(EmptyCallback.class);
                    } else if (pageNo > 1) {
                        pageNo--;
                    }

                }

                break;

            // Answer to editState: the status change succeeded, so the changed row has to be
            // fetched again.
            case 2:
                AlertHelper.getInstance(context).showCenterToast("修改成功！");
                // Reloads from page 1 with the current searchText.
                pageNo = 1;
                getReportList();
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view can have only one parent, so the cached view is detached from its old parent
            // before it is returned and attached again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.production_fragment_info_list, container, false);

            }
            context = getActivity();

        } catch (InflateException e) {
        }

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Relies on the arguments set by getInstance; a missing key gives an empty string.
        state = getArguments().getString("state", "");
        stateName = getArguments().getString("stateName", "");

        //设置 搜索框
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);

        initLoading();
        initAdpater();
        getReportList();
    }

    //获取数据
    private void getReportList() {

        // Asks for page pageNo with 10 rows per page, filtered by state and searchText and tied to
        // the logged-in user and company.
        InfoReportData.InfoReportParm parm = new InfoReportData.InfoReportParm();
        parm.page = pageNo;
        parm.status = state;
        parm.name = searchText;
        parm.pageSize = 10;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;

        // A new Message per request; keeping it in mListMessage makes this request the only one
        // whose answer handleMessage accepts.
        mListMessage = Message.obtain(this);
        mPresenter.getReportList(context, mListMessage, parm);


    }


    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 but leaves searchText as it is.
                pageNo = 1;
                keyWrods = "";
                getReportList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; if that page comes back empty, handleMessage
                // steps pageNo back.
                pageNo++;
                getReportList();
            }
        });


        //搜索框变化
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
    }


    /**
     * 初始化adapter 预览
     */
    @SuppressLint("SetTextI18n")
    void initAdpater() {
        //设置recycleview
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mInfoReportList.setItemAnimator(new DefaultItemAnimator());
        mInfoReportList.setLayoutManager(mLayoutManager);
        mInfoReportList.setNestedScrollingEnabled(false);


        // Binds one report row; the button state and both click listeners are set on every bind
        // because rows are recycled and would otherwise keep another report's values.
        InfoReportAdapter = new CommonAdapter<InfoReportData.InfoReportResult.ListBean>(context, R.layout.production_info_report_item, mDatas) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, final InfoReportData.InfoReportResult.ListBean info, final int position) {

                Button btn_report = holder.getView(R.id.btn_report);
                RoundImageView iv_header = holder.getView(R.id.iv_header);

                holder.setText(R.id.tv_product, info.name);
                holder.setText(R.id.tv_info_remark, info.content);
                // Value and unit are joined with no space, so productScale 100 with unit kg shows
                // 生产规模:100kg.
                holder.setText(R.id.tv_info_size, "生产规模:" + info.productScale + info.productScaleUnit);
                holder.setText(R.id.tv_info_type, "预估产量:" + info.productWeight + info.productWeightUnit);
                holder.setText(R.id.tv_info_output, "预计上市:" + (info.ptime == null ? "" : info.ptime));

                if (info.cover != null && !info.cover.isEmpty()) {

                    // cover holds comma-separated image paths; only the first is loaded, prefixed
                    // with servicePath, with the loading drawable as placeholder and on error.
                    String[] temp = info.cover.split(",");
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.sys_default_loading);
                    requestOptions.error(R.drawable.sys_default_loading);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.servicePath + temp[0]).into(iv_header);
                }

                // Any status other than "0" counts as reported and disables the button; "0" leaves
                // it enabled in orange.
                if (info.status != "0" && !info.status.equals("0")) { //已上报
                    holder.setText(R.id.btn_report, "已上报");
                    btn_report.setClickable(false);
                    btn_report.setEnabled(false);
                    btn_report.setBackgroundResource(R.drawable.common_gray_shape);
                    btn_report.setTextColor(getResources().getColor(R.color.gray));

                } else { //可上报
                    btn_report.setText("上报");
                    btn_report.setClickable(true);
                    btn_report.setEnabled(true);
                    btn_report.setBackgroundResource(R.drawable.common_orange_shape);
                    btn_report.setTextColor(getResources().getColor(R.color.white));
                }

                // Tapping the row opens AddInfoReportActivity with the report as JSON and type
                // "1", using request code 100.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("info", ComCheckhelper.getObjectToJson(info));
                        bundle.putString("type", "1");
                        Intent intent = new Intent(getActivity(), AddInfoReportActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    }
                });


                btn_report.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        editState(info.id);

                    }
                });

            }
        };

        mInfoReportList.setAdapter(InfoReportAdapter);


    }

    /**
     * Asks the presenter to set the report's status to "1" for the logged-in user and company;
     * this Message is not stored in mListMessage, so its answer never passes the list check in
     * case 1.
     */
    private void editState(String id) {
        InfoReportData.InfoReportEditParm parm = new InfoReportData.InfoReportEditParm();
        parm.id = id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.status = "1";

        mPresenter.editState(context, Message.obtain(this), parm);


    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }


    /**
     * Each change of the query text, like a submit, restarts the list at page 1 with the new text,
     * so typing sends one request per keystroke and the mListMessage check keeps only the last
     * answer.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener {

        /**
         * 已经输入
         */
        @Override
        public boolean onQueryTextSubmit(String query) {

            searchText = query;
            pageNo = 1;
            getReportList();
            // Returning false lets the SearchView also run its own default submit handling.
            return false;
        }

        /**
         * searchview已经变化
         */
        @Override
        public boolean onQueryTextChange(String newText) {
            // When the text is cleared, the soft keyboard is toggled before the unfiltered list is
            // reloaded.
            if (newText == "" || newText == null || newText.equals("")) {
                //切换软键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            searchText = newText;
            pageNo = 1;
            getReportList();

            return false;
        }

    }


    /**
     * Registers LoadSir only once; its reload button shows the loading page and fetches the
     * current page again, and the EmptyCallback transport fills the empty text with a colored HTML
     * message.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mLlInfoLayout,
                    new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            loadOrderService.showCallback(LoadingCallback.class);
                            getReportList();
                        }
                    }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    String html = "没有 <font color='#ff8a00'>上报</font> 信息!";

                    Spanned spanned;
                    // Html.fromHtml with a flags argument exists only from API 24 (N); older
                    // versions use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(html);
                    }

                    mTvEmpty.setText(spanned);
                }
            });
        }
    }


    /**
     * Event-bus handler run on the main thread for this tag; what 1010 reloads from page 1 and
     * every other value is ignored.
     */
    @Subscriber(tag = "PRODUCT_SUBSIDY_ADD_REFRESH", mode = ThreadMode.MAIN)
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1010:
                pageNo = 1;
                getReportList();
                break;
        }
    }


}
