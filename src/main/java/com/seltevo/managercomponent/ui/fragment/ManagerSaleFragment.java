/*
 * Shows one tab per statistics group returned by the presenter. initData reads type from the
 * arguments and calls getBarTitle, which asks the presenter for the group names with a Message
 * aimed at this fragment. handleMessage case 1 then stores the names, creates one
 * ManagerStatisticsFragment per name with the current type, installs them in the pager, links the
 * tab layout and posts initTable to caption the tabs. hideLoading and showMessage go through
 * AlertHelper with the current context.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.annotation.SuppressLint;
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
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.managercomponent.entity.ProductData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check on the argument-taking constructor; the value it needs is also put in
 * the arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class ManagerSaleFragment extends BaseFragment<ManagerPresenter> implements IView {
    View view;
    Context context;
    /**
     * Group filter passed to every statistics page; reread from the arguments in initData, so it
     * is restored even after recreation through the no-argument constructor.
     */
    String type;
    /**
     * Pages and mDatas share indexes: page i shows group mDatas.get(i), and tab i is captioned
     * with its name.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();
    private List<ProductData.StatisticsResult.ListBean> mDatas = new ArrayList<>();

    public ManagerSaleFragment() {
    }

    /**
     * Stores type in the arguments because the framework recreates fragments through the empty
     * constructor, which would leave the field unset.
     */
    public ManagerSaleFragment(Context context, String type) {
        this.context = context;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @BindView(R.id.char_layout)
    TabLayout mCharLayout;
    @BindView(R.id.char_vp)
    CustomViewPaper mCharVp;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ProductData.StatisticsResult info = (ProductData.StatisticsResult) msg.obj;
                // A null or empty result leaves the current pages and tabs untouched.
                if (info != null && !info.list.isEmpty() && info.list.size() > 0) {
                    // Both lists are cleared first, so a repeated response replaces the pages
                    // instead of appending to them.
                    mDatas.clear();
                    mDataFragment.clear();
                    mDatas.addAll(info.list);
                    // The posted caption runnable runs after this method returns, by which point
                    // setupWithViewPager below has created the tabs.
                    initTable();
                    for (ProductData.StatisticsResult.ListBean val : mDatas) {
                        ManagerStatisticsFragment fragment = ManagerStatisticsFragment.getInstance(type, val.name);
                        mDataFragment.add(fragment);
                    }
                    mCharVp.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
                    mCharVp.setOffscreenPageLimit(1);
                    mCharLayout.setupWithViewPager(mCharVp);
                    mCharLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // The root is inflated only once per instance and reused afterwards; it was detached
            // from any old parent above, since a view can have only one parent.
            if (view == null) {
                view = LayoutInflater.from(getActivity())
                        .inflate(com.seltevo.managercomponent.R.layout.manager_fragment_char, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Requires arguments, which the two-argument constructor supplies.
        type = getArguments().getString("type");
        ConfigSystemBarUtils.StatusBarLightMode(getActivity());
        getBarTitle();

    }

    @Override
    public void initListener() {
    }


    @Override
    public ManagerPresenter obtainPresenter() {
        // Builds the presenter from the app component obtained from the activity's context.
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object o) {

    }

    private void getBarTitle() {
        ProductData.ToolBarTitleParma parma = new ProductData.ToolBarTitleParma();
        // Asks for the first page with up to 500 rows, with groupByName set to "name".
        parma.page = 1;
        parma.pageSize = 500;
        parma.groupByName = "name";
        // Message.obtain(this) targets this view, whose handleMessage reads case 1 as a
        // StatisticsResult.
        mPresenter.getBarTitle(context, Message.obtain(this), parma);
    }

    void initTable() {
        mCharLayout.post(new Runnable() {
            @Override
            public void run() {
                //等布局完成后再设置选项卡标题
                if (mCharLayout.getTabCount() >= mDatas.size()) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mCharLayout.getTabAt(i).setText(mDatas.get(i).name);
                    }
                    mCharLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }

            }
        });
    }
}
