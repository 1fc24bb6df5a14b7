/*
 * Holds two fixed pages, a DisasterTotalFragment and a DisasterFragment built from the second
 * title and code, in a ViewPager linked to a TabLayout. initView inflates a fresh layout on each
 * call. initData hides the navigation bar's side images, sets light status bar mode, creates the
 * pages only while the list is empty, and attaches the adapter and tabs. initTable posts the tab
 * titling so it runs after setupWithViewPager has built the tabs. getTopMenuTitle hands the
 * navigation bar to callers.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.List;

public class ManagerDisasterFragment extends BaseFragment<ManagerPresenter> implements IView {

    View view;
    @BindView(com.seltevo.managercomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(R.id.disaster_tab_layout)
    TabLayout mDisasterTabLayout;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.disaster_viewpager)
    ViewPager mDisasterViewpager;
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Tab labels indexed like the pages: entry 0 for the totals page, entry 1 for the list page.
     */
    public static  String []titles={"灾情统计","上报列表"};
    /**
     * Code for each tab at the same index; only titlesVal[1] is used, and it is passed to
     * DisasterFragment.
     */
    public static  String []titlesVal={"1","2"};
    Context context;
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
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
            }
            // A new layout is inflated on every call; the detach step above acts only on the view
            // returned previously.
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.managercomponent.R.layout.manager_fragment_disaster, container, false);
            this.context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = getActivity();
        mLlBarMenu.getRightImage().setVisibility(View.GONE);
        mLlBarMenu.getLeftImageView().setVisibility(View.GONE);
        ConfigSystemBarUtils.StatusBarLightMode(getActivity());
        initTable();
        // Pages are created only when the list is empty, so later initData calls reuse the same
        // two fragment instances with a new adapter.
        if(mDataFragment==null||mDataFragment.size()<=0||mDataFragment.isEmpty()){
            DisasterTotalFragment disasterTotalFragment=new DisasterTotalFragment();
            mDataFragment.add(disasterTotalFragment);
            DisasterFragment disasterListFragment=DisasterFragment.getInstance(titlesVal[1],titles[1]);
            mDataFragment.add(disasterListFragment);
        }

        mDisasterViewpager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        mDisasterViewpager.setOffscreenPageLimit(1);
        mDisasterTabLayout.setupWithViewPager(mDisasterViewpager);
        mDisasterTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    public ManagerPresenter obtainPresenter() {
        return  new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    public CustomNavigatorBar getTopMenuTitle() {
        return mLlBarMenu;
    }

    void initTable() {
        mDisasterTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Titles are set only while the tab layout has fewer than two child views; indices
                // 0 and 1 match the two pages.
                if (mDisasterTabLayout.getChildCount() < 2) {
                    mDisasterTabLayout.getTabAt(0).setText(titles[0]);
                    mDisasterTabLayout.getTabAt(1).setText(titles[1]);
                }

            }
        });
    }
}
