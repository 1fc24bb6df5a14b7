/*
 * Shows two pages, a company statistics fragment and a company list fragment, in a pager linked to
 * a tab layout, and is opened through the router path "manager/agricultural/company/page". Tab
 * titles are applied by a task posted after initData, since setupWithViewPager creates the tabs
 * later in the same method. It has no presenter, and its message and loading callbacks do nothing.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.ui.fragment.AgricCompanyTotalFragment;
import com.seltevo.managercomponent.ui.fragment.AgriculturalCompanyFragment;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(desc = "农企信息", hostAndPath = "manager/agricultural/company/page")
public class AgriculturalManagerActivity extends BaseActivity<IPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.order_tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.agricVp)
    CustomViewPaper mBettingPaper;
    @BindView(com.seltevo.aac.R.id.view_line)
    View mViewLine;
    Context context;
    View view;
    /**
     * Titles match fragments by index: 0 is statistics and 1 is the list.
     */
    public static String[] titles = {"农企统计", "农企列表"};
    public static String[] titlesVal = {"0", "1"};
    AgricCompanyTotalFragment infoReportFragment;
    AgriculturalCompanyFragment priceActionFragment;
    private List<Fragment> mDataFragment = new ArrayList<>();
    int currIndex = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_agricmanager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        mLlBarMenu.setMidText("农企信息");
        mLlBarMenu.getLeftImageView().setVisibility(View.VISIBLE);
        mLlBarMenu.getRightImage().setVisibility(View.GONE);
        initTable();
        // One pass per entry of titlesVal; index 0 creates the statistics fragment and index 1 the
        // list, and any further entry would add nothing.
        int i = 0;
        for (String type : titlesVal) {
            if (i == 0) {
                infoReportFragment = new AgricCompanyTotalFragment();
                mDataFragment.add(infoReportFragment);
            } else if (i == 1) {
                priceActionFragment = new AgriculturalCompanyFragment();
                mDataFragment.add(priceActionFragment);
            }
            i++;
        }
        mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild them.
        mBettingPaper.setOffscreenPageLimit(2);
        // setupWithViewPager replaces the tabs with ones built from the adapter; initTable's
        // posted task later sets their titles.
        mTablayout.setupWithViewPager(mBettingPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the selected tab position.
                currIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    void initTable() {
        // The task is posted so that it runs after initData has attached the pager, when tabs 0
        // and 1 exist.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // TabLayout keeps its tabs inside a single strip child, so the count is normally 1
                // and the titles are applied.
                if (mTablayout.getChildCount() < 2) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                }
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
        // No presenter; this screen sends no requests.
        return null;
    }
}
