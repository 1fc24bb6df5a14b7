/*
 * Shows consultation categories as vertical tabs and, for the selected category, a paged list of
 * service users that the user can pick to start a consultation. initData wires LoadSir and the
 * list adapter, then requests the categories. handleMessage routes the presenter's replies: what 1
 * fills the tabs, and what 2 fills the user list. Selecting a tab, pull-to-refresh and load-more
 * all go through getSysUserList, which pages by pageNo against curryInfo. Because getSysUserList
 * depends on curryInfo, no user request is sent until a category list has arrived.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.entity.AdviceData;
import com.seltevo.production.presenter.QuestionPresenter;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class OnlineAskCatFragment extends BaseFragment<QuestionPresenter> implements IView {
    View view;
    /**
     * Set in initView and used by every request, the adapter and Glide, so initView must run
     * before initData.
     */
    Context context;
    @BindView(R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_strategy)
    RecyclerView mRvList;
    private CommonAdapter mUserListAdapter;  //咨询人员列表适配器
    /**
     * Wraps refreshLayout so it can switch between the loading, empty and content views, and is
     * registered only once.
     */
    private LoadService loadOrderService;

    @BindView(com.seltevo.production.R.id.ll_tv_supplier_name)
    RelativeLayout select_top_view;

    /**
     * Page of the user list, counted from 1. Refresh and tab changes reset it to 1, load-more
     * increments it, and an empty later page rolls it back.
     */
    int pageNo = 1;
    @BindView(R.id.ll_tv_supplier_name)
    VerticalTabLayout mSelectTab;
    /**
     * Currently selected category, which stays null until the first non-empty category reply
     * arrives. User requests and the advice navigation read it when they run.
     */
    QuestionData.AskCatInfo curryInfo;

    /**
     * Backing list of the tab adapter, replaced in place on each category reply so the adapter
     * keeps reading the same list.
     */
    List<QuestionData.AskCatInfo> askCatInfoList = new ArrayList<QuestionData.AskCatInfo>();
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        try {
            // A previously inflated view is detached from its old parent before a fresh one is
            // inflated.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }

            // If inflation throws InflateException, the exception is swallowed and the earlier
            // view, or null, is returned instead.
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_onlineaskcat_list, container, false);
            context=getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registered before initAdpater runs, because initAdpater calls
        // loadOrderService.showSuccess() and would fail on a null service.
        if(loadOrderService==null)
        {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry shows the loading view and re-requests the categories rather than the
                    // users.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getAskCatList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Replaces the empty view's text with a message saying that there is no
                    // category information.
                    TextView textView=(TextView)view.findViewById(com.seltevo.production.R.id.tv_empty);
                    textView.setText("没有咨询分类信息！");
                }
            });
        }

        initAdpater();
        getAskCatList();
    }

    void getAskCatList()
    {
        // Categories are fetched as one page of up to 100 items, and later pages are never
        // requested.
        QuestionData.AskCatInfoParam search = new QuestionData.AskCatInfoParam();
        search.pageNo=1;
        search.pageSize=100;
        search.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId=CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getAskCatList(context, Message.obtain(this),  search);
    }

    void initAdpater()
    {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        // The adapter is built over mDatas itself, and the code below changes mDatas in place and
        // then only notifies the adapter.
        mUserListAdapter = new CommonAdapter<AdviceData.AskCatServiceUserResult.ListBean>(context, com.seltevo.production.R.layout.production_activity_onlineuser_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, AdviceData.AskCatServiceUserResult.ListBean info, int position) {
                // String concatenation turns a null userName into the text "null" instead of
                // throwing.
                holder.setText(com.seltevo.production.R.id.tv_name,""+info.userName);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(com.seltevo.production.R.drawable.rc_default_portrait);
                RoundImageView imageView = (RoundImageView) holder.getView(com.seltevo.production.R.id.iv_header);
                // Every row loads the same default portrait drawable, which is also the error
                // fallback.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(com.seltevo.production.R.drawable.rc_default_portrait).into(imageView);

                // Every row shows the same fixed status text, meaning offline.
                holder.setText(com.seltevo.production.R.id.tv_sc,"离线");
                holder.getView(com.seltevo.production.R.id.rl_content_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                holder.getView(com.seltevo.production.R.id.ll_advice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The payload combines curryInfo as it is at tap time with this row's
                        // user, and is passed as JSON under the "onlineInfo" key.
                        QuestionData.AskCatQuestionInfo askCatQuestionInfo =new QuestionData.AskCatQuestionInfo();
                        askCatQuestionInfo.catId=curryInfo.id;
                        askCatQuestionInfo.catName=curryInfo.name;
                        askCatQuestionInfo.userId=""+info.userId;
                        askCatQuestionInfo.userName=info.userName;

                        String str= ComCheckhelper.getObjectToJson(askCatQuestionInfo);
                        Router.with(context)
                                .hostAndPath("production/sysadviceservice/main/add")
                                .putString("onlineInfo",str)
                                .navigate();
                    }
                });
            }
        };
        mRvList.setAdapter(mUserListAdapter);

        // Content is shown right away with an empty list, and rows appear once a user reply
        // arrives.
        loadOrderService.showSuccess();
    }

    @Override
    public void initListener() {
        select_top_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1 of the current category's users, but leaves the
                // category tabs as they are.
                pageNo=1;
                getSysUserList();
            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request, so if that page comes back empty
                // serviceRightTabletSuccess has to step it back down.
                pageNo++;
                getSysUserList();
            }
        });
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 carries the category result and what 2 the user result, and any other value is
        // ignored.
        switch (msg.what){
            case 1:
                serviceLeftTabletSuccess(msg.obj);
                break;
            case 2:
                serviceRightTabletSuccess(msg.obj);
                break;
        }
    }

    public void serviceLeftTabletSuccess(Object obj){

        QuestionData.AskCatResult info=(QuestionData.AskCatResult)obj;
        // When the reply is empty, the empty view is shown and the existing tabs and curryInfo are
        // left untouched.
        if (info == null || info.list==null || info.list.size()==0) {
            if(loadOrderService!=null)
                loadOrderService.showCallback(EmptyCallback.class);
            return;
        }

        askCatInfoList.clear();
        askCatInfoList.addAll(info.list);

        // The adapter reads askCatInfoList when it is called, so both the count and the titles
        // follow the list just filled.
        mSelectTab.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return askCatInfoList.size();
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                ITabView.TabTitle title = new ITabView.TabTitle.Builder()
                        .setContent(askCatInfoList.get(position).name)
                        .setTextSize(16)
                        .setTextColor(getResources().getColor(com.seltevo.production.R.color.common_colorPrimary), Color.BLACK)
                        .build();

                return title;
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }
        });
        mSelectTab.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tabView, int postion) {

                // Before requesting, the selection is stored, paging resets and the old users are
                // cleared and redrawn, so the previous category's rows disappear while the new
                // request is pending.
                curryInfo = askCatInfoList.get(postion);

                pageNo=1;
                mDatas.clear();
                mUserListAdapter.notifyDataSetChanged();
                getSysUserList();
            }

            @Override
            public void onTabReselected(TabView tabView, int i) {


            }
        });
        // 初始化一个
        if(askCatInfoList!=null && askCatInfoList.size()>0)
        {
            // The first category is selected and loaded here directly, without waiting for a
            // tab-selected callback.
            curryInfo=askCatInfoList.get(0);
            pageNo=1;
            mDatas.clear();
            getSysUserList();
        }

    }
    public void serviceRightTabletSuccess(Object obj){
        AdviceData.AskCatServiceUserResult info=(AdviceData.AskCatServiceUserResult)obj;
        // Both indicators are stopped, since either a refresh or a load-more may be the one in
        // progress.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        if (info != null && info.list != null && info.list.size() > 0) {
            if(loadOrderService!=null)
                loadOrderService.showSuccess();
            // On page 1 the list is replaced and fully redrawn. On a later page, for example page
            // 2 of 10 items arriving when mDatas holds 10, preEndIndex is 10 and
            // notifyItemRangeInserted(10, 10) is called.
            if(pageNo==1)
            {
                mDatas.clear();
            }
                int preEndIndex = mDatas.size();
                mDatas.addAll(info.list);
                if(pageNo==1)
                    mUserListAdapter.notifyDataSetChanged();
                else
                    mUserListAdapter.notifyItemRangeInserted(preEndIndex,info.list.size());

        } else {
            // An empty page 1 shows the empty view. An empty later page, say page 3, sets pageNo
            // back to 2, so the next load-more asks for page 3 again.
            if (pageNo == 1) {
                if(loadOrderService!=null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    /**
     * Rows of the user list for the current category, appended page by page.
     */
    private List<AdviceData.AskCatServiceUserResult.ListBean> mDatas = new ArrayList<>();
    void getSysUserList()
    {
        // With no category selected there is nothing to request, so both indicators are stopped to
        // keep the spinners from running forever.
        if (curryInfo == null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        AdviceData.AskCatServiceUserParma parma=new AdviceData.AskCatServiceUserParma();
        parma.page=pageNo;
        // Users are requested in pages of 10, together with a fixed status value of "1", the
        // current category and the logged-in user's id and company.
        parma.pageSize=10;
        parma.status="1";
        parma.catId=curryInfo.id;
        parma.userId=CommDateGlobal.getLoginResultInfo(context).id;
        parma.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getSysUserList(context, Message.obtain(this),  parma);
    }

    @Override
    public QuestionPresenter obtainPresenter() {
        // The application must be an App, because the presenter is built from its app component.
        return new QuestionPresenter(((App) getActivity().getApplication()).getAppComponent());
    }
}
