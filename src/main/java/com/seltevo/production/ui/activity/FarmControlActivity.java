/*
 * Shows a list of farm scenes and, for the selected scene, one tab and one child fragment per
 * control category. Startup requests the scene list through the presenter, and both replies come
 * back through handleMessage. A scene reply fills the list, marks the first scene and requests
 * that scene's control categories; a tap on another scene requests its categories the same way. A
 * control reply rebuilds the tab strip and pager from the static titles and titlesVal arrays,
 * using curryInfo for the farm and scene ids, so curryInfo must be set before that reply is
 * handled.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.production.entity.FarmControlData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.fragment.HouseSwitchChildFragment;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The router opens this screen under the path given here.
 */
@RouterAnno(
        desc = "生产监测控制",
        hostAndPath = "production/farmcontrol/main"
)
public class FarmControlActivity extends BaseActivity<FarmPresenter> implements IView {


    /**
     * Assigned in initData before the adapter and any request read it.
     */
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.production.R.id.ll_top_main)
    LinearLayout ll_top_main;
    @BindView(com.seltevo.production.R.id.ll_top_content)
    LinearLayout ll_top_content;
    @BindView(R.id.ll_child)
    LinearLayout ll_child;
    @BindView(R.id.ll_paper)
    RelativeLayout ll_paper;


    //场景
    @BindView(R.id.mRvControlList)
    RecyclerView mRvList; //菜单
    /**
     * Draws the rows from mDatas, so mDatas must change first and the adapter is notified
     * afterwards.
     */
    private CommonAdapter mMyHouseListAdapter;
    /**
     * Holds the most recent scene reply.
     */
    FarmScreneData.FarmScreneResult farmScreneResult;
    private List<FarmScreneData.FarmScreneResult.FarmScreneInfo> mDatas = new ArrayList<>();
    /**
     * Page number for the next scene request: it starts at 1, goes up after each non-empty reply,
     * and goes back to 1 on reload.
     */
    int pageNo = 1;
    /**
     * Copied into each scene request; initData sets it to false before the first request.
     */
    boolean isLoadingCache;
    //控制
    FarmScreneData.FarmScreneResult.FarmScreneInfo curryInfo;
    /**
     * Created by initLoading on the first scene selection, so it stays null until a control list
     * has been requested.
     */
    private LoadService loadOrderService;
    @BindView(R.id.control_tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.m_myHouseTypePaper)
    ViewPager mMyproductPaper;
    private List<android.support.v4.app.Fragment> mDataFragment = new ArrayList<>();
    /**
     * Index of the page selected after each pager rebuild; it starts at 0.
     */
    int curryIndex = 0;
    /**
     * Parallel arrays filled by initProduct with category names and codes at the same index. They
     * are static, so the posted runnable in initTable reads whatever the latest rebuild stored.
     */
    public static String[] titles = null;
    public static int[] titlesVal = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_farm_control;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // The adapter is installed before the request, so the reply can notify it.
        initAdpater1();
        isLoadingCache = false;
        getFarmScreneList();

    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void handleMessage(Message message) {
        // Both presenter replies use what 1 and are told apart by arg1: 11000 marks a
        // control-category list, and any other arg1 is handled as a scene list.
        switch (message.what) {
            case 1:
                if (message.arg1 == 11000){
                    serviceControlSuccess(message.obj);
                }else{
                    serviceFarmScreneSuccess(message.obj);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Sets up a vertical list with divider lines whose rows show scene names, and hands the scene
     * tapped to getSupProductList.
     */
    void initAdpater1() {
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Turns off nested scrolling, so the list does not take part in the nested scrolling of a
        // parent.
        mRvList.setNestedScrollingEnabled(false);

        mMyHouseListAdapter = new CommonAdapter<FarmScreneData.FarmScreneResult.FarmScreneInfo>(context, com.seltevo.production.R.layout.production_activity_farm_scene_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final FarmScreneData.FarmScreneResult.FarmScreneInfo info, int position) {
                TextView tv = (TextView) holder.getView(com.seltevo.production.R.id.tv_title);
                // A selected scene has its name in the yellow color; every other scene is shown in
                // gray.
                if (info.isSelect) {
                    tv.setText(info.name);
                    tv.setTextColor(FarmControlActivity.this.getResources().getColor(com.seltevo.production.R.color.app_yellow_color));
                } else {
                    tv.setText(info.name);
                    tv.setTextColor(FarmControlActivity.this.getResources().getColor(com.seltevo.production.R.color.c666666));
                }
                holder.getView(com.seltevo.production.R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every flag before setting the tapped one, so that only one scene
                        // is highlighted after the redraw.
                        for (FarmScreneData.FarmScreneResult.FarmScreneInfo f : mDatas) {
                            f.isSelect = false;
                        }
                        info.isSelect = true;
                        notifyDataSetChanged();
                        //加载对应下列表

                        getSupProductList(info);
                    }
                });
            }

        };

        mRvList.setAdapter(mMyHouseListAdapter);

    }


    /**
     * Registers the loading states over ll_paper only once. A reload shows the loading view,
     * resets pageNo to 1 and requests the scene list again, and the empty view's text is set when
     * that state is shown.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(ll_paper, new Callback.OnReloadListener() {

                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getFarmScreneList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView text = ((TextView) view.findViewById(com.seltevo.production.R.id.tv_empty));
                    text.setText("没有控制信息！");
                }
            });

        }
    }

    /**
     * Asks for up to 100 scenes of the current page, with the company number and user id taken
     * from the stored login result.
     */
    void getFarmScreneList() {
        FarmScreneData.FarmScreneParam search = new FarmScreneData.FarmScreneParam();
        search.pageNo = pageNo;
        search.pageSize = 100;
        search.isLoadingCache = isLoadingCache;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmScreneList(context, Message.obtain(this), search);
    }

    /**
     * Sets up the loading states first, so that the control reply can switch them. It stores the
     * scene in curryInfo because initProduct builds the fragments from its farm and scene ids, and
     * it always requests page 1 with up to 100 categories.
     */
    void getSupProductList(FarmScreneData.FarmScreneResult.FarmScreneInfo info) {
        initLoading();
        curryInfo = info;
        FarmControlData.FarmControlParam search = new FarmControlData.FarmControlParam();
        search.farmId = info.farmId;
        search.sceneId = info.sceneId;
        search.pageNo = 1;
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmScreneControlList(context, Message.obtain(this), search);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * An empty or null reply changes the view only when it answers page 1 and the loading states
     * exist. Page 1 replaces the list, and a later page is appended: with 100 rows present and 40
     * new, rows 100 to 139 are reported as inserted.
     */
    public void serviceFarmScreneSuccess(Object obj) {
        farmScreneResult = (FarmScreneData.FarmScreneResult) obj;
        if (farmScreneResult == null || farmScreneResult.list == null || farmScreneResult.list.size() <= 0) {
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }
        } else {
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(farmScreneResult.list);
            if (pageNo == 1) {
                mMyHouseListAdapter.notifyDataSetChanged();
            } else {
                mMyHouseListAdapter.notifyItemRangeInserted(preEndIndex, farmScreneResult.list.size());
            }
            pageNo++;

            //初始化选中，并加载服务器的基础信息

            mDatas.get(0).isSelect = true;
            // Each non-empty reply marks the first scene and loads its categories, so the pager
            // follows row 0 even after a later page.
            getSupProductList(mDatas.get(0));

        }
    }

    /**
     * Both branches first clear the tabs, the pager views and the fragment list. An empty reply
     * then hides the tabs and shows the empty state, and a non-empty one rebuilds the pages and
     * shows the content.
     */
    public void serviceControlSuccess(Object obj) {
        FarmControlData.FarmControlResult farmControlResult = (FarmControlData.FarmControlResult) obj;
        if (farmControlResult == null || farmControlResult.list == null || farmControlResult.list.size() <= 0) {
            if (mTablayout != null) {
                mTablayout.removeAllTabs();
            }
            if (mMyproductPaper != null) {
                mMyproductPaper.removeAllViews();
            }
            if (mDataFragment != null) {
                mDataFragment.clear();
            }
            // The pager's adapter holds mDataFragment, so it is told the pages are gone.
            if (mMyproductPaper != null && mMyproductPaper.getAdapter() != null) {
                mMyproductPaper.getAdapter().notifyDataSetChanged();
            }
            mTablayout.setVisibility(View.GONE);
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }

        } else {
            if (mTablayout != null) {
                mTablayout.removeAllTabs();
            }
            if (mMyproductPaper != null) {
                mMyproductPaper.removeAllViews();
            }
            if (mDataFragment != null) {
                mDataFragment.clear();
            }
            initProduct(farmControlResult.list);
            mTablayout.setVisibility(View.VISIBLE);
            mMyproductPaper.setVisibility(View.VISIBLE);
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
        }
    }

    /**
     * Fills titles and titlesVal in reply order; with 3 categories each array has length 3, and
     * index 1 holds the second category's name and code.
     */
    void initProduct(List<FarmControlData.FarmControlResult.CategoryInfo> infos) {
        titles = new String[infos.size()];
        titlesVal = new int[infos.size()];
        int j = 0;
        for (FarmControlData.FarmControlResult.CategoryInfo info : infos) {
            titles[j] = info.controlCategoryName;
            titlesVal[j] = info.controlCategory;
            j++;
        }
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (titlesVal != null) {
            initTable();
            for (int k = 0; k < titlesVal.length; k++) {
                // Each fragment gets its category code together with the current farm id and scene
                // id.
                mDataFragment.add(HouseSwitchChildFragment.getInstance(titlesVal[k], curryInfo.farmId, curryInfo.sceneId, 2));
            }
            // A page's fragment is kept under its item id, so the id names the scene too: another
            // scene's page at the same position is a page of its own, not the earlier scene's.
            final int scene = curryInfo.sceneId;
            mMyproductPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment) {
                @Override
                public long getItemId(int position) {
                    // For scene 5 and position 2 the id is (5 << 16) + 2 = 327682, so positions
                    // below 65536 keep distinct ids within one scene.
                    return ((long) scene << 16) + position;
                }
            });
            // Keeps every category page alive, so switching tabs does not recreate the fragments.
            mMyproductPaper.setOffscreenPageLimit(titlesVal.length);
            mTablayout.setupWithViewPager(mMyproductPaper);
            // The pager is bound to the tabs first, so the tab strip follows the page that is
            // selected here.
            mMyproductPaper.setCurrentItem(curryIndex);
        }


    }


    /**
     * Posts to the tab layout, so the tabs are rebuilt from titles after the current pass, which
     * comes after setupWithViewPager in initProduct. The tabs are replaced only while the layout's
     * direct child view count is no greater than the number of titles.
     */
    void initTable() {
        if (mTablayout != null) {
            mTablayout.post(new Runnable() {
                @Override
                public void run() {

                    if (mTablayout.getChildCount() <= titles.length) {
                        mTablayout.removeAllTabs();
                        for (int i = 0; i < titles.length; i++) {
                            mTablayout.addTab(mTablayout.newTab().setText(titles[i]));
                        }
                    }
                    // Scrollable mode lets a long list of categories scroll sideways instead of
                    // squeezing the tabs.
                    mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            });
        }
    }

}
