/*
 * Shows a paged, searchable list of policy records filtered by the status passed in when the
 * fragment is created. initData reads the arguments, registers a LoadSir service around the
 * refresh layout, builds the adapter over mDatas and asks for page 1. Pull-to-refresh, load-more,
 * search text, a reload from the empty view and the ADD_POLICE_REFRESH event all go through
 * getPolicyList, which reads the shared pageNo and searchText at call time. The reply is handled
 * in handleMessage under what 1, which fills or extends the list or shows the empty view, then
 * stops both refresh indicators. pageNo ties these paths together: it is set before each request
 * and stepped back when a later page comes back empty.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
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
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.entity.PolicyData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.managercomponent.ui.activity.PolicyDetailActivity;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ManagerPolicyFragment extends BaseFragment<ManagerPresenter> implements  IView{
    View view;
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;

    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;

    TextView mTvEmpty;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    /**
     * Created once in initLoading and null until then, which is why handleMessage checks it before
     * switching between the success and empty views.
     */
    private LoadService loadOrderService;
    CommonAdapter mPolicyAdapter;
    /**
     * 1-based page number sent with each request; handleMessage reads it again to choose between
     * replacing and appending, so it must be set before getPolicyList runs and stay the same until
     * that reply is handled.
     */
    int pageNo = 1;
    /**
     * Filled from the fragment arguments in initData; state is sent as the status filter and
     * stateName is shown in the empty-view message.
     */
    String state = "";
    String stateName = "";
    private String catId = "";
    /**
     * Current query text; the search listener updates it and resets pageNo to 1 before each new
     * request.
     */
    private String searchText = "";
    /**
     * The adapter is given this list itself, so handleMessage changes it in place and then
     * notifies the adapter instead of building a new adapter.
     */
    private List<PolicyData.PolicyResult.ListBean> mDatas = new ArrayList<>();

    /**
     * Stores the status filter and its display name in the arguments bundle; initData reads them
     * back with an empty-string default for either missing key.
     */
    public static ManagerPolicyFragment getInstance(String state,String stateName) {
        ManagerPolicyFragment fragment = new ManagerPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled, and its obj is cast to PolicyResult.
        switch (message.what){
            case 1:
                PolicyData.PolicyResult info=(PolicyData.PolicyResult)message.obj;
                // A non-null result with at least one item counts as data; anything else is
                // treated as an empty first page or as the end of the list.
                if(info!=null&&!info.list.isEmpty()&&info.list.size()>0){
                    if(loadOrderService!=null){
                        loadOrderService.showSuccess();
                    }
                    //如果是加载的第一页数据，先清空列表
                    if(pageNo==1){
                        mDatas.clear();
                    }
                    // preEndIndex is the size before appending, so the insert notice covers
                    // exactly the new rows: with 10 rows shown and a second page of 10, rows 10 to
                    // 19 are reported as inserted.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    //如果是加载的第一页数据，用notifyDataSetChanged()
                    if(pageNo==1){
                        mPolicyAdapter.notifyDataSetChanged();
                    }else{
                        mPolicyAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                }else{
                    // On page 1 an empty result replaces the list with the empty callback, whose
                    // transport in initLoading writes the stateName message.
                    if(pageNo==1){
                        if(loadOrderService!=null){
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    }else{
                        // An empty later page means there is nothing more, so pageNo is stepped
                        // back: if load-more moved it from 2 to 3 and page 3 is empty, it returns
                        // to 2 and the next load-more asks for 3 again.
                        if(pageNo>1){
                            pageNo --;
                        }
                    }
                }
                // Both indicators are finished on every reply, whichever one started the request
                // and whether or not data came back.
                if(mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view from an earlier call that is still attached is detached from its parent
            // before a new one is inflated; if inflation throws InflateException it is swallowed
            // and the previous view, or null, is returned.
            if (view != null) {
                ViewParent p = view.getParent();
                if (p != null) {
                    ViewGroup group = (ViewGroup) p;
                    group.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.manager_fragment_policy, container, false);
            context = getActivity();
        }catch (InflateException e){

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //搜索视图UI设置及功能
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        //默认搜索框不获取焦点
        mMainProductSearch.clearFocus();
        // Also hides any open soft keyboard for the search view's window.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mMainProductSearch.getWindowToken(), 0);

        state=getArguments().getString("state", "");
        stateName=getArguments().getString("stateName", "");

        // The load service and adapter have to exist before the first request, because
        // handleMessage uses both when the reply arrives.
        initLoading();
        initAdpater();

        getPolicyList();

    }

    @Override
    public void initListener() {
        //获取搜索查询内容
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());

        //刷新事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes handleMessage clear mDatas and redraw the whole list
                // instead of appending.
                pageNo=1;
                getPolicyList();
            }
        });
        //加载更多事件
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo moves forward before the request; if that page is empty, handleMessage
                // moves it back.
                pageNo++;
                getPolicyList();
            }
        });
    }

    void initAdpater(){
        //政策列表Adapter
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        // Each row shows the policy name, category, status and creation date, a fixed label, a
        // header image, and a click that opens the policy detail.
        mPolicyAdapter=new CommonAdapter<PolicyData.PolicyResult.ListBean>(getActivity(),R.layout.manager_policy_item,mDatas){
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolder holder, PolicyData.PolicyResult.ListBean info, int position) {
                //	圆角图片
                RoundImageView iv_header = holder.getView(R.id.iv_header);
                // The middle section of the item layout is hidden for every row of this list.
                holder.getView(R.id.ll_middle).setVisibility(View.GONE);
                holder.setText(R.id.tv_news_title,info.name);
                holder.setText(R.id.tv_type_text, info.catName);
                holder.setText(R.id.tv_state_text, info.statusName);
                holder.setText(R.id.tv_publish_time, info.createDate);
                holder.setText(R.id.tv_time_text, "发布时间");

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.sys_default_loading);
                requestOptions.error(R.drawable.sys_default_loading);

                // img holds comma-separated paths and only the first is loaded, prefixed with
                // servicePath: for img "a.jpg,b.jpg" the request is servicePath + "a.jpg". A null
                // or empty img loads the placeholder drawable instead.
                if(info.img!=null&&!info.img.isEmpty()){
                    String temp[]= info.img.split(",");
                    if(temp!=null&&temp.length>0){
                        Glide.with(context).setDefaultRequestOptions(requestOptions).
                                load(info.servicePath+temp[0]).into(iv_header);
                    }
                }else {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).
                            load(R.drawable.sys_default_loading).into(iv_header);
                }

                // The click listener is set again on every bind, so a recycled holder always opens
                // the detail for the row it is showing now.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                        Intent intent=new Intent(context, PolicyDetailActivity.class);
                        intent.putExtra("policyId", info.id);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mPolicyAdapter);
    }

    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    void initLoading(){
        // Registers only once per fragment instance; the service wraps mRefreshLayout, and its
        // reload and empty callbacks are set up here.
        if(loadOrderService==null){
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout,
                    new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            // A reload shows the loading callback and asks again for the current
                            // pageNo with the current search text.
                            loadOrderService.showCallback(LoadingCallback.class);
                            getPolicyList();
                        }
                    }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // 额外信息
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    // The empty message shows stateName in the given font color; for stateName "X"
                    // it reads 没有 X 信息!.
                    String htmlString="没有 <font color='#ff8a00'>"+stateName+"</font> 信息!";
                    Spanned htmlSpan;
                    // The flagged fromHtml overload exists from API 24 (N); older versions use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        htmlSpan =Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        htmlSpan= Html.fromHtml(htmlString);
                    }
                    mTvEmpty.setText(htmlSpan);
                }
            });
        }
    }

    void getPolicyList(){
        // Builds the query from the fields as they are when called, so callers set pageNo and
        // searchText first. Page size is fixed at 10, and company number and user id come from the
        // stored login info, which must already be present.
        PolicyData.PolicyParm parm=new PolicyData.PolicyParm();
        parm.page=pageNo;
        parm.pageSize=10;
        parm.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId=CommDateGlobal.getLoginResultInfo(context).id;
        parm.name=searchText;
        parm.catId=catId;
        parm.status=state;
        // Message.obtain(this) ties the request to this fragment, the same IView whose
        // handleMessage processes what 1.
        mPresenter.getPolicyList(context, Message.obtain(this), parm);
    }

    /**
     * Runs on the main thread for events posted with the tag ADD_POLICE_REFRESH; only what 1010
     * reloads from page 1, and other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "ADD_POLICE_REFRESH")
    public void onReceive(android.os.Message message) {
        switch (message.what){
            case 1010:
                pageNo=1;
                getPolicyList();
                break;
        }
    }

    /**
     * 搜索框查询文字监听
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener{
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting reruns the query from page 1 with the submitted text; returning false
            // leaves the SearchView's default submit handling in place.
            searchText=query;
            pageNo=1;
            getPolicyList();
            return false;
        }
        @Override
        public boolean onQueryTextChange(String newText) {
            // Cleared text toggles the soft keyboard; then, as for any other change, page 1 is
            // requested again, so every keystroke sends a new request.
            if(newText==""||newText==null||newText.equals("")){
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            searchText=newText;
            pageNo=1;
            getPolicyList();
            return false;
        }
    }
}
