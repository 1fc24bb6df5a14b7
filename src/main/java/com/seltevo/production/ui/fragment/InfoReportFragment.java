/*
 * Shows report entries in three tabs: all, reported and not reported. Each tab holds an
 * InfoReportListFragment given the filter value "", "1" or "0" together with its title. No request
 * is made here. initData builds the child pages once, then attaches the pager and the tabs.
 * initView caches the inflated view and detaches it from any old parent before returning it.
 */
package com.seltevo.production.ui.fragment;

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
import com.seltevo.production.presenter.FarmPresenter;

import java.util.ArrayList;
import java.util.List;

public class InfoReportFragment extends BaseFragment<FarmPresenter> implements IView {

    /**
     * The two arrays are paired by index and shared by every instance because they are static.
     */
    public static String[] titles = {"全部", "已上报", "未上报"};
    public static String[] titlesVal = {"", "1", "0"};

    Context context;
    View view;
    private List<Fragment> mDataFragment = new ArrayList<>();
    @BindView(R.id.info_tab_layout)
    TabLayout mInfoTabLayout;

    @BindView(R.id.info_viewpager)
    ViewPager mInfoViewpager;

    /**
     * Both strings go into the arguments Bundle so they survive the fragment being recreated.
     */
    public static InfoReportFragment getInstance(String state, String stateName) {
        InfoReportFragment fragment = new InfoReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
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

    /**
     * Messages are ignored, since this fragment sends no requests of its own.
     */
    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // 获取缓存的view
            if (view != null) {
                // 从原父布局中移除
                ViewGroup parent = (ViewGroup) view.getParent();
                // The cached view is detached first because a view that still has a parent cannot
                // be added to another container.
                if (parent != null) {
                    parent.removeView(view);
                }
            }

            // 为view赋值
            if (view == null) {
                // With attachToRoot false, container only supplies layout parameters.
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_info_state, container, false);
            }

            context = getActivity();

        } catch (InflateException e) {

        }

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        initTable();
        int i = 0;
        // The list is an instance field, so a second initData on the same instance reuses the
        // pages already built instead of adding three more.
        if (mDataFragment != null && mDataFragment.size() > 0 && !mDataFragment.isEmpty()) {
            // 如果不为空 说明已经添加过了 不在添加

        } else {
            // 把每个默认的界面 放到List 中
            for (String state : titlesVal) {
                // state的值：全部是""，已上报是"1"，未上报是"0"
                InfoReportListFragment infoReportListFragment = InfoReportListFragment.getInstance(state, titles[i]);
                mDataFragment.add(infoReportListFragment);
                i++;
            }
        }
        //apply layout
        mInfoViewpager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        mInfoViewpager.setOffscreenPageLimit(2);// 三页全部保留缓存
        // This creates the tabs from the pager's adapter and keeps the tab selection and page
        // selection in step.
        mInfoTabLayout.setupWithViewPager(mInfoViewpager);
        // All three callbacks are empty. Tab switching is already handled by the link to the
        // pager.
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

    @Override
    public void initListener() {
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    void initTable() {
        // Posting runs the labelling after setupWithViewPager has created the tabs. getTabAt(0) to
        // getTabAt(2) must exist at that point, or the calls on them fail.
        mInfoTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mInfoTabLayout.getChildCount() < 3) {
                    //动态显示tablayout
                    mInfoTabLayout.getTabAt(0).setText(titles[0]);
                    mInfoTabLayout.getTabAt(1).setText(titles[1]);
                    mInfoTabLayout.getTabAt(2).setText(titles[2]);
                }
            }
        });
    }

}
