/*
 * Shows five swipeable pages under a TabLayout, one WeatherSceneChildFragment per key in
 * titlesVal, and refreshes a page's list each time its tab is selected. initView inflates the
 * layout, and initData builds the pages once, attaches them through MainPagerAdapter, queues the
 * tab titles and can jump to a stored page index. onResume sizes the top_line spacer to the status
 * bar height. Titles, keys and pages share one index, so tab i shows the page built from
 * titlesVal[i].
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.weatherbureaucomponent.R;
import com.seltevo.weatherbureaucomponent.R2;

import java.util.ArrayList;
import java.util.List;

public class WeatherIOTFragment extends BaseFragment implements IView{
    @BindView(R2.id.tab_layout)
    TabLayout mTablayout;

    @BindView(R2.id.top_line)
    LinearLayout top_line;
    @BindView(R2.id.m_stateScenePaper)
    ViewPager mBettingPaper;
    Context context;

    /**
     * Labels for tabs 0 to 4, in the same order as titlesVal and the pages.
     */
    public static  String[] titles = {"正常","无数据","设备离线","数据异常","数据超时"};
    /**
     * Each key seeds one child page through WeatherSceneChildFragment.getInstance; five keys give
     * five pages.
     */
    public static  String[] titlesVal = {"1","2","3","4","5"};
    private List<Fragment> mDataFragment = new ArrayList<>();

    View view;

    /**
     * Page to open after the adapter is attached; 0 is the page shown by default, so only a
     * nonzero value moves the pager.
     */
    int curryMenuIndex;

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
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.weather_fragment_iot, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }

        // If inflation throws, the exception is swallowed and the earlier view is returned, which
        // is null on the first call.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTable();
        // Pages are only created while the list is empty, so later calls reuse the same five pages.
        if (mDataFragment.isEmpty()) {
            for (String key:titlesVal){
                mDataFragment.add(WeatherSceneChildFragment.getInstance(key));
            }
        }
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), mDataFragment);
        mBettingPaper.setAdapter(mainPagerAdapter);
        // A limit of 5 with five pages keeps every page alive, so switching tabs never recreates a
        // child page; for example, while page 0 is shown, pages 1 to 4 stay attached.
        mBettingPaper.setOffscreenPageLimit(5);
        mTablayout.setupWithViewPager(mBettingPaper);
        if (curryMenuIndex!=0){
            mBettingPaper.setCurrentItem(curryMenuIndex);
        }
        // Only a change of selection triggers a refresh; tapping the tab that is already selected
        // does nothing.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initChildView(tab.getPosition());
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
     * Looks up the page at point, casts it to WeatherSceneChildFragment and asks it to reload its
     * list. For example, selecting the third tab gives point 2 and refreshes the page built from
     * key "3". Any exception, such as an index outside 0 to 4 or a page of another type, is only
     * logged.
     */
    void initChildView(int point){
        try {
            if (mDataFragment!=null){
                WeatherSceneChildFragment orderStateFragment=(WeatherSceneChildFragment)mDataFragment.get(point);
                orderStateFragment.initPurchaseOrderList();
            }
        }catch (Exception e){
            LogHelper.e(",curry==","MainPurchaseOrderFragment》》onReceive报错啦！！！");
        }

    }
    /**
     * Posted so it runs after initData has called setupWithViewPager; run directly, getTabAt(0) to
     * getTabAt(4) would not yet refer to tabs.
     */
    void initTable(){
        // Tab titles are set once the TabLayout has been laid out
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // Titles are only written while the TabLayout has fewer than five direct child
                // views.
                if (mTablayout.getChildCount()<5){
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                    mTablayout.getTabAt(2).setText(titles[2]);
                    mTablayout.getTabAt(3).setText(titles[3]);
                    mTablayout.getTabAt(4).setText(titles[4]);
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void setData(Object data) {

    }



    @Override
    public void onResume() {
        super.onResume();
        // top_line acts as a status bar spacer whose height is recomputed on every resume: 0 below
        // API 19, and the platform status bar height from API 19 on.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < 19) {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
        } else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(getActivity())));
        }
    }

    /**
     * Reads the platform's status_bar_height dimension by name and returns it in pixels for the
     * current screen density.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

}
