/*
 * Two-tab screen for reporting production information: tab 0 holds InfoReportFragment and tab 1
 * holds DisasterFragment, joined to a ViewPager. The pages are built from the parallel titlesVal
 * and titles arrays. There is no presenter, and the IView callbacks do nothing, so all loading
 * happens inside the fragments. Picking a tab changes the navigation bar title. The right image
 * opens the add page that matches the selected tab. The route is guarded by the "user.isLogin"
 * interceptor.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.ui.fragment.DisasterFragment;
import com.seltevo.production.ui.fragment.InfoReportFragment;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产信息
 */

@RouterAnno(
        hostAndPath = "production/productionreport/main",
        interceptorNames = "user.isLogin",
        desc = "生产信息上报"
)
public class InfoReportActivity extends BaseActivity implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;//头部导航
    @BindView(R.id.order_tab_layout)
    TabLayout mTablayout;        // tab切换
    @BindView(R.id.view_line)
    View mViewLine;         // 间距线
    @BindView(R.id.info_vp)
    CustomViewPaper mBettingPaper;      // viewpaper
    private List<Fragment> mDataFragment = new ArrayList<>();
    Context context;
    /**
     * Parallel arrays: entry i pairs a value with a title, and titlesVal's length sets how many
     * fragments are built.
     */
    public static String[] titlesVal = {"1", "2"};
    public static String[] titles = {"生产信息", "灾情病害"};

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public IPresenter obtainPresenter() {
        // Returns no presenter, because this screen sends no requests of its own.
        return null;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.production_activity_info_report;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.StatusBarLightMode(this);

        // initTable posts its work, so it runs after the adapter and setupWithViewPager below have
        // created the tabs.
        initTable();

        // Index 0 builds InfoReportFragment("1", "生产信息"). Every later index builds a
        // DisasterFragment, so index 1 gives ("2", "灾情病害").
        int index = 0;
        for (String val : titlesVal) {
            if (index == 0) {
                InfoReportFragment orderMineFragment = InfoReportFragment.getInstance(val, titles[index]);
                mDataFragment.add(orderMineFragment);
            } else {
                DisasterFragment orderMineFragment = DisasterFragment.getInstance(val, titles[index]);
                mDataFragment.add(orderMineFragment);
            }

            index++;
        }

        mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
        // created.
        mBettingPaper.setOffscreenPageLimit(1);
// 将TabLayout和ViewPager关联起来。
        mTablayout.setupWithViewPager(mBettingPaper);
        // Position 0 sets the title to the information report, and any other position sets it to
        // the disaster report.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    mLlBarMenu.setMidText("信息上报");
                } else {
                    mLlBarMenu.setMidText("灾情上报");
                }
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
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The target path depends on the selected tab when the click happens: 0 opens the
        // production report add page, and any other position opens the disaster report add page.
        mLlBarMenu.getRightImage().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 按当前tab打开对应的上报页面
                if (mTablayout.getSelectedTabPosition() == 0) {
                    Router.with(context)
                            .hostAndPath("production/productionreport/add/main")
                            .navigate();
                } else {
                    Router.with(context)
                            .hostAndPath("production/disasterreport/add")
                            .navigate();
                }
            }
        });

    }

    /**
     * The check reads the tab layout's child-view count, and the two setText calls need tabs 0 and
     * 1 to already exist.
     */
    void initTable() {
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // 默认只有一个tab
                if (mTablayout.getChildCount() < 2) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                }

            }
        });
    }
}
