/*
 * Routed page (production/selectuser/home) listing users of the logged-in company, ten per page,
 * so one can be picked. A row tap posts the user in a Message with what 10111 and then finishes.
 * The EventBus tag depends on the "pick" extra: REFRESH_MAINMMENU_MESSAGE for "1" and
 * REFRESH_SELCET_USER_MESSAGE otherwise. Data flows from getSysUserList through UserPresenter back
 * to handleMessage with what 1. serviceProductSuccess then merges the page into mDatas and
 * advances pageNo; pull-to-refresh resets pageNo to 1, while load-more requests it unchanged.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@RouterAnno(
        desc = "选择用户列表页面",
        hostAndPath = "production/selectuser/home"
)
public class SelectUserActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.ui_router_demos)
    CustomNavigatorBar ll_barMenu;
    Context context;
    @BindView(com.seltevo.production.R.id.tv_img_num)
    RecyclerView mRvList;
    @BindView(R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;

    private CommonAdapter mMyHouseListAdapter;
    View view;
    /**
     * Page number of the next request; 1 means the reply replaces the list.
     */
    int pageNo = 1;
    /**
     * Holds the "pick" extra; only the value "1" selects the main-menu tag.
     */
    String isPick="";
    private LoadService loadOrderService;
    private List<UserData.UserInfo> mDatas = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_selectuser_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;

        // A tap on the state view shows the loading state and re-requests the current page.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getSysUserList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = view.findViewById(com.seltevo.production.R.id.tv_empty);
                    mTvEmpty.setText("没有用户信息！");
                }
            });

        }

        // getString returns null when "pick" is absent. "1".equals handles that, sending the post
        // to the select-user tag.
        isPick=getIntent().getExtras().getString("pick");
        initAdpater();
        getSysUserList();
    }

    /**
     * Must run after loadOrderService is registered, because it ends by calling showSuccess on it.
     */
    void  initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        mMyHouseListAdapter = new CommonAdapter<UserData.UserInfo>(context,com.seltevo.production.R.layout.production_activity_selectuser_item,mDatas) {

            @Override
            protected void convert(ViewHolder holder, UserData.UserInfo info, int position) {
                // String concatenation turns a null name into the text "null".
                holder.setText(com.seltevo.production.R.id.tv_name,""+info.name);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(com.seltevo.production.R.drawable.rc_default_portrait);
                RoundImageView imageView=holder.getView(com.seltevo.production.R.id.iv_header);
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(info.avatar).into(imageView);
                holder.setText(com.seltevo.production.R.id.tv_sc,ComCheckhelper.isNullOrEmptyToStr(info.phone));
                holder.getView(com.seltevo.production.R.id.rl_content_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message messages = new Message();
                        messages.what = 10111;
                        // obj holds the result of ComCheckhelper.getObjectToJson(info) rather than
                        // the UserInfo object itself.
                        messages.obj = ComCheckhelper.getObjectToJson(info);
                        if("1".equals(isPick)){
                            EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                        }else{
                            EventBus.getDefault().post(messages, "REFRESH_SELCET_USER_MESSAGE");
                        }
                        finish();
                    }
                });
            }
        };
        mRvList.setAdapter(mMyHouseListAdapter);
        // The content state is shown at once, before the first page arrives.
        loadOrderService.showSuccess();
    }
    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply clear and replace the list.
                pageNo = 1;
                getSysUserList();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getSysUserList();
            }
        });
    }

    /**
     * Requests the current pageNo with 10 rows per page, using the user id and company number from
     * the stored login info.
     */
    void getSysUserList(){
        UserData.UserListParam search=new UserData.UserListParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        search.userId= CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getSysUserList(context, com.seltevo.networklib.mvp.Message.obtain(this),search);
    }

    @Override
    public UserPresenter obtainPresenter() {
        // Requires the Application object to be an App, as the cast assumes.
        return new UserPresenter(((App) (getApplication())).getAppComponent());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }
    /**
     * A null result or an empty first page shows the empty state. A non-null list is shown,
     * replacing on page 1 and appending after, and pageNo advances. Example: page 1 returns 10
     * users, so the list is replaced and pageNo becomes 2. Page 2 returns 3 users, so they are
     * inserted at 10 and pageNo becomes 3. A null list on a later page changes nothing, so pageNo
     * stays put.
     */
    public void serviceProductSuccess(Object obj) {
        UserData.UserListResult info = (UserData.UserListResult) obj;
        if (info == null) {
            if(loadOrderService!=null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if ((pageNo == 1) && (info.list == null || info.list.size() == 0)) {
            if(loadOrderService!=null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (info.list != null) {
            if(loadOrderService!=null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Taken before addAll, so the insert range starts at the first new row.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.list);
            if (pageNo == 1) {
                mMyHouseListAdapter.notifyDataSetChanged();
            } else {
                mMyHouseListAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
            }
            pageNo++;
        }
    }
}
