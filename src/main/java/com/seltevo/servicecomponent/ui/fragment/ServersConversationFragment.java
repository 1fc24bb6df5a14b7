/*
 * Hosts a two-page tabbed screen. initView inflates the layout and initData then hides both
 * navigator-bar images, switches the status bar to light mode and builds the two child pages. It
 * hands them to the pager through MainPagerAdapter and links the TabLayout to that pager. Tab
 * titles are written afterwards by a runnable posted from initTable, and the IView callbacks do
 * nothing.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.persenter.ServersPresenter;

import java.util.ArrayList;
import java.util.List;

public class ServersConversationFragment extends BaseFragment<ServersPresenter> implements IView {
    /**
     * Index 0 labels the first tab (the ServersInfoFragment page) and index 1 the second (the
     * ServersLeaveMessageFragment page); initTable reads them by position.
     */
    static public String titles[] = {"消息", "留言"};
    static public String titlesVal[] = {"1", "2"};
    @BindView(R.id.server_tabs_layout)
    TabLayout mTablayout;
    @BindView(com.seltevo.servicecomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.info_vps)
    CustomViewPaper mBettingPaper;
    @BindView(R.id.view_lines)
    View mViewLine;
    Context context;
    View view;


    /**
     * Pages in tab order; the field outlives initData, so the pages are built only while this list
     * is empty.
     */
    private List<Fragment> mDataFragment = new ArrayList();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Before inflating a new root, any earlier root is detached from its old parent.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself; if inflation throws InflateException, the earlier view, or null on
            // the first call, is returned.
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.servicecomponent.R.layout.servers_activity_insurance_main, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        mLlBarMenu.getRightImage().setVisibility(View.GONE);

        mLlBarMenu.getLeftImageView().setVisibility(View.GONE);
        ConfigSystemBarUtils.StatusBarLightMode(getActivity());
        initTable();

        // Only an empty list is filled, so a repeated initData on the same instance reuses the two
        // existing page objects and adds no duplicate pages.
        if (mDataFragment == null || mDataFragment.size() <= 0 || mDataFragment.isEmpty()) {
            ServersInfoFragment demoThreeFragment = new ServersInfoFragment();
            mDataFragment.add(demoThreeFragment);
            ServersLeaveMessageFragment nowFragment = new ServersLeaveMessageFragment();
            mDataFragment.add(nowFragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        mBettingPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // A limit of 1 keeps one neighbour page alive, which with two pages keeps both alive.
        mBettingPaper.setOffscreenPageLimit(1);
        mTablayout.setupWithViewPager(mBettingPaper);//将TabLayout和ViewPager关联起来。
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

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


    }

    @Override
    public ServersPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object o) {

    }

    void initTable() {

        // Posting delays the title change until after initData returns, by which time
        // setupWithViewPager has created the tabs from the adapter; setting text before that would
        // be replaced.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {

                // Both getTabAt calls assume the two tabs the two-page adapter provides exist.
                if (mTablayout.getChildCount() < 2) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                }
            }
        });
    }
}
