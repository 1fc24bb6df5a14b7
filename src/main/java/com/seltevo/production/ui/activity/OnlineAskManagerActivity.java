/*
 * Shows two fixed pages in a pager linked to a tab bar: a category page first and an ask-history
 * page second. initData creates the pages and wires the tab bar, and initTable's posted task sets
 * the tab labels. The tab listener keeps curryMenuIndex current, and the navigator bar's right
 * text uses it to open AddOrUpdateStrategyActivity with a strategy type of position plus one.
 * Messages from showMessage appear as centred toasts.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import com.seltevo.production.ui.fragment.OnlineAskCatFragment;
import com.seltevo.production.ui.fragment.OpenOnlineAskFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理者在线质询Activity
 */
@RouterAnno(
        hostAndPath = "production/openonlineask/main",
        desc = "策略管理页面",
        interceptorNames = "user.isLogin"
)
public class OnlineAskManagerActivity extends BaseActivity implements IView {
    /**
     * The three bound fields are filled by OnlineAskManagerActivity_ViewBinding.
     */
    @BindView(com.seltevo.production.R.id.tab_strategy)
    TabLayout     mTablayout;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar                      ll_barMenu;
    @BindView(com.seltevo.production.R.id.askPaper)
    CustomViewPaper                strategyPaper;
    Context                        context;
    View                           view;

    private List<Fragment> mDataFragment = new ArrayList<>();

    /**
     * Selected tab position, starting at 0. It is written by the tab listener and read by the
     * right text handler.
     */
    int curryMenuIndex = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_onlineask_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        this.strategyPaper.setNoScroll(true);
        // Posts the labelling task, which runs after setupWithViewPager below has created the two
        // tabs.
        initTable();

        // Insertion order fixes page order: position 0 is OnlineAskCatFragment and position 1 is
        // OpenOnlineAskFragment, matching titles.
        mDataFragment.add(new OnlineAskCatFragment());
        mDataFragment.add(new OpenOnlineAskFragment());

        this.strategyPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        this.strategyPaper.setOffscreenPageLimit(2);
        this.mTablayout.setupWithViewPager(this.strategyPaper);
        // curryMenuIndex is still 0, so the first page is shown. This call needs the adapter set
        // above.
        this.strategyPaper.setCurrentItem(curryMenuIndex);
        this.mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
     * When the TabLayout has fewer than two direct child views, tabs 0 and 1 get titles[0] and
     * titles[1]. Both tabs exist because two pages were added.
     */
    void initTable() {
        this.mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (OnlineAskManagerActivity.this.mTablayout.getChildCount() < 2) {
                    OnlineAskManagerActivity.this.mTablayout.getTabAt(0).setText(OnlineAskManagerActivity.titles[0]);
                    OnlineAskManagerActivity.this.mTablayout.getTabAt(1).setText(OnlineAskManagerActivity.titles[1]);
                }
            }
        });
    }
    @Override
    public void initListener() {
        this.ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Passes type 0 and strategyType curryMenuIndex + 1, so tab 0 sends 1 and tab 1 sends 2.
        this.ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddOrUpdateStrategyActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("strategyType",curryMenuIndex+1 );
                ArtUtils.startActivity(intent);
            }
        });

    }

    /**
     * Labels for pager positions 0 and 1.
     */
    public static String[] titles = {"咨询主题","咨询历史"};

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Uses the context set in initData for the toast.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message msgInfo) {
        switch (msgInfo.what) {

        }
    }
}
