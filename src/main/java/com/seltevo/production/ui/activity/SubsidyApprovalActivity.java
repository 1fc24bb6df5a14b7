/*
 * Shows subsidy applications in four tabs, each a SubsidyApprovalFragment built from a status
 * value, its tab label and the "from" extra. initData creates the fragments from the parallel
 * titles and titlesVal arrays, puts them in a pager and links the pager to the tab layout. When
 * "from" is "manager" the bar title changes and the add button is hidden; otherwise that button
 * opens the add screen by route. handleMessage and the other view callbacks are empty, and
 * obtainPresenter returns null.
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
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.fragment.SubsidyApprovalFragment;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 补贴审批
 */
@RouterAnno(
        desc = "补贴申请",
        hostAndPath = "production/productionsubsidy/main",
        interceptorNames = "user.isLogin"
)
public class SubsidyApprovalActivity extends BaseActivity<FarmPresenter> implements IView {
    Context context;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(com.seltevo.production.R.id.subsidy_tab_layout)
    TabLayout mSubsidyTabLayout;

    @BindView(com.seltevo.production.R.id.subsidy_vp)
    CustomViewPaper mSubsidyVp;

    @BindView(com.seltevo.production.R.id.view_line)
    View mViewLine;



    /**
     * Parallel to titlesVal: index i gives a tab label and the status value passed to its
     * fragment, e.g. index 1 pairs "待审批" with "0", and "全部" is paired with an empty value.
     */
    public static String[] titles = new String[]{"全部", "待审批", "已通过", "未通过"};
    public static String[] titlesVal = new String[]{"", "0", "1", "2"};

    private List<Fragment> mDataFragment = new ArrayList<>();
    String from;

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
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_subsidy_approval;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ConfigSystemBarUtils.StatusBarLightMode(this);
        Bundle bundle = getIntent().getExtras();
        // from stays null when the extra is absent, which keeps the default title and add button.
        if(bundle.get("from")!=null&&bundle.containsKey("from")){
            from = bundle.getString("from");
        }
        if(from!=null&&from.equals("manager")){
            mLlBarMenu.setMidText("补贴管理");
            mLlBarMenu.getRightImage().setVisibility(View.GONE);
        }

        initTable();
        // index walks titles in step with titlesVal, so both arrays must keep the same length.
        int index=0;
        for (String val:titlesVal){
            SubsidyApprovalFragment subsidyApprovalFragment = SubsidyApprovalFragment.getInstance(val,titles[index],from);
            mDataFragment.add(subsidyApprovalFragment);
            index++;
        }

        mSubsidyVp.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // Keeps one page on each side of the current tab alive.
        mSubsidyVp.setOffscreenPageLimit(1);
        mSubsidyTabLayout.setupWithViewPager(mSubsidyVp);
        mSubsidyTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen by its route without extras.
                Router.with(context).hostAndPath("production/productionsubsidy/add/main").navigate();
            }
        });
    }

    /**
     * The posted task runs after initData has called setupWithViewPager, so the four tabs exist
     * when it relabels them; it does so only while the tab layout has fewer than five children,
     * then fixes the tab mode.
     */
    void initTable(){
        mSubsidyTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mSubsidyTabLayout.getChildCount() < 5) {
                    mSubsidyTabLayout.getTabAt(0).setText(titles[0]);
                    mSubsidyTabLayout.getTabAt(1).setText(titles[1]);
                    mSubsidyTabLayout.getTabAt(2).setText(titles[2]);
                    mSubsidyTabLayout.getTabAt(3).setText(titles[3]);
                    mSubsidyTabLayout.setTabMode(TabLayout.MODE_FIXED);
                }
            }
        });

    }


    @Override
    public FarmPresenter obtainPresenter() {
        // A null presenter means this screen never calls mPresenter.
        return null;
    }
}
