/*
 * Hosts four reservation status pages in a ViewPager with matching tabs. initData builds one
 * ServersReserveItemFragment for each value in titlesVal, paired by index with the same position
 * in titles. It attaches these pages through MainPagerAdapter on the child fragment manager and
 * links the TabLayout to the pager. This fragment makes no requests itself, so its presenter and
 * view callbacks do nothing.
 */
package com.seltevo.servicecomponent.ui.fragment;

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
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.servicecomponent.persenter.ChatOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class ServersReserveFragment extends BaseFragment<ChatOrderPresenter> implements IView {

    View view;
    Context context;

    /**
     * titles and titlesVal are parallel arrays; entry i of titles labels the page whose status is
     * entry i of titlesVal.
     */
    public static String[] titles = {"待赴约", "已完成", "已取消", "已过期"};
    public static String[] titlesVal = {"1", "2", "3", "4"};

    @BindView(R.id.info_tab_layout)
    TabLayout mInfoTabLayout;
    @BindView(R.id.info_viewpager)
    ViewPager mInfoViewpager;
    private List<Fragment> mDataFragment = new ArrayList<>();
    public static ServersReserveFragment getInstance(String state, String stateName) {
        ServersReserveFragment serversReserveItemFragment = new ServersReserveFragment();
        Bundle args = new Bundle();
        args.putString("state", state);
        args.putString("stateName", stateName);
        serversReserveItemFragment.setArguments(args);
        return serversReserveItemFragment;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The view is reused across recreation, so it is detached from any old parent before
            // being returned to the new container.
            if (view != null) {
                ViewGroup p = (ViewGroup) view.getParent();
                if (p != null) {
                    p.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_reserve, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initLayout(titles);
    }

    private void initLayout(String[] titles) {
        initTable();
        int i = 0;
        // The loop is driven by titlesVal and indexes titles with the same counter, so titles must
        // be at least as long as titlesVal.
        for (String val : titlesVal) {
            ServersReserveItemFragment serversReserveItemFragment = ServersReserveItemFragment.getInstance("" + val, "" + titles[i]);
            mDataFragment.add(serversReserveItemFragment);
            i++;
        }
        // The child fragment manager keeps the pages' lifecycles nested inside this fragment's
        // lifecycle.
        mInfoViewpager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // One page on each side of the visible page stays alive, so neighbouring tabs keep their
        // loaded lists when swiped back.
        mInfoViewpager.setOffscreenPageLimit(1);
        // setupWithViewPager creates the tabs from the adapter. initTable's posted runnable runs
        // after this, so getTabAt returns those tabs and their text can be overwritten.
        mInfoTabLayout.setupWithViewPager(mInfoViewpager);

        mInfoTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    void initTable() {
        // The work is posted to the view's queue so it runs after the tabs have been created;
        // getTabAt(0) through getTabAt(3) assume there are four tabs.
        mInfoTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mInfoTabLayout.getChildCount() < 4) {
                    mInfoTabLayout.getTabAt(0).setText(titles[0]);
                    mInfoTabLayout.getTabAt(1).setText(titles[1]);
                    mInfoTabLayout.getTabAt(2).setText(titles[2]);
                    mInfoTabLayout.getTabAt(3).setText(titles[3]);
                    // Fixed mode spreads the four tabs evenly across the width instead of letting
                    // them scroll.
                    mInfoTabLayout.setTabMode(TabLayout.MODE_FIXED);
                }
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
    public ChatOrderPresenter obtainPresenter() {

        // No presenter is created, because this fragment only hosts the pages and issues no
        // requests.
        return null;
    }

    @Override
    public void handleMessage(Message message) {

    }
}
