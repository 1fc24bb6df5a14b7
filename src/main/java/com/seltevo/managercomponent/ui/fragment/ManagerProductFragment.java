/*
 * Builds a two-page tabbed screen. initView inflates the layout; initData titles the navigator
 * bar, hides its side images, creates the two child page fragments once, wraps them in a
 * MainPagerAdapter on the ViewPager and links the TabLayout to it. Tab captions come from a
 * runnable posted by initTable, which runs only after initData returns and setupWithViewPager has
 * created the tabs. The MVP callbacks are empty and obtainPresenter returns null, so this screen
 * makes no presenter calls.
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
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.List;

public class ManagerProductFragment extends BaseFragment<ManagerPresenter> implements IView {
    View view;
    Context context;
    /**
     * Child pages in pager order: index 0 is the map fragment and index 1 the chart fragment,
     * matching the titles entries.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Tab captions by page index; initTable reads entries 0 and 1 only.
     */
    public static String[] titles = {"图表统计", "列表统计"};
    public static String[] titlesVal = {"1", "2"};

    @BindView(R.id.disaster_tab_layout)
    TabLayout mDisasterTabLayout;
    @BindView(R.id.disaster_viewpager)
    ViewPager mDisasterViewpager;

    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(com.seltevo.managercomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view can have only one parent, so a previously inflated root is detached before a
            // new one replaces it.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity())
                    .inflate(com.seltevo.managercomponent.R.layout.manager_fragment_disaster, container, false);
            context = getActivity();
        } catch (InflateException e) {
        }
        // If inflation throws, the exception is dropped and the previous root is returned, or null
        // on the first call.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        mLlBarMenu.setMidText("生产信息");
        mLlBarMenu.getRightImage().setVisibility(View.GONE);
        mLlBarMenu.getLeftImageView().setVisibility(View.GONE);
        ConfigSystemBarUtils.StatusBarLightMode(getActivity());
        initTable();
        // The list starts non-null and empty, so the pages are created on the first call; a later
        // call on the same instance reuses the same fragment objects.
        if (mDataFragment==null||mDataFragment.size()<=0||mDataFragment.isEmpty()){
            ManagerProductMapFragment  fragment =new ManagerProductMapFragment();
            mDataFragment.add(fragment);
            ManagerProductChartFragment view2 =new ManagerProductChartFragment();
            mDataFragment.add(view2);
        }
        mDisasterViewpager.setAdapter(new MainPagerAdapter(getChildFragmentManager(),mDataFragment));
        // With two pages, a limit of one keeps the off-screen page alive, so neither fragment is
        // torn down when switching tabs.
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
    public ManagerPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object o) {

    }
    void initTable() {
        mDisasterTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //等布局完成后再设置选项卡标题
                if (mDisasterTabLayout.getChildCount() < 2) {
                    // Relies on tabs 0 and 1 existing, which setupWithViewPager creates from the
                    // two-page adapter.
                    mDisasterTabLayout.getTabAt(0).setText(titles[0]);
                    mDisasterTabLayout.getTabAt(1).setText(titles[1]);
                }

            }
        });
    }
    /**
     * Gives callers the navigator bar bound from the layout; it is null before binding and after
     * unbind.
     */
    public CustomNavigatorBar getTopMenuTitle(){
        return mLlBarMenu;
    }
}
