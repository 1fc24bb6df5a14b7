/*
 * Hosts two StrategyControlListFragment pages, made with the arguments 1 and 2, in a pager tied to
 * a two-tab TabLayout. The tab listener keeps curryMenuIndex equal to the selected tab. The bar's
 * right text opens AddOrUpdateStrategyActivity with a strategy type derived from that index. The
 * back icon finishes the activity; there is no presenter, and handleMessage takes no action.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.ui.fragment.StrategyControlListFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(
        desc = "策略管理页面",
        hostAndPath = "production/strategymanager/home"
)
public class StrategyManagerActivity extends BaseActivity implements IView {

    @BindView(com.seltevo.production.R.id.tab_strategy)
    TabLayout mTablayout;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(com.seltevo.production.R.id.strategyPaper)
    CustomViewPaper strategyPaper;

    @BindView(com.seltevo.production.R.id.mSceneRvList)
    RecyclerView mSceneRvList;
    Context context;

    View view;

    /**
     * Page order here sets tab order: index 0 holds the fragment made with 1, and index 1 holds
     * the one made with 2.
     */
    private List<Fragment> mDataFragment = new ArrayList<Fragment>();
    /**
     * Zero-based tab index; it starts on the first tab and only the tab listener updates it.
     */
    int curryMenuIndex = 0;
    /**
     * Public, static and mutable, so any change made elsewhere alters the labels that initTable
     * sets.
     */
    public static String[] titles = new String[]{"时间策略", "条件策略"};


    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_strategy_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        strategyPaper.setNoScroll(true);
        // Runs before the tabs exist; the block it posts runs later, after setupWithViewPager
        // below has created the two tabs.
        initTable();
        mDataFragment.add(StrategyControlListFragment.getInstance(1));
        mDataFragment.add(StrategyControlListFragment.getInstance(2));

        strategyPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // A limit of 2 keeps both fragments attached whichever page is shown.
        strategyPaper.setOffscreenPageLimit(2);
        // Tabs are created from the pager adapter here, so they follow mDataFragment's order.
        mTablayout.setupWithViewPager(strategyPaper);
        strategyPaper.setCurrentItem(curryMenuIndex);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                curryMenuIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化Table
     */
    void initTable() {
        // Posting defers the titling to a later pass on the UI thread; run directly from initData,
        // getTabAt would find no tabs yet.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // The check reads the TabLayout's direct child views, not its tab count; when it
                // passes, both tabs get their labels from titles.
                if (mTablayout.getChildCount() < 2) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                }
            }
        });
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddOrUpdateStrategyActivity.class);
                intent.putExtra("type",0);
                // Maps the zero-based tab to a one-based type; the second tab (index 1), for
                // example, sends strategyType 2, matching the fragment made with 2. Every tap also
                // passes type 0.
                intent.putExtra("strategyType",curryMenuIndex+1);
                ArtUtils.startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what)
        {
            case 1:
                break;
        }
    }




}
