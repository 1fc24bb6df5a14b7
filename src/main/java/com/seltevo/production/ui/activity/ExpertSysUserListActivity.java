/*
 * Shows system experts grouped by category, with a vertical tab list of categories on the left and
 * an expandable list of expert groups on the right. On start it asks the presenter for the
 * categories; their reply selects the first category and asks for page 1 of its experts. Replies
 * from the presenter come back through handleMessage, where what 10101 carries categories and what
 * 1 carries expert groups. The fields pageNo and selectCategory drive every expert request, and
 * mDatas is the list the adapter shows. Pull-to-refresh, load-more and tab switches all change
 * those fields and then call getExpertUserList.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.ExpertCategoryData;
import com.seltevo.component.user.entity.ExpertUserData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.CustomExpandableListView;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.ui.adapter.MainFriendsAdapter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

@RouterAnno(
        hostAndPath = "production/expertsysuser/home",
        desc = "选择系统专家列表页面"
)
public class ExpertSysUserListActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.select_tab)  VerticalTabLayout mSelectTab;
    @BindView(R.id.explistview)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.explistview)
    CustomExpandableListView mExplistview;   //专家列表
    @BindView(com.seltevo.production.R.id.top_line)
    View top_line;
    /**
     * Set to this activity in initData and used as the context for every request, view inflation
     * and route.
     */
    Context context;
    private LoadService loadOrderService;

    int mGroupPosition, mGroupChildPosition;//当前group下的某一个child的索引
    View view;
    private View headView;
    Integer selectCategory;
    /**
     * One-based page of experts: reset to 1 on refresh, on a tab switch and when categories load,
     * raised by load-more, and stepped back when a later page comes back empty.
     */
    int pageNo = 1;
    private MainFriendsAdapter mMyExpertAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and then followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<ExpertUserData.CategoryInfo> mDatas = new ArrayList<>();
    /**
     * Filled by the category reply; the tab adapter and the tab listener read it by position.
     */
    List<ExpertCategoryData.CatgoryInfo> catgoryInfoList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_expertsysuser_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu.setMidText("系统专家库");
        // Registers the empty and loading states over the list only once; a reload shows loading
        // and asks again for the current category's experts, not for the categories.
        if (loadOrderService == null) { // 屏幕为空展示
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getExpertUserList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context c, View view) {
                    TextView tvCount = view.findViewById(com.seltevo.production.R.id.tv_empty);
                    tvCount.setText("没有专家信息！");
                }
            });
        }

        // refreshUI must run first, because initFriendsData and the two lines after it use
        // mMyExpertAdapter, which refreshUI creates.
        refreshUI();
        initFriendsData();

        mMyExpertAdapter.setShowCheckBox(false);
        mMyExpertAdapter.notifyDataSetChanged();
        getExpertCategoryList();
    }

    private void refreshUI() {
        if (mMyExpertAdapter == null) {
            mMyExpertAdapter = new MainFriendsAdapter(mDatas, context);
            mExplistview.setAdapter(mMyExpertAdapter);
        } else {
            mMyExpertAdapter.notifyDataSetChanged();
        }
    }

    private void initFriendsData() {
        // The inflated group row serves as the list's pinned header, and its checkbox is hidden
        // because this screen does not select experts.
        headView = View.inflate(context, com.seltevo.production.R.layout.production_expert_group, null);
        //隐藏头部的复选框
        CheckBox cb_group_item = headView.findViewById(com.seltevo.production.R.id.cb_group_item);
        cb_group_item.setVisibility(View.GONE);
        mExplistview.setHeaderView(headView);

        mExplistview.setGroupDataListener(new CustomExpandableListView.HeaderDataListener() {
            @Override
            public void setData(int groupPosition, boolean collapsEnable) {
                // A negative position means there is no group to show, so the header keeps its
                // last content.
                if (groupPosition >= 0) {
                    String groupData = ((ExpertUserData.CategoryInfo) mMyExpertAdapter.getGroup(groupPosition)).typeName;
                    TextView title = headView.findViewById(com.seltevo.production.R.id.group_title);
                    title.setText(groupData);

                    //朋友个数
                    TextView tv_friends_num = headView.findViewById(com.seltevo.production.R.id.tv_friends_num);
                    // Shows the number of experts in the group, or "0" when its child list is
                    // null.
                    tv_friends_num.setText(((ExpertUserData.CategoryInfo) mMyExpertAdapter.getGroup(groupPosition)).childList == null ? "0" : ((ExpertUserData.CategoryInfo) mMyExpertAdapter.getGroup(groupPosition)).childList.size() + "");
                    //右边展开的图标
                    ImageView righticon = headView.findViewById(com.seltevo.production.R.id.right_icon);
                    righticon.setImageResource(com.seltevo.production.R.drawable.iv_friends_open);
                    righticon.setVisibility(View.VISIBLE);

                    //朋友个数
                    tv_friends_num.setVisibility(View.VISIBLE);
                }
            }
        });

        mExplistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Returning false leaves the click unconsumed; the expert click is handled by the
                // adapter's item listener.
                return false;
            }
        });
        mMyExpertAdapter.setOnGroupItemClickListener(new MainFriendsAdapter.onGroupItemClickListener() {

            @Override
            public void onClick(View view, int groupPosition, boolean isExpanded) {
                // Tapping a group row toggles it: an expanded group collapses and the header arrow
                // becomes ic_right, a collapsed one expands and it becomes ic_bottom.
                String groupData = ((ExpertUserData.CategoryInfo) mMyExpertAdapter.getGroup(groupPosition)).typeName;
                TextView title = headView.findViewById(com.seltevo.production.R.id.group_title);
                title.setText(groupData);
                ImageView righticon = headView.findViewById(com.seltevo.production.R.id.right_icon);

                //隐藏复选框和选择按钮
                CheckBox cb_group_item = headView.findViewById(com.seltevo.production.R.id.cb_group_item);
                cb_group_item.setVisibility(View.GONE);
                LinearLayout ll_check_button = headView.findViewById(com.seltevo.production.R.id.ll_check_button);
                ll_check_button.setVisibility(View.GONE);
                if (isExpanded) {
                    righticon.setImageResource(com.seltevo.production.R.drawable.ic_right);
                    righticon.setVisibility(View.VISIBLE);
                    mExplistview.collapseGroup(groupPosition);
                } else {
                    righticon.setImageResource(com.seltevo.production.R.drawable.ic_bottom);
                    righticon.setVisibility(View.VISIBLE);
                    mExplistview.expandGroup(groupPosition);
                }
            }

            @Override
            public boolean onLongClick(View view, int groupPosition, boolean isExpanded) {
                return false;
            }
        });
        // Opens the expert details route with intoType 0 and the tapped expert from mDatas, at the
        // given group and child position, serialized to JSON.
        mMyExpertAdapter.setOnItemClickListener(new MainFriendsAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int groupPosition, int childPosition) {
                //打开专家详情页面
                Router.with(context).hostAndPath("production/expertuserdetails/home")
                        .putInt("intoType", 0)
                        .putString("info", ComCheckhelper.getObjectToJson(mDatas.get(groupPosition).childList.get(childPosition)))
                        .navigate();
            }

            @Override
            public boolean onLongClick(View view, int groupPosition, int childPosition) {
                return false;
            }
        });
    }

    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 返回上个界面
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes serviceProductSuccess clear mDatas before adding, so a refresh
                // replaces the list instead of extending it.
                pageNo = 1;
                getExpertUserList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; if that page comes back empty it
                // is lowered again, so with pageNo 3 empty it returns to 2 and the next load-more
                // asks for 3 again.
                pageNo++;
                getExpertUserList();
            }
        });
    }


    /**
     * Requests pageNo with page size 10 for selectCategory; the result comes back in handleMessage
     * as what 1.
     */
    void getExpertUserList() { //专家分类用户
        ExpertUserData.ExpertInfoParam search = new ExpertUserData.ExpertInfoParam();
        search.pageNo = pageNo;
        search.pageSize = 10;
        // User id and company number come from the stored login result and are sent with each
        // request.
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.typeId = "" + selectCategory;
        mPresenter.getExpertSysUserGroupList(context, Message.obtain(this), search);
    }

    /**
     * Asks for all categories as one page of up to 100; no further category pages are requested.
     */
    void getExpertCategoryList() {
        ExpertUserData.ExpertInfoParam search = new ExpertUserData.ExpertInfoParam();
        search.pageNo = 1;
        search.pageSize = 100;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getExpertSysCategoryList(context, Message.obtain(this), search);
    }


    @Override
    public UserPresenter obtainPresenter() {
        // The presenter is built from the application's component, so the application must be an
        // App.
        return new UserPresenter(((App) getApplication()).getAppComponent());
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
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:  //专家的用户列表
                serviceProductSuccess(message.obj);
                // Both finish calls run on every expert reply, so whichever of the refresh or
                // load-more spinners started the request stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            // Category reply; it builds the tabs and starts the first expert request.
            case 10101:  //专家的左边分类列表
                serviceLeftTabletSuccess(message.obj);
                break;
            default:
                break;
        }
    }

    //分类列表
    public void serviceLeftTabletSuccess(Object obj) {
        // A null result shows the empty page; otherwise the tabs are rebuilt from the new list.
        ExpertCategoryData.ExpertCategoryResult info = (ExpertCategoryData.ExpertCategoryResult) obj;
        if (info == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            // Clearing before addAll replaces the previous categories rather than adding to them.
            catgoryInfoList.clear();
            catgoryInfoList.addAll(info.list);
            //左边的分类列表
            mSelectTab.setTabAdapter(new TabAdapter() {
                @Override
                public int getCount() {
                    return catgoryInfoList.size();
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
                            .setContent(catgoryInfoList.get(position).typeName)
                            .setTextSize(16)
                            .setTextColor(
                                    getResources().getColor(com.seltevo.production.R.color.common_colorPrimary),
                                    Color.BLACK)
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
                    // Switching tabs empties mDatas, redraws the empty list and asks for page 1 of the
                    // new category.
                    selectCategory = catgoryInfoList.get(postion).typeId;
                    pageNo = 1;
                    mDatas.clear();
                    mMyExpertAdapter.notifyDataSetChanged();
                    getExpertUserList();
                }

                @Override
                public void onTabReselected(TabView tabView, int i) {

                }
            });

            //更新专家组的数据
            if (catgoryInfoList != null && catgoryInfoList.size() > 0) {
                // The first category is loaded directly instead of through a tab selection; mDatas
                // is cleared here, and the adapter is notified when that page arrives.
                selectCategory = catgoryInfoList.get(0).typeId;
                pageNo = 1;
                mDatas.clear();
                getExpertUserList();
            }
        }
    }

    public void serviceProductSuccess(Object obj) {  //专家分类用户
        // A null result shows the empty page and leaves mDatas as it was.
        ExpertUserData.ExpertGroupUserResult info = (ExpertUserData.ExpertGroupUserResult) obj;
        if (info == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else {
            // An empty first page shows the empty page without clearing mDatas. An empty later page
            // keeps the groups already held and steps pageNo back.
            if (info.list == null || info.list.size() == 0) {
                if (pageNo > 1) {
                    pageNo--;
                } else if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else {
                if (info.list != null) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    // Page 1 replaces the groups and later pages append, so 3 groups from page 1
                    // and 2 from page 2 give 5.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    mDatas.addAll(info.list);
                    // Every group the adapter reports is expanded by default before the list is
                    // redrawn.
                    for (int i = 0; i < mMyExpertAdapter.getGroupCount(); i++) { //默认展开
                        mExplistview.expandGroup(i);
                    }
                    mMyExpertAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
