/*
 * Shows a paged, searchable list of disaster records that can be filtered by a category and then a
 * type chosen from pickers. initData sets up the loading and empty states, the adapter and the
 * first request. The presenter's replies arrive in handleMessage: what 1 carries a list page and
 * what 3 carries picker options. Shared fields (pageNo, catId, pid, searchText, pMark) make up
 * each request, so every listener changes them first and then reloads. Page 1 replaces the rows
 * and later pages append to them.
 */
package com.seltevo.production.ui.fragment;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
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
import com.seltevo.production.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.entity.DisasterData;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.activity.DisasterDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements IView so the presenter can drive loading, toasts and result delivery through this
 * fragment.
 */
public class DisasterPreventionFragment extends BaseFragment<FarmPresenter> implements IView {
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.iv_type_name)
    ImageView mIvTypeName;
    @BindView(R.id.ll_select_type)
    LinearLayout mLlSelectType;
    @BindView(R.id.tv_level_name)
    TextView mTvLevelName;
    @BindView(R.id.iv_level_name)
    ImageView mIvLevelName;
    @BindView(R.id.ll_select_level)
    LinearLayout mLlSelectLevel;
    @BindView(R.id.ll_top_main)
    PercentLinearLayout mLlTopMain;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    /**
     * Set from getActivity() in both initView and initData, and used for toasts, login info and
     * requests.
     */
    Context context;
    /**
     * Kept across view recreation so initView can reuse the same inflated layout.
     */
    View view;
    private LoadService loadOrderService;
    private OptionsPickerView pvCommonOptions;
    CommonAdapter mSupplierProductAdapter;
    TextView mTvEmpty;
    String stateName;
    /**
     * Read by handleMessage to pick the picker mode and by getDisasterType to pick the parent id.
     */
    int pMark=0;//1 选择种类，2 选择类型
    /**
     * One-based page sent with each list request; load-more raises it and an empty later page
     * lowers it again.
     */
    int pageNo=1;
    /**
     * Filter sent as the list request's catId; an empty string means no category filter.
     */
    String catId="";
    /**
     * Id of the chosen category, where "0" means none chosen; it gates the type picker and is the
     * fallback for catId.
     */
    private String pid="0";
    private String searchText="";
    /**
     * The same list instance is handed to the adapter, so it must be changed in place
     * (clear/addAll), never replaced.
     */
    private List<DisasterData.DisasterListResult.ListBean> mDatas= new ArrayList<>();
    /**
     * Only stateName is read in this class: initData copies it and every row shows it as its type
     * label.
     */
    public static DisasterPreventionFragment getInstance(String state,String stateName) {
        DisasterPreventionFragment fragment = new DisasterPreventionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {
    }

    /**
     * Ends both the pull-to-refresh and the load-more animations; the null check covers calls that
     * arrive after the views are unbound.
     */
    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Any other what value is ignored. For what 3, the picker is rebuilt in mode "1" or "2" from
     * pMark before it is shown, so pMark must be set before getDisasterType is called.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            case 1:
                serviceDisasterListSuccess(message.obj);
                break;
            case 3:
                DisasterData.DisasterTypeResult info2=(DisasterData.DisasterTypeResult) message.obj;
                if (info2 != null&&!info2.list.isEmpty()){
                    if (pMark == 1) {
                        initTypeListPicker("1",info2.list);
                    }else if (pMark == 2){
                        initTypeListPicker("2",info2.list);
                    }
                    pvCommonOptions.show();
                }else{
                    AlertHelper.getInstance(context).showCenterToast("暂无可选项！");
                }
                break;
        }
    }
    /**
     * Example: with pageNo 2, 10 rows held and 10 received, the rows are appended and
     * notifyItemRangeInserted(10, 10) animates only the new ones. An empty page 1 shows the empty
     * state. An empty later page rolls pageNo back, so from 3 it returns to 2 and the next
     * load-more asks for page 3 again.
     */
    private void serviceDisasterListSuccess(Object obj) {
        DisasterData.DisasterListResult info=(DisasterData.DisasterListResult) obj;
        if (info != null&&!info.list.isEmpty()&&info.list.size()>0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Captured before addAll so it marks where the new rows start.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.list);
            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
            }
        }else {
            if (pageNo == 1){
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }else if (pageNo > 1){
                pageNo--;
            }
        }
    }

    /**
     * A view can have only one parent, so the cached view is detached from its old container
     * before it is returned again. Inflating with attachToRoot false leaves attaching to the
     * fragment machinery.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fragment_disaster_list, container, false);
            }
            this.context = getActivity();
        }catch (InflateException e){}
        return view;
    }

    /**
     * Order matters: the load service and adapter must exist before getDisasterList, because its
     * reply calls loadOrderService and notifies mSupplierProductAdapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = getActivity();
        stateName= getArguments().getString("stateName", "");
        mLlTopMain.setVisibility(View.VISIBLE);
        mLlTopSearch.setVisibility(View.VISIBLE);
        ComCheckhelper.SearchViewUI(mMainProductSearch,context);//调用SearchViewUI，传递过去搜索的VIEW
        initLoading();
        initAdpater();
        getDisasterList();
    }

    @Override
    public void initListener() {
        // A refresh always restarts from page 1 with the current filters and search text.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getDisasterList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getDisasterList();
            }
        });
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
        mTvTypeName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // pMark is set before the request so the reply opens the category picker and the
                // request asks for top-level options (pid "0").
                pMark=1;
                getDisasterType();
            }
        });
        mIvTypeName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clearing the category also clears the type: both labels reset, pid returns to
                // "0" and catId to empty, so the reloaded list is unfiltered.
                mTvTypeName.setText("选择种类");
                mTvLevelName.setText("选择类型");
                pid="0";
                catId="";
                mIvTypeName.setScaleX(0.4f);
                mIvTypeName.setScaleY(0.4f);
                mIvLevelName.setScaleX(0.4f);
                mIvLevelName.setScaleY(0.4f);
                mIvTypeName.setImageResource(R.drawable.select_down);
                mIvLevelName.setImageResource(R.drawable.select_down);
                pageNo = 1;
                getDisasterList();
            }
        });
        mTvLevelName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A type can only be chosen under a chosen category, because its options are
                // requested as children of pid.
                if (pid.equals("0")){
                    AlertHelper.getInstance(context).showCenterToast("请先选择种类！");
                }else {
                    pMark=2;
                    getDisasterType();
                }
            }
        });
        mIvLevelName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mTvLevelName.setText("选择类型");
                // Clearing only the type falls back to the category filter. Example: with category
                // "12" and then type "34" chosen, catId is "34"; after clearing it is "12" again.
                catId=pid;
                mIvLevelName.setScaleX(0.4f);
                mIvLevelName.setScaleY(0.4f);
                mIvLevelName.setImageResource(R.drawable.select_down);
                pageNo = 1;
                getDisasterList();
            }
        });
    }
    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
    /**
     * Builds the request from the current state, with a fixed page size of 10 and searchText as
     * the name filter. It reads login info from context, so context must already be set.
     */
    private void getDisasterList() {
        DisasterData.DisasterListParm parm=new DisasterData.DisasterListParm();
        parm.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId=CommDateGlobal.getLoginResultInfo(context).id;
        parm.page=pageNo;
        parm.pageSize=10;
        parm.catId=catId;
        parm.name=searchText;
        mPresenter.getDisasterList(context, Message.obtain(this), parm);
    }
    /**
     * Fetches up to 99 options from page 1 with status "1", as children of pid, or of "0" when
     * choosing a category.
     */
    private void getDisasterType() {
        DisasterData.DisasterTypeParm parm=new DisasterData.DisasterTypeParm();
        parm.page=1;
        parm.pageSize=99;
        parm.userId=CommDateGlobal.getLoginResultInfo(context).id;
        parm.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.status="1";
        parm.pid=pMark==1?"0":pid;
        mPresenter.getDisasterType(context, Message.obtain(this), parm);
    }
    @Override
    public void setData(Object data) {

    }
    /**
     * Rows are bound straight from mDatas. Nested scrolling is turned off so the list scrolls
     * through the surrounding refresh layout.
     */
    void initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);//每行一个表项
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);//关闭嵌套滑动
        mSupplierProductAdapter = new CommonAdapter<DisasterData.DisasterListResult.ListBean>(getActivity(), R.layout.production_disaster_item, mDatas) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolder holder, DisasterData.DisasterListResult.ListBean info, int position) {
                RoundImageView iv_header = holder.getView(R.id.iv_header);
                // cover holds comma-separated paths and only the first one is loaded, prefixed
                // with servicePath. For example "a.jpg,b.jpg" loads servicePath + "a.jpg".
                if (info.cover != null&&!info.cover.isEmpty()) {
                    String[] temp = info.cover.split(",");
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.sys_default_loading);
                    requestOptions.error(R.drawable.sys_default_loading);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.servicePath + temp[0]).into(iv_header);
                }
                TextView tv_state_text = holder.getView(R.id.tv_state_text);
                // Two specific status names are shown under replacement labels on the blue
                // background. Any other non-null name is shown as it is with a gray border, and a
                // null status leaves the view unchanged.
                if (info.statusName != null&&!info.statusName.isEmpty()&&info.statusName.equals("未启用")){
                    tv_state_text.setBackgroundResource(R.drawable.common_blue_normal_shape);
                    tv_state_text.setText("未上报");
                }else if (info.statusName != null&&!info.statusName.isEmpty()&&info.statusName.equals("启用")){
                    tv_state_text.setBackgroundResource(R.drawable.common_blue_normal_shape);
                    tv_state_text.setText("已上报");
                }else{
                    if (info.statusName != null){
                        tv_state_text.setBackgroundResource(R.drawable.common_border_gray_shape);
                        tv_state_text.setText(info.statusName);
                    }
                }
                holder.setText(R.id.tv_news_title,info.name);
                holder.setText(R.id.tv_type_text,stateName);
                if (info.ptime != null){
                    // ptime is parsed and reformatted with the same yyyy-MM-dd pattern, so the
                    // output keeps only the date part. A null ptime shows a fixed placeholder
                    // text.
                    long date = TimeHelper.getStringToDate(info.ptime, "yyyy-MM-dd");
                    holder.setText(R.id.tv_publish_time,TimeHelper.getDateToString(date, "yyyy-MM-dd"));
                }else {
                    holder.setText(R.id.tv_publish_time,"未知");
                }
                holder.setText(R.id.tv_apply_name,info.createUserName);
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Passes only the record id as the "id" extra; the detail screen works
                        // from that.
                        Intent intent = new Intent(getActivity(),DisasterDetailActivity.class);
                        intent.putExtra("id",info.id);
                        startActivity(intent);

                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mSupplierProductAdapter);
    }
    /**
     * 初始化loading
     */
    void initLoading(){
        if (loadOrderService == null){
            loadOrderService= LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getDisasterList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = ((TextView)view.findViewById(R.id.tv_empty));
                    String htmlText="没有 <font color='#ff8a00'>数据</font> 信息!";
                    //判断系统版本
                    Spanned spanText;
                    // Html.fromHtml with a flags argument exists only from API 24, so older
                    // devices use the single-argument form.
                    if(Build.VERSION.SDK_INT>=24){
                        spanText= Html.fromHtml(htmlText,Html.FROM_HTML_MODE_LEGACY);
                    }else{
                        spanText= Html.fromHtml(htmlText);
                    }
                    mTvEmpty.setText(spanText);
                }
            });
        }
    }
    /**
     * A new picker is built for each options reply. Both modes set catId to the chosen id. Mode
     * "1" also stores it in pid and updates the category label, while mode "2" only updates the
     * type label, so the list filters on the most specific choice.
     */
    private void initTypeListPicker(String flag, List<DisasterData.DisasterTypeResult.ListBean> commonData) {
        //条件选择器初始化，自定义样式
        pvCommonOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = commonData.get(options1).name;
                catId=commonData.get(options1).id;
                if (!flag.isEmpty()&&flag.equals("1")){
                    mTvTypeName.setText(tx);
                    pid=commonData.get(options1).id;
                    mIvTypeName.setImageResource(R.drawable.ic_check_off);
                    mIvTypeName.setScaleX(0.5f);
                    mIvTypeName.setScaleY(0.5f);
                }else if (!flag.isEmpty()&&flag.equals("2")){
                    mTvLevelName.setText(tx);
                    mIvLevelName.setImageResource(R.drawable.ic_check_off);
                    mIvLevelName.setScaleX(0.5f);
                    mIvLevelName.setScaleY(0.5f);
                }
            }
        }).setLayoutRes(R.layout.sy_cr_layout_common_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                TextView tvTitle= (TextView) v.findViewById(R.id.tvTitle);
                tvTitle.setText("选择类型");
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect first, so catId is updated before
                        // getDisasterList reloads page 1; reversing these calls would send the old
                        // filter.
                        pvCommonOptions.returnData();
                        pvCommonOptions.dismiss();
                        pageNo = 1;
                        getDisasterList();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the picker, leaving every filter and label unchanged.
                        pvCommonOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0).build();

        pvCommonOptions.setPicker(commonData);//添加数据源
    }

    /**
     * Every change in the query reloads from page 1, not only a submit, so typing sends one
     * request per keystroke.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener
    {
        @Override
        public boolean onQueryTextSubmit(String query) {
            searchText= query;
            pageNo = 1;
            getDisasterList();
            // Returning false lets SearchView also run its default submit handling.
            return false;
        }
        @Override
        public boolean onQueryTextChange(String newText) {
            // Emptying the box toggles the soft keyboard, and the empty searchText that follows
            // removes the name filter.
            if(newText ==""||newText == null||newText.equals("")){
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //切换软键盘
            }
            searchText= newText;
            pageNo = 1;
            getDisasterList();
            return false;
        }
    }
    //收到返回界面消息
    @Subscriber(mode = ThreadMode.MAIN , tag = "PRODUCT_COMMON_REFRESH")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1066:
                getDisasterList();
                break;
        }
    }
}
