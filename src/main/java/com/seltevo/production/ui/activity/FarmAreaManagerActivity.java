/*
 * Shows two fragment pages in a ViewPager tied to a TabLayout, under a navigator bar whose left
 * image closes the screen and whose right text opens an add screen. initView supplies the layout,
 * initData builds the pages and labels the tabs, and initListener wires the bar buttons. The add
 * target is picked from the page currently shown.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.ui.fragment.FarmAreaFargment;
import com.seltevo.production.ui.fragment.FarmListFargment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

/**
 * 基地、区域地块管理: one tab lists the bases, the other the areas. 添加 opens the add page of the
 * tab shown (parentType 1).
 */
@RouterAnno(
        hostAndPath = "production/farmarea/main",
        desc = "基地区域地块管理"
)
public class FarmAreaManagerActivity extends BaseActivity<IPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.tab_question_layout)
    TabLayout mTablayout;
    @BindView(R.id.m_questionPaper)
    ViewPager mBettingPaper;

    /**
     * Labels are applied by index, so this order must match the order in which initData adds the
     * fragments.
     */
    public static String[] titles = {"基地", "区域地块"};
    Context context;
    private List<Fragment> mDataFragment = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_farm_area_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept so the anonymous click listener can build its Intent, since inside the listener
        // "this" is the listener, not the activity.
        context = this;
        ll_barMenu.setMidText("基地区域管理");
        ll_barMenu.setRightText("添加");
        // Adding order fixes the page indexes: the list fragment is page 0 and the area fragment
        // is page 1, which the add handler relies on.
        mDataFragment.add(new FarmListFargment());
        mDataFragment.add(new FarmAreaFargment());
        mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        mBettingPaper.setOffscreenPageLimit(2);
        // Tabs are created from the adapter here, so the labels must be set afterwards. getTabAt
        // would return null for any title beyond the page count.
        mTablayout.setupWithViewPager(mBettingPaper);
        for (int i = 0; i < titles.length; i++) {
            mTablayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Page 0 opens AddFarmBaseActivity; any other page, such as 1, opens
                // AddFarmAreaActivity.
                Intent intent = new Intent(context, mBettingPaper.getCurrentItem() == 0 ? AddFarmBaseActivity.class : AddFarmAreaActivity.class);
                intent.putExtra("parentType", 1);
                ArtUtils.startActivity(intent);
            }
        });
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * The IView callbacks below do nothing, and the screen itself issues no requests.
     */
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
}
