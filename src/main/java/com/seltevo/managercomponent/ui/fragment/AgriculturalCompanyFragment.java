/*
 * Shows the logged-in user's companies as a paged list, with a count for each of four categories
 * and an optional district filter. Requests go through ManagerPresenter with a Message aimed at
 * this fragment, and the replies arrive in handleMessage: what 1 carries one page of companies and
 * what 2 carries the category counts. The fields pageNo, areaId and catId are shared state.
 * Refresh, load-more, area selection and category taps each change them before calling
 * getCompanyList, which reads them to build the query. Category taps read countInfo, so they do
 * nothing until a count reply has arrived.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.seltevo.component.widget.BorderTextView;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.managercomponent.entity.ComPanyData;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.managercomponent.ui.activity.SelectAreaActivity;
import com.seltevo.managercomponent.ui.activity.WebActivity;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AgriculturalCompanyFragment extends BaseFragment<ManagerPresenter> implements IView {
    /**
     * Set in both initView and initData, and used for toasts, Glide loads and login lookups.
     */
    Context context;
    @BindView(com.seltevo.managercomponent.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.seltevo.managercomponent.R.id.ll_agriculture_layout)
    PercentRelativeLayout mLlAgricultureLayout;

    @BindView(com.seltevo.managercomponent.R.id.iv_company_type)
    ImageView mIvCompanyType;

    @BindView(com.seltevo.managercomponent.R.id.tv_company_type)
    TextView mTvCompanyType;

    @BindView(R.id.item_layout)
    PercentLinearLayout mItemLayout;

    @BindView(com.seltevo.managercomponent.R.id.tv_fish_num)TextView mTvFishNum;
    @BindView(com.seltevo.managercomponent.R.id.tv_fish_text)TextView mTvFishText;
    @BindView(com.seltevo.managercomponent.R.id.tv_forestry_num)TextView mTvForestryNum;
    @BindView(R.id.tv_forestry_text)TextView mTvForestryText;
    @BindView(R.id.tv_grazing_num)TextView mTvGrazingNum;
    @BindView(R.id.tv_grazing_text)TextView mTvGrazingText;
    @BindView(R.id.tv_agriculture_text)TextView mTvAgricultureText;
    @BindView(com.seltevo.managercomponent.R.id.tv_agriculture_num)TextView mTvAgricultureNum;
    @BindView(R.id.ll_forestry)
    PercentLinearLayout mLlForestry;

    @BindView(R.id.ll_grazing)
    PercentLinearLayout mLlGrazing;
    @BindView(R.id.ll_fish)
    PercentLinearLayout mLlFish;

    @BindView(com.seltevo.managercomponent.R.id.ll_policy_type)
    LinearLayout mLlPolicyType;
    @BindView(com.seltevo.managercomponent.R.id.ll_select_area)
    LinearLayout mLlSelectArea;

    @BindView(com.seltevo.managercomponent.R.id.tv_area_name)
    TextView mTvAreaName;

    @BindView(com.seltevo.managercomponent.R.id.ll_agriculture)
    PercentLinearLayout mLlAgriculture;
    @BindView(com.seltevo.managercomponent.R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    @BindView(com.seltevo.managercomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(com.seltevo.managercomponent.R.id.iv_area_name)
    ImageView mIvAreaName;

    TextView mTvEmpty;
    //列表的状态view
    private LoadService loadOrderService;
    @BindView(R.id.rv_agriculture)
    RecyclerView mRvAgriculture;
    /**
     * Kept across initView calls so the same inflated layout is returned again instead of being
     * inflated anew.
     */
    View view;

    /**
     * 1-based page sent with each list request. It is reset to 1 for a new query, raised by
     * load-more, and lowered again when a later page comes back empty.
     */
    int pageNo = 1;
    /**
     * Handed to the adapter in initAdpater. handleMessage changes this list in place and then
     * notifies the adapter.
     */
    private List<ComPanyData.CompanyListResult.ListBean> mDatas = new ArrayList<>();
    CommonAdapter mAgricultureAdapter;

    String areaName = "";
    /**
     * Empty means no district is selected; the clear-area button resets it to this.
     */
    String areaId = "";
    /**
     * Category sent as companyType. "1" is the starting value and is restored when the area is
     * cleared; tapping a tile replaces it with that category's id from countInfo.
     */
    String catId = "1";
    /**
     * Latest count reply. Entries 0 to 3 back the agriculture, forestry, grazing and fish tiles,
     * in that order.
     */
    List<ComPanyData.CompanyCountResult> countInfo;
    @Override
    public void showLoading() {

    }

    /**
     * Ends both the refresh and the load-more indicator, because this one method closes either
     * kind of request.
     */
    @Override
    public void hideLoading() {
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
                ComPanyData.CompanyListResult info = (ComPanyData.CompanyListResult) message.obj;
                // A non-empty page shows the list state and merges its rows into mDatas.
                if (info != null && info.list.size() > 0) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    // Page 1 replaces the whole list, so a refresh or a new filter does not keep
                    // old rows.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // Marks where the new rows start for the insert notice. For example, with 10
                    // rows shown and a page 2 of 10 rows, rows 10 to 19 are announced as inserted.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);

                    if (pageNo == 1) {
                        mAgricultureAdapter.notifyDataSetChanged();
                    } else {
                        mAgricultureAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                    }
                } else {
                    // An empty first page shows the empty screen. An empty later page lowers
                    // pageNo again: if page 3 is empty, pageNo goes back to 2, so the next
                    // load-more asks for page 3 once more.
                    if (pageNo == 1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                }
                break;
            case 2:
                // The count reply fills the four category tiles and appends the unit "(个)" to each
                // name. Entries past the fourth are ignored.
                countInfo = (List<ComPanyData.CompanyCountResult>) message.obj;
                if(countInfo != null && !countInfo.isEmpty()){
                    for(int i = 0;i<countInfo.size();i++){
                        if(i == 0 && countInfo.size() > 0){
                            mTvAgricultureNum.setText(countInfo.get(0).count);
                            mTvAgricultureText.setText(countInfo.get(0).name + "(个)");
                        }else if(i == 1 && countInfo.size() > 1){
                            mTvForestryNum.setText(countInfo.get(1).count);
                            mTvForestryText.setText(countInfo.get(1).name + "(个)");
                        }else if(i == 2 && countInfo.size() > 2){
                            mTvGrazingNum.setText(countInfo.get(2).count);
                            mTvGrazingText.setText(countInfo.get(2).name + "(个)");
                        }else if(i == 3 && countInfo.size() > 3){
                            mTvFishNum.setText(countInfo.get(3).count);
                            mTvFishText.setText(countInfo.get(3).name + "(个)");
                        }
                    }

                }
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A cached view may still sit in its old parent, and Android does not allow a view to
            // be added to a second parent, so it is detached before it is returned.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity())
                        .inflate(com.seltevo.managercomponent.R.layout.manager_activity_agricultural_info, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The load wrapper and the adapter are set up before the first requests, because their
        // replies use loadOrderService and mAgricultureAdapter.
        context = getActivity();
        initLoading();
        initAdpater();
        getCompanyList();
        getCompanyCount();
    }

    @Override
    public void initListener() {
        // A pull-to-refresh restarts from page 1 and reloads both the list and the counts with the
        // current area and category.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getCompanyList();
                getCompanyCount();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page. If that page is empty, handleMessage lowers
                // pageNo again.
                pageNo++;
                getCompanyList();
                getCompanyCount();
            }
        });
        mLlSelectArea.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the area picker with isSingle set to 2. The request code 11005 is checked
                // again in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putInt("isSingle", 2);
                Intent intent = new Intent(getActivity(), SelectAreaActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 11005);
            }
        });
        mIvAreaName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clears the area filter. It resets the label, the district and the category to
                // "1", reloads from page 1, and restores the arrow icon.
                mTvAreaName.setText("选择区域");
                areaId = "";
                catId = "1";
                pageNo = 1;
                getCompanyList();
                getCompanyCount();
                mIvAreaName.setImageResource(com.seltevo.managercomponent.R.drawable.ic_bottom);
            }
        });

        mLlAgriculture.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each category tile takes its id from the matching countInfo entry and reloads
                // the list from page 1. Counts are not requested again, because getCompanyCount
                // does not send a category.
                if(countInfo != null && !countInfo.isEmpty()){
                    catId = countInfo.get(0).id;
                    pageNo = 1;
                    getCompanyList();
                }
            }
        });
        mLlForestry.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(countInfo != null && countInfo.size() > 1){
                    catId = countInfo.get(1).id;
                    pageNo = 1;
                    getCompanyList();
                }
            }
        });
        mLlGrazing.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(countInfo != null && countInfo.size() > 2){
                    catId = countInfo.get(2).id;
                    pageNo = 1;
                    getCompanyList();
                }
            }
        });
        mLlFish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(countInfo != null && countInfo.size() > 3){
                    catId = countInfo.get(3).id;
                    pageNo = 1;
                    getCompanyList();
                }
            }
        });
    }

    @Override
    public ManagerPresenter obtainPresenter() {
        // Builds the presenter from the app component of the hosting activity.
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvAgriculture.setItemAnimator(new DefaultItemAnimator());
        mRvAgriculture.setLayoutManager(mLayoutManager);
        mRvAgriculture.setNestedScrollingEnabled(false);
        // Binds one company row. A companyType from "1" to "4" maps to the badge 农, 林, 牧 or 渔 with
        // its own colour. Any other value, or null, leaves the badge as it already was.
        mAgricultureAdapter = new CommonAdapter<ComPanyData.CompanyListResult.ListBean>(getActivity(), com.seltevo.managercomponent.R.layout.manager_agriculture_item, mDatas) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolder holder, ComPanyData.CompanyListResult.ListBean info, int position) {
                RoundImageView iv_header = holder.getView(com.seltevo.managercomponent.R.id.iv_header);
                holder.setText(com.seltevo.managercomponent.R.id.tv_company_name, info.name);
                holder.setText(com.seltevo.managercomponent.R.id.tv_scale, info.address);
                holder.setText(com.seltevo.managercomponent.R.id.tv_value, info.linkName);
                BorderTextView tv_company_type = holder.getView(com.seltevo.managercomponent.R.id.tv_company_type);
                if(info.companyType != null && info.companyType.equals("1")){
                    tv_company_type.setText("农");
                    tv_company_type.setContentColorResource(com.seltevo.managercomponent.R.color.common_orange_lite);

                }else if(info.companyType != null && info.companyType.equals("2")){
                    tv_company_type.setText("林");
                    tv_company_type.setContentColorResource(com.seltevo.managercomponent.R.color.common_green_lite);
                }else if(info.companyType != null && info.companyType.equals("3")){
                    tv_company_type.setText("牧");
                    tv_company_type.setContentColorResource(com.seltevo.managercomponent.R.color.common_green_light);
                }else if(info.companyType != null && info.companyType.equals("4")) {
                    tv_company_type.setText("渔");
                    tv_company_type.setContentColorResource(com.seltevo.managercomponent.R.color.common_blue_light);
                }
                // businessLicense is split on commas and only the first path is loaded, after
                // servicePath. For example, "a.jpg,b.jpg" loads servicePath + "a.jpg". An empty or
                // null value skips the image load.
                if (info.businessLicense != null && !info.businessLicense.isEmpty()) {
                    String[] temp = info.businessLicense.split(",");
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(com.seltevo.managercomponent.R.drawable.sys_default_loading);
                    requestOptions.error(com.seltevo.managercomponent.R.drawable.sys_default_loading);
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(info.servicePath + temp[0])
                            .into(iv_header);
                }
                // A row tap opens WebActivity on a detail page, passing this company's id in the
                // query string.
                holder.getView(com.seltevo.managercomponent.R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", "/qyxq.html?id="+info.id);
                        intent.putExtra("title", "企业详情");
                        startActivity(intent);
                    }
                });
            }
        };
        mRvAgriculture.setAdapter(mAgricultureAdapter);
    }

    /**
     * Builds the list query from the login info and the shared fields pageNo, areaId and catId,
     * asking for 10 rows per page. The reply comes back as what 1.
     */
    private void getCompanyList() {
        ComPanyData.CompanyListParma parma = new ComPanyData.CompanyListParma();
        parma.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parma.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parma.page = pageNo;
        parma.districtId = areaId;
        parma.companyType = catId;
        parma.pageSize = 10;
        mPresenter.getCompanyList(context, Message.obtain(this), parma);
    }

    /**
     * Sends only the user and district, with no page or category, so the counts follow the area
     * filter alone. The reply comes back as what 2.
     */
    private void getCompanyCount() {
        ComPanyData.CompanyListParma parma = new ComPanyData.CompanyListParma();
        parma.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parma.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parma.districtId = areaId;
        mPresenter.getCompanyCount(context, Message.obtain(this), parma);
    }

    void initLoading() {
        if (loadOrderService == null) {
            // Registered only once. A reload shows the loading state and requests both the list
            // and the counts again.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getCompanyList();
                    getCompanyCount();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.managercomponent.R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>数据</font> 信息!";
                    Spanned spanned;
                    if (Build.VERSION.SDK_INT >= 24) { // 24 是 Android 7.0
                        spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(spanned);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code is also 11005. It resets the area and the page before it
        // reads the selection.
        if (requestCode == 11005 &&
                resultCode == 11005) {
            areaName = "";
            areaId="";
            pageNo = 1;
            ArrayList<DisasterData.AreaResult.ListBean> selectList = (ArrayList<DisasterData.AreaResult.ListBean>) data.getExtras().getSerializable("selectData");
            // Each selected entry overwrites the name and id, so the last entry wins, and an empty
            // list leaves the area cleared. catId is left as it was, so the current category is
            // kept.
            for (DisasterData.AreaResult.ListBean info :
                    selectList) {
                areaName = info.name;
                areaId = info.id;
            }
            // Reloads the list and the counts for the new area, shows its name, and switches the
            // icon to the one whose tap clears the area filter.
            getCompanyList();
            getCompanyCount();
            mTvAreaName.setText(areaName);
            mIvAreaName.setImageResource(com.seltevo.managercomponent.R.drawable.ic_check_off);
        }

    }
}
