/*
 * Loads question categories and then shows one MyQuestionFragment page and one tab for each.
 * initData calls getAskCatList, which passes a search to the presenter. handleMessage treats what
 * 1 as the category result, fills the static titles and titlesVal arrays, and calls initTable to
 * build the pager, tabs and labels. A null or empty result shows a toast and closes the screen.
 * The right image opens the demand list route, and the left image finishes.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.QuestionPresenter;
import com.seltevo.production.ui.fragment.MyQuestionFragment;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理者在线质询服务页面
 */
@RouterAnno(
        hostAndPath = "production/openonlineask/main/list",
        desc = "管理者在线质询服务页面"
)
public class OpenOnlineAskActivity extends BaseActivity<QuestionPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(com.seltevo.production.R.id.order_tab_layout)
    TabLayout          mTablayout;
    @BindView(R.id.markerVp)
    CustomViewPaper    mBettingPaper;
    @BindView(com.seltevo.production.R.id.view_line)
    View               mViewLine;

    /**
     * Cleared in onDestroy.
     */
    Context                        context;
    private List<Fragment> mDataFragment = new ArrayList<>();
    int                    currIndex     = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_onlineask_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        getAskCatList();
    }

    /**
     * Requests page 1 with page size 100, so only that first page is asked for. companyNo and
     * userId come from the stored login info, which must be present with a user, or this throws.
     */
    void getAskCatList() {
        QuestionData.AskCatInfoParam search = new QuestionData.AskCatInfoParam();
        search.pageNo = 1;
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) targets this activity, so the reply arrives in handleMessage.
        mPresenter.getAskCatList(context, Message.obtain(this), search);
    }
    @Override
    public void initListener() {
        // Routes to "production/demand/mylist", the path declared by MyDemandListActivity.
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.with(context)
                        .hostAndPath("production/demand/mylist")
                        .navigate();
            }
        });
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Static arrays: null until a what 1 reply fills them, and shared by every instance, so a
     * later reply replaces them for all. initTable must not run before they are set.
     */
    public static String[] titles;
    public static String[] titlesVal;

    void initTable() {
        this.mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until setupWithViewPager below has made the tabs. The guard
                // means getTabAt(i) finds a tab for every index. Each tab gets the category name
                // as text and the id string as tag; ids 5, 7 and 9 give tags "5", "7" and "9".
                if (OpenOnlineAskActivity.this.mTablayout.getTabCount() >= OpenOnlineAskActivity.titlesVal.length) {
                    int i = 0;
                    for (String title : OpenOnlineAskActivity.titles) {
                        OpenOnlineAskActivity.this.mTablayout.getTabAt(i).setText(title).setTag(OpenOnlineAskActivity.titlesVal[i++]);
                    }
                }
            }
        });

        int i = 0;
        // One page per category id, in result order. Each pass appends to mDataFragment.
        for (String title : titlesVal) {
            MyQuestionFragment infoReportFragment = MyQuestionFragment.getInstance(title);
            mDataFragment.add(infoReportFragment);
            i++;
        }
        this.mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // Keeps pages within two positions of the current one alive; with more categories, farther
        // pages may be destroyed and rebuilt.
        this.mBettingPaper.setOffscreenPageLimit(2);
        this.mTablayout.setupWithViewPager(this.mBettingPaper);

        this.mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tracks the selected position; nothing else in this class reads it.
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
        switch (msgInfo.what) {
            case 1: {
                QuestionData.AskCatResult result = (QuestionData.AskCatResult) msgInfo.obj;
                // A null result, null list or empty list shows a toast and finishes. The return
                // skips initTable, so no pager is built.
                if (result == null || result.list == null || result.list.size() == 0) {
                    AlertHelper.getInstance(context).showToast("没有咨询信息");
                    finish();
                    return;
                }
                // Both arrays are sized to the list and filled index by index: a category named
                // "A" with id 12 gives titles[i] "A" and titlesVal[i] "12".
                titles = new String[result.list.size()];
                titlesVal = new String[result.list.size()];
                int i = 0;
                for (QuestionData.AskCatInfo cat : result.list) {
                    titles[i] = cat.name;
                    titlesVal[i] = "" + cat.id;
                    i++;
                }
                initTable();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public QuestionPresenter obtainPresenter() {
        // Builds the presenter from the application's component; the cast requires the Application
        // to be an App.
        return new QuestionPresenter(((App) getApplication()).getAppComponent());
    }

    @Override
    protected void onDestroy() {
        // Drops the context before the base class tears down.
        context = null;
        super.onDestroy();
    }
}
