/*
 * Shows a market monitoring screen with two pages in a pager linked to a tab bar. initView
 * supplies the layout. initData builds the pages, attaches them to the pager and connects the tab
 * bar, while initTable posts a task that labels the tabs from titles afterwards. The navigator
 * bar's left image closes the screen, and the selected tab position is tracked in currIndex. No
 * presenter is created.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.ui.fragment.MarketControlFragment;
import com.seltevo.production.ui.fragment.PriceActionFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

/**监控列表
 *
 *
 */
@RouterAnno(
        hostAndPath = "production/marketcontrol/main",
        desc = "市场监控"
)
public class MarketControlListActivity extends BaseActivity<IPresenter>  implements IView {
    /**
     * Filled by MarketControlListActivity_ViewBinding, which also fills the other three bound
     * fields.
     */
    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.order_tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.markercontrolVp)
    CustomViewPaper mBettingPaper;

    View view;
    Context context;
    /**
     * Pages in the order the adapter shows them, so an index here equals a tab position.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Selected tab position, starting at 0 and written only by the tab listener below.
     */
    int currIndex = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_marketcontrol;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        this.mLlBarMenu.setMidText("市场监控");
        this.mLlBarMenu.getLeftImageView().setVisibility(View.VISIBLE);
        // This only posts the labelling task. The task runs after this method returns, by which
        // time setupWithViewPager below has created the tabs it renames.
        initTable();
        int i=0;

        // titlesVal has two entries, so exactly two pages are made. When i is 0 a
        // MarketControlFragment is added, and when i is 1 a PriceActionFragment is added with
        // title "1" and "1". Any further entries would match neither branch and add nothing.
        for (String title: titlesVal)
        {
            if(i==0)
            {
                MarketControlFragment infoReportFragment = new MarketControlFragment();
                mDataFragment.add(infoReportFragment);
            }
            else if(i==1){
                PriceActionFragment priceActionFragment = PriceActionFragment.getInstance(title, "1");
                mDataFragment.add(priceActionFragment);
            }
            i++;
        }
        this.mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // A limit of 2 keeps both pages alive while switching, so neither fragment is torn down
        // when the other is shown.
        this.mBettingPaper.setOffscreenPageLimit(2);
        // Creates one tab per adapter page and keeps tab selection and pager position in step, so
        // it must come after setAdapter.
        this.mTablayout.setupWithViewPager(this.mBettingPaper);

        this.mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
        // The left image ends the activity.
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }
    /**
     * Tab labels, matched by index to the pages in mDataFragment.
     */
    public  static  String[] titles ={"产销统计","市场行情"};
    /**
     * Per-page values; the "1" entry becomes the title argument of PriceActionFragment.
     */
    public  static  String[] titlesVal ={"0","1"};

    @Override
    public IPresenter obtainPresenter() {
        // The screen has no presenter, so null is returned.
        return null;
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
    public void handleMessage(Message msgInfo) {

    }

    /**
     * Posts a task that renames tabs 0 and 1 from titles, but only when the TabLayout has fewer
     * than two direct child views. getTabAt(0) and getTabAt(1) rely on the two tabs made from the
     * two pages.
     */
    void initTable(){
        this.mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if ( MarketControlListActivity.this.mTablayout.getChildCount() < 2) {
                    MarketControlListActivity.this.mTablayout.getTabAt(0).setText(MarketControlListActivity.titles[0]);
                    MarketControlListActivity.this.mTablayout.getTabAt(1).setText(MarketControlListActivity.titles[1]);
                }
            }
        });
    }
}
