/*
 * Shows a tab bar over a pager, with one ServiceOpenItemsFragment per entry of three parallel
 * arrays that share indexes: titles, titlesVal and catId. initData builds the fragments in array
 * order, and initTable posts a task that relabels the tabs and tags each one with its titlesVal
 * entry. The bar's right image routes to another screen and its left image closes this one. No
 * presenter is used, so handleMessage never receives work.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.ui.fragment.ServiceOpenItemsFragment;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(hostAndPath = "servers/openservice/main", desc = "增值服务单页面")
public class OpenServiceProActivity extends BaseActivity<IPresenter> implements IView {
    @BindView(com.seltevo.servicecomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    /**
     * order_tab_layout, view_line and markerVp come from com.seltevo.aac.R, while ll_barMenu and
     * the layout come from com.seltevo.servicecomponent.R.
     */
    @BindView(R.id.order_tab_layout)
    TabLayout mTablayout;

    @BindView(R.id.view_line)
    View mViewLine;

    @BindView(R.id.markerVp)
    CustomViewPaper mBettingPaper;

    private List<Fragment> mDataFragment = new ArrayList<>();

    /**
     * titles, titlesVal and catId must keep the same length (nine) and order, because index i is
     * read from all three. For example, position 1 gets titlesVal "9" and catId "4".
     */
    public static String[] titles = new String[]{"保险服务", "金融服务", "土壤改良","环境治理","产品认证","品牌营销 ","农技咨询","远程诊断","名优名品"};

    public static String[] titlesVal = new String[]{ //标签列表的所对应的参数
            "8", "9", "10", "11", "12", "13", "14", "15", "16"
    };
    public static String[] catId = new String[]{
            "1", "4", "7", "10", "13", "16", "19", "22", "25"
    };

    Context context;
    /**
     * Set to the position of the selected tab by the listener added in initData.
     */
    int currIndex=0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.servicecomponent.R.layout.servers_openproject_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // Called before the adapter exists, but the work is posted, so it runs after initData
        // returns and setupWithViewPager has created the tabs.
        initTable();
        int i=0;
        for (String data : titlesVal) {
            ServiceOpenItemsFragment infoReportFragment = ServiceOpenItemsFragment.getInstance(data,catId[i],titles[i]);
            mDataFragment.add(infoReportFragment);
            i++;
        }

        MainPagerAdapter mAdapter = new MainPagerAdapter(getSupportFragmentManager(),mDataFragment);
        mBettingPaper.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current page alive.
        mBettingPaper.setOffscreenPageLimit(2);
        mTablayout.setupWithViewPager(mBettingPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//我的发单
                Router.with(context).hostAndPath("production/demand/mylist").navigate();
            }
        });

        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // Sets tab titles and tags once the tab layout has been laid out
    void initTable(){
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // This compares the layout's direct child count, not its tab count, with the nine
                // values.
                if (mTablayout.getChildCount() < titlesVal.length) {
                    int i = 0;
                    for (String data : titles) {
                        // getTabAt(i) must return a tab for every title, which holds while the
                        // pager has one fragment per title. The tag carries the matching titlesVal
                        // entry.
                        mTablayout.getTabAt(i).setText(data).setTag(titlesVal[i]);
                        i++;
                    }
                }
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

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // context is cleared before the base teardown runs.
        this.context = null;
        super.onDestroy();
    }
}
