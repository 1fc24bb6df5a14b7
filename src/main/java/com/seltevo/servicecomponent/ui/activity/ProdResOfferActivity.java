/*
 * Shows two pages, a reservation list and an offer list, in a pager driven by a tab layout. A
 * segment control mirrors the tabs in both directions. The router runs the "user.isLogin"
 * interceptor before opening the screen. No presenter is used, and the view callbacks are empty.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.SegmentControl;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.R;
import com.seltevo.servicecomponent.ui.fragment.ServersProdOfferFragment;
import com.seltevo.servicecomponent.ui.fragment.ServersProdReserveFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

/**
 * interceptorNames runs the named login check before navigation reaches this activity.
 */
@RouterAnno(hostAndPath = "servers/prodreserveoffer/home",interceptorNames = {"user.isLogin"}, desc = "生产者报价")
public class ProdResOfferActivity extends BaseActivity implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.pm_tab_layout)
    TabLayout mPmTabLayout;
    @BindView(R.id.switch_button)
    SegmentControl mSwitchButton;
    @BindView(R.id.rl_top_title_view)
    RelativeLayout mRlTopTitleView;
    @BindView(R.id.view_line)
    View mViewLine;

    @BindView(R.id.m_pmPaper)
    CustomViewPaper mMPmPaper;
    private List<Fragment> mDataFragment = new ArrayList<>();

    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.servers_activity_prod_res_offer_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Page 0 is the reservation fragment, created with arguments "" and "1". The order of
        // adding fragments fixes the tab positions.
        ServersProdReserveFragment servicesMoneyFragment = ServersProdReserveFragment.getInstance("", "1");
        mDataFragment.add(servicesMoneyFragment);

        // Page 1 is the offer fragment, created with arguments "" and "2".
        ServersProdOfferFragment servicesInsuranceFragment = ServersProdOfferFragment.getInstance("", "2");
        mDataFragment.add(servicesInsuranceFragment);

        MainPagerAdapter mAdapter = new MainPagerAdapter(getSupportFragmentManager(), mDataFragment);
        mMPmPaper.setAdapter(mAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive.
        mMPmPaper.setOffscreenPageLimit(1);
        mPmTabLayout.setupWithViewPager(mMPmPaper);
        mPmTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection drives the segment control, including selections that come from
                // swiping the pager.
                mSwitchButton.setSelectedIndex(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts the segment control on index 0 to match the pager's first page.
        mSwitchButton.setSelectedIndex(0);
    }

    @Override
    public void initListener() {

        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSwitchButton.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Selecting the tab moves the pager and calls back into onTabSelected, which sets
                // the same index again. Segment indexes map directly to tab positions 0 and 1.
                mPmTabLayout.getTabAt(index).select();
            }
        });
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

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
