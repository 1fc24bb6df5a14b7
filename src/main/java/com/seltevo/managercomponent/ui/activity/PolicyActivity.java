/*
 * Policy management screen behind the login-checked route manager/policy/home, showing three tabs
 * of policy lists in a pager. initData builds one ManagerPolicyFragment per entry of titlesVal,
 * hands the list to a MainPagerAdapter and links the tab layout to the pager, while a posted
 * initTable pass sets the tab captions afterwards. The navigator bar's right text opens the
 * add-policy route and its left icon closes the screen. No presenter is supplied, so all list
 * loading is left to the fragments.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.ui.fragment.ManagerPolicyFragment;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

@RouterAnno(
        hostAndPath = "manager/policy/home",
        interceptorNames = {"user.isLogin"},
        desc = "政策页面"
)
public class PolicyActivity extends BaseActivity {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.policy_tab_layout)
    TabLayout mPolicyTabLayout;
    // This view is bound through the aac module's resource ids, not this module's R.
    @BindView(com.seltevo.aac.R.id.view_line)
    View mViewLine;
    @BindView(R.id.policy_vp)
    CustomViewPaper mPolicyVp;

    // Tab captions (all, pending, published), index-aligned with titlesVal, so both arrays must
    // keep the same length and order.
    public static String[] titles = {"全部", "待发布", "已发布"};
    // Filter value passed to each tab's fragment: empty for all, "0" for pending, "1" for
    // published, matching the caption at the same index.
    public static String[] titlesVal = {"", "0", "1"};
    private List<Fragment> mDataFragment = new ArrayList<>();
    Context context;

    int type=0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_policy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ll_barMenu.setMidText("政策管理");
        // Called before the tabs exist, but it only posts work, so the captions are applied after
        // setupWithViewPager below has created the tabs.
        initTable();
        // i walks titles in step with titlesVal; for example, the second pass pairs "0" with 待发布.
        int i=0;
        for (String val:titlesVal){

            ManagerPolicyFragment fragment=ManagerPolicyFragment.getInstance(val,titles[i]);
            mDataFragment.add(fragment);
            i++;
        }
        mPolicyVp.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // Keeps one page on each side of the current one; with three tabs, showing the middle tab
        // keeps all three fragments alive.
        mPolicyVp.setOffscreenPageLimit(1);
        mPolicyTabLayout.setupWithViewPager(mPolicyVp);
        mPolicyTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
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
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-policy screen through the router, using the context saved in
                // initData.
                Router.with(context).hostAndPath("manager/publish/policy/add")
                       .navigate();
            }
        });
    }



    @Override
    public IPresenter obtainPresenter() {
        // Returns no presenter, so nothing in this class may call mPresenter.
        return null;
    }

    void initTable(){
        mPolicyTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Renames only while the tab layout reports fewer than five child views;
                // getTabAt(0) through getTabAt(2) assume the adapter produced at least three tabs.
                if (mPolicyTabLayout.getChildCount() < 5) {
                    mPolicyTabLayout.getTabAt(0).setText(titles[0]);
                    mPolicyTabLayout.getTabAt(1).setText(titles[1]);
                    mPolicyTabLayout.getTabAt(2).setText(titles[2]);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
