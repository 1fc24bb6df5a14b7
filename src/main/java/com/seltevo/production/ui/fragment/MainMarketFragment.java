/*
 * Hosts a three-tab market screen, two DemandFragment lists and a PriceActionFragment, switched by
 * a TabLayout over a custom ViewPager. initData builds one child fragment per entry of titlesVal,
 * hands them to MainPagerAdapter and ties the tabs to the pager, while the tab labels from titles
 * are set later in a posted task. It uses no presenter and leaves all IView callbacks empty; its
 * one action is the navigator bar's right image, which routes to production/demand/mylist.
 */
package com.seltevo.production.ui.fragment;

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
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品市场:市场行情
 */
public class MainMarketFragment extends BaseFragment<IPresenter> implements IView {

    /**
     * titles and titlesVal pair by index: 供应市场 uses value "1", 需求市场 "0" and 价格走势 "2"; both must
     * keep three entries to match the tabs labelled in initTable.
     */
    public static String[] titles = {"供应市场", "需求市场", "价格走势"};
    public static String[] titlesVal = {"1", "0", "2"};

    View view;
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(R.id.order_tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.view_line)
    View mViewLine;

    //viewpager设置
    @BindView(R.id.markerVp)
    CustomViewPaper mBettingPaper;


    /**
     * Child pages in tab order, filled in initData.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();
    int currIndex = 0;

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
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // Inflates once and reuses the view afterwards, detaching it from its old parent so it
            // can be attached again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity())
                        .inflate(com.seltevo.production.R.layout.production_fragment_marker, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {
        }

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Runs before the tabs exist; it only posts the label task, which runs after
        // setupWithViewPager below has created them.
        initTable();  //初始化视图

        int index = 0;
        // Index 0 and 1 both become DemandFragment, with values "1" and "0"; index 2 becomes
        // PriceActionFragment with "2".
        for (String val : titlesVal) {

            if (index == 0) {
                DemandFragment infoReportFragment = DemandFragment.getInstance(val, 1);
                mDataFragment.add(infoReportFragment);
            } else if (index == 1) {
                DemandFragment disasterFragment = DemandFragment.getInstance(val, 1);
                mDataFragment.add(disasterFragment);

            } else {
                PriceActionFragment priceActionFragment = PriceActionFragment.getInstance(val, "1");
                mDataFragment.add(priceActionFragment);

            }
            index++;

        }

        mBettingPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));

        // With three pages, a limit of 2 keeps every page alive whichever tab is shown.
        mBettingPaper.setOffscreenPageLimit(2);   //viewpage最大保留页面
        mTablayout.setupWithViewPager(mBettingPaper);

        //改变事件
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the position of the selected tab.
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
        // The navigator bar's right image opens the demand list page through the component router.
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.with(context)
                        .hostAndPath("production/demand/mylist")
                        .navigate();
            }
        });
    }


    /**
         * Tablayout 基本设置
         */

    void initTable() {
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays this until after initData has attached the pager, so getTabAt(0)
                // to getTabAt(2) find tabs to label.
                if (mTablayout.getChildCount() < titles.length) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                    mTablayout.getTabAt(2).setText(titles[2]);
                }
            }
        });
    }

    /**
     * No presenter is used, which is why the IView methods above are empty.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
