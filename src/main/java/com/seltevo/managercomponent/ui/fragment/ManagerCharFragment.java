/*
 * Builds a tab-and-pager screen whose tabs come from a list requested through ManagerPresenter.
 * initData reads type from the arguments and calls getBarTitle, which hands the presenter a
 * Message tied to this fragment. handleMessage takes a StatisticsResult under what 1 and copies
 * its list into mDatas. It then makes one ManagerStatisticsFragment per entry from type and the
 * entry's name, and sets up the adapter and tabs. initTable posts the tab renaming, so it runs
 * after setupWithViewPager in the same handler call has created the tabs.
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
 * Tabs come from the names returned by getBarTitle. context and type arrive through the
 * constructor; type is kept in the arguments too, so a page that the system recreates has it.
 */
@SuppressLint("ValidFragment")
public class ManagerCharFragment extends BaseFragment<ManagerPresenter> implements IView {
    @BindView(R.id.char_layout)
    TabLayout mCharLayout;
    @BindView(R.id.char_vp)
    CustomViewPaper mCharVp;

    View view;
    /**
     * Set by the two-argument constructor and overwritten with the host activity in initView and
     * initData; hideLoading and showMessage pass it to AlertHelper.
     */
    Context context;
    String type;

    public ManagerCharFragment() {
    }

    public ManagerCharFragment( Context context,String type){
        this.context=context;
        this.type=type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }


    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Entries from the last non-empty result; tab i and page i both come from entry i.
     */
    private List<ProductData.StatisticsResult.ListBean> mDatas = new ArrayList<>();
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
                // An absent or empty result returns early and leaves the tabs and pages from an
                // earlier result in place.
                if (info == null || info.list.isEmpty() || info.list.size() <= 0) return;
                // Both lists are cleared before they are refilled, so a repeated result replaces
                // the pages instead of adding to them.
                mDatas.clear();
                mDataFragment.clear();
                mDatas.addAll(info.list);
                // The posted work runs after this call returns, and by then the adapter and tabs
                // below exist.
                initTable();
                for (ProductData.StatisticsResult.ListBean val : mDatas) {
                    ManagerStatisticsFragment statisticsFragment=   ManagerStatisticsFragment.getInstance(type,val.name);
                    mDataFragment.add(statisticsFragment);
                }

                mCharVp.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
                mCharVp.setOffscreenPageLimit(1);
                mCharLayout.setupWithViewPager(mCharVp);
                // Each result adds one more listener, and every callback in it is empty.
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
                break;

        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is detached from its old parent before it is returned again; an
        // InflateException leaves view as it was, which may be null.
        try {
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.managercomponent.R.layout.manager_fragment_char, container, false);
            }
            this.context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = getActivity();
        // type is read again from the arguments because a page recreated through the no-argument
        // constructor has no field values.
        this.type = getArguments().getString("type");
        ConfigSystemBarUtils.StatusBarLightMode(getActivity());
        getBarTitle();
    }

    private void getBarTitle() {
        ProductData.ToolBarTitleParma parma=new ProductData.ToolBarTitleParma();
        // Requests page 1 with pageSize 500 and groupByName set to "name"; only each entry's name
        // is used later, for tabs and pages.
        parma.page=1;
        parma.pageSize=500;
        parma.groupByName="name";
      // mPresenter is the one built in obtainPresenter; Message.obtain(this) ties the request to
      // this fragment as its IView.
      mPresenter.getBarTitle(context, Message.obtain(this),parma);
    }

    @Override
    public void initListener() {

    }

    @Override
    public ManagerPresenter obtainPresenter() {
        // Builds the presenter from the application component found through the activity;
        // getBarTitle relies on it being non-null.
        return  new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }


    void initTable() {
        mCharLayout.post(new Runnable() {
            @Override
            public void run() {
                // Names are applied only once there are at least as many tabs as entries (4
                // entries need 4 tabs), and the scrollable tab mode is set only in that same case.
                if (mCharLayout.getTabCount() >= mDatas.size()) {
                    for(int i=0;i<mDatas.size();i++){
                        mCharLayout.getTabAt(i).setText(mDatas.get(i).name);
                    }
                    mCharLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }

            }
        });
    }


}
