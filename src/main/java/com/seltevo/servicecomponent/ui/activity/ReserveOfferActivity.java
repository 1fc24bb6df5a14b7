/*
 * Shows two fragment pages, a reserve list at position 0 and an offer list at position 1, in a
 * pager with a tab strip and a segment control that each follow the other. Selecting a tab pushes
 * its position into the segment control, and clicking a segment selects the tab at that index,
 * which moves the pager. The left image of the navigation bar closes the screen. The presenter is
 * created, but every view callback is left empty.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.SegmentControl;
import com.seltevo.servicecomponent.R;
import com.seltevo.servicecomponent.persenter.ChatOrderPresenter;
import com.seltevo.servicecomponent.ui.fragment.ServersOfferFragment;
import com.seltevo.servicecomponent.ui.fragment.ServersReserveFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(desc = "服务者报价", hostAndPath = "servers/reserveoffer/home")
public class ReserveOfferActivity extends BaseActivity<ChatOrderPresenter> implements IView {
    /**
     * Page order is set in initData: position 0 is the reserve fragment and position 1 the offer
     * fragment. Tab and segment indexes refer to the same positions.
     */
    private List<Fragment> mDataFragment = new ArrayList<Fragment>();
    Context context;

    @BindView(R.id.pm_tab_layout)
    TabLayout mTablayout;

    @BindView(R.id.switch_button)
    SegmentControl switch_button;

    @BindView(R.id.m_pmPaper)
    CustomViewPaper mBettingPaper;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.servers_activity_reserve_offer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ServersReserveFragment mServersReserveFragment = ServersReserveFragment.getInstance("", "");
        mDataFragment.add(mServersReserveFragment);

        ServersOfferFragment mServersOfferFragment = ServersOfferFragment.getInstance("", "");
        mDataFragment.add(mServersOfferFragment);

        mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // With only two pages and a limit of one, the hidden page is always next to the shown one,
        // so switching pages never destroys either fragment.
        mBettingPaper.setOffscreenPageLimit(1);
        mTablayout.setupWithViewPager(mBettingPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override//选中
            public void onTabSelected(TabLayout.Tab tab) {
                switch_button.setSelectedIndex(tab.getPosition());
            }

            @Override//未被选中
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override//已经被选中
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts the segment control on index 0 to match the first page shown.
        switch_button.setSelectedIndex(0);
    }

    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        switch_button.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // The index is used directly as a tab position, and getTabAt returns null for
                // anything outside 0 to 1. The segment control must therefore have exactly as many
                // segments as there are pages.
                mTablayout.getTabAt(index).select();
            }
        });

    }

    @Override
    public ChatOrderPresenter obtainPresenter() {
        return new ChatOrderPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
}
