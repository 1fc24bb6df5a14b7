/*
 * Shows five child list pages, one per status code in titlesVal, in a swipeable pager linked to a
 * tab strip whose labels come from titles. initView inflates the layout once and reuses it.
 * initData then builds the child pages once, attaches them through MainPagerAdapter, links the
 * tabs and relabels them. Selecting a tab asks the matching child page to reload its list. The
 * bar's left icon closes the host activity, and the presenter is built from the application's
 * component.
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
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.List;

public class MainSceneFragment extends BaseFragment<UserPresenter> implements IView {

    /**
     * Cached root view, so repeated initView calls on the same instance inflate the layout only
     * once.
     */
    View view;


    public final static String REFRESH_DATA_CHANGE_MESSAGE = "REFRESH_DATA_CHANGE_MESSAGE";
    /**
     * Page shown after setup; only a nonzero value triggers setCurrentItem, because the pager
     * already starts on page 0.
     */
    int curryMenuIndex = 0;
    @BindView(R.id.m_stateScenePaper)
    ViewPager mBettingPaper;


    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.production.R.id.top_line)
    LinearLayout top_line;

    @BindView(com.seltevo.production.R.id.tab_layout)
    android.support.design.widget.TabLayout mTablayout;
    Context context;
    /**
     * Child pages in tab order, built once and reused if initData runs again.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * titles and titlesVal are parallel: page i is created from titlesVal[i] and its tab is
     * labelled titles[i], so both need at least five entries for initTable.
     */
    public static String[] titles = {"正常", "无数据", "设备离线", "数据异常", "数据超时"};
    public static String[] titlesVal = {"1", "2", "3", "4", "5"};


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A reused view may still sit in its previous container; it must be detached before
            // the framework adds it to the new one, or Android throws because the child already
            // has a parent.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_main_scene, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initTable posts its work, so it runs after setupWithViewPager below has created the tabs
        // and then overwrites their labels.
        initTable();
        // Without this guard a second initData call would append five more pages.
        if (mDataFragment.isEmpty()) {
            for (String val : titlesVal) {
                mDataFragment.add(MainSceneChildFragment.getInstance(val));
            }
        }

        mBettingPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // A limit of 5 keeps every other page of the five alive, so switching tabs does not
        // destroy and recreate the child views.
        mBettingPaper.setOffscreenPageLimit(5);
        mTablayout.setupWithViewPager(mBettingPaper);

        if (curryMenuIndex != 0) {
            mBettingPaper.setCurrentItem(curryMenuIndex);
        }

         /*添加tab切换监听*/
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab p) {
                // The tab position matches the index in mDataFragment because the tabs are built
                // from the same adapter.
                initChildView(p.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab p) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab p) {

            }
        });
    }

    /**
     * 刷新选中子页面的列表
     */
    void initChildView(int point) {
        // Any failure, such as an out-of-range index or a page that is not a
        // MainSceneChildFragment, is caught and only logged.
        try {
            if (mDataFragment != null) {
                MainSceneChildFragment orderStateFragment = (MainSceneChildFragment) mDataFragment.get(point);
                orderStateFragment.initPurchaseOrderList();
            }
        } catch (Exception e) {
            LogHelper.e(",curry==", "MainPurchaseOrderFragment》》onReceive报错啦！！！");

        }
    }


    void initTable() {

        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // getTabAt returns null for a missing index, so these five calls need the adapter
                // to have produced at least five tabs before this runnable runs.
                if (mTablayout.getChildCount() < 5) {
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
        // The navigator bar's left icon ends the whole host activity, not just this fragment.
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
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
        // Uses the activity context captured in initView.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume. fitsSystemWindows lets top_line take system window insets as
        // padding, and clipToPadding keeps its children drawn inside that padding.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);

    }


    @Override
    public UserPresenter obtainPresenter() {
        // Needs the host Application to be an App; otherwise the cast throws ClassCastException.
        return new UserPresenter(((App) getActivity().getApplication()).getAppComponent());
    }


    @Override
    public void handleMessage(Message message) {
        int what = message.what;
    }



}
