/*
 * Runs a three-tab screen, reached at production/sysadviceservice/main behind the user.isLogin
 * interceptor, in which each tab's page is a MyQuestionFragment built from one entry of titlesVal.
 * initData builds the fragments in tab order and hands them to the ViewPager through
 * MainPagerAdapter. It then links the TabLayout to the pager, so that changing tabs asks the
 * matching fragment to reload through initChildView. initListener wires the navigation bar: the
 * left icon closes the screen and the right text routes to the add page.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.ui.fragment.MyQuestionFragment;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(desc = "专家咨询",
        hostAndPath = "production/sysadviceservice/main",
        interceptorNames = {"user.isLogin"})

public class QuestionManagerActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.production.R.id.m_questionPaper)
    ViewPager mBettingPaper;
    @BindView(R.id.tab_question_layout)
    TabLayout mTablayout;
    // Parallel to titlesVal: index i gives the label titles[i] and the fragment argument
    // titlesVal[i]. Both hold three entries, matching the three fixed setText calls in initTable.
    public static String[] titles = {"我的提问", "我的回答", "@回复我的"};
    public static String[] titlesVal = {"1", "2", "3"};
    // Kept in tab order, because initChildView looks fragments up by tab position.
    private List<Fragment> mDataFragment = new ArrayList<>();
    Context context;
    // Tab to open first; initData moves the pager only when this is non-zero.
    int curryMenuIndex;


    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_question_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // initTable only posts its Runnable to the main thread, so the labels are applied after
        // initData returns, by which point setupWithViewPager below has created the tabs.
        initTable();
        // Position 0 gets "1", position 1 gets "2", position 2 gets "3".
        for (String val : titlesVal) {
            mDataFragment.add(MyQuestionFragment.getInstance(val));
        }

        mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // With a limit of 3 and only three pages, every page stays within range of any selected
        // page, so none of the three fragments is torn down when the user switches tabs.
        mBettingPaper.setOffscreenPageLimit(titles.length);
        mTablayout.setupWithViewPager(mBettingPaper);
        if (curryMenuIndex != 0) {
            mBettingPaper.setCurrentItem(curryMenuIndex);
        }
        // Only a change of selection triggers a reload; reselecting the current tab does nothing.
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

    // Casts the fragment at the tab position and calls its initPurchaseOrderList. Any exception,
    // such as a position outside the three fragments or a fragment of another type, is caught and
    // only logged, so a tab switch cannot crash the screen.
    void initChildView(int point) {
        try {
            if (mDataFragment != null) {
                MyQuestionFragment orderStateFragment = (MyQuestionFragment) mDataFragment.get(point);
                orderStateFragment.initPurchaseOrderList();
            }
        } catch (Exception e) {
            LogHelper.e(",curry==", "QuestionManagerActivity》》onReceive报错啦！！！");
        }
    }

    void initTable() {
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // Labels are set only while the child count is below the number of titles (3);
                // each tab is addressed by a fixed index 0 to 2.
                if (mTablayout.getChildCount() < titles.length) {
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);
                    mTablayout.getTabAt(2).setText(titles[2]);
                }
            }
        });
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the context field, which stays null until initData assigns it.
                Router.with(context)
                        .hostAndPath("production/sysadviceservice/main/add")
                        .navigate();
            }
        });
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Also relies on context having been set in initData.
        AlertHelper.getInstance(context).showCenterToast(message);

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void handleMessage(Message message) {
        // The message code is read, but no branch acts on it.
        int what = message.what;
    }
}
