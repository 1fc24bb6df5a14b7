/*
 * Shows a tabbed pager with one list page per disaster category returned by the server. initData
 * hides the navigation bar and calls getDisasterType, which sends a paged request through the
 * presenter. The result arrives in handleMessage, which rebuilds the page list, attaches a new
 * MainPagerAdapter, links the TabLayout to the ViewPager and then renames the tabs from the
 * category names. initView inflates the layout once and reuses it on later calls. The context
 * field, set in initView and again in initData, is what the alert and login helpers read.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.List;

public class DisasterFragment extends BaseFragment<ManagerPresenter> implements IView {
    public static String[] titles = {"" +
            "全部", "灾情", "病害", "疫情"};

    /**
     * Each entry lines up by index with the label at the same position in titles.
     */
    public static String[] titlesVal = {
            "",
            "0",
            "1",
            "2"};
    @BindView(com.seltevo.managercomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarmenu;
    View view;
    @BindView(R.id.disaster_tab_layout)
    TabLayout mDisasterTabLayout;
    @BindView(R.id.disaster_viewpager)
    ViewPager mDisasterViewpager;
    @BindView(R.id.view_line)
    View mViewLine;

    Context context;

    /**
     * The ViewPager pages, one per category. The list is cleared and refilled on each non-empty
     * category response.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();

    /**
     * Stores state and stateName as fragment arguments, which Android keeps when it re-creates the
     * fragment.
     */
    public static DisasterFragment getInstance(String state, String stateName){
        DisasterFragment fragment =  new DisasterFragment();
        Bundle bundle=new Bundle();
        bundle.putString("state",state);
        bundle.putString("stateName",stateName);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void showLoading() {

    }

    /**
     * hideLoading and showMessage read context, so initView or initData must have run first.
     */
    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context)
                .hideLoading();;
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context)
                .showCenterToast(message);
    }

    /**
     * 处理消息
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        // Only what value 3 is handled, and its obj is cast to DisasterData.DisasterTypeResult.
        // Any other code is ignored.
        switch (msg.what) {
            case 3: {
                DisasterData.DisasterTypeResult policyInfo = (DisasterData.DisasterTypeResult) msg.obj;
                // A null result or an empty list keeps the current pages and shows a toast
                // instead.
                if (policyInfo != null && !policyInfo.list.isEmpty()) {
                    /** 保存类别数据*/
                    if(mDataFragment!=null){
                        // Clearing first prevents a second set of pages from being appended when
                        // the categories are fetched again.
                        mDataFragment.clear();
                    }
                    if(mDisasterViewpager!=null){
                        mDisasterViewpager.removeAllViews();
                    }
                    // This runs before the adapter exists. initTable only posts its work, so the
                    // renaming happens after setupWithViewPager below has created the tabs.
                    initTable(policyInfo.list);

                    for(int i=0;i<policyInfo.list.size();i++) {
                        // Page i gets the id and name of category i, so the order of pages follows
                        // the order of the server list.
                        mDataFragment.add(DisasterListFragment.getInstance(policyInfo.list.get(i).id, policyInfo.list.get(i).name));
                    }

                    mDisasterViewpager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
                    // Keeps one page on each side of the current page alive.
                    mDisasterViewpager.setOffscreenPageLimit(1);
                    // setupWithViewPager replaces the tabs with one per adapter page, so the tab
                    // count equals the list size.
                    mDisasterTabLayout.setupWithViewPager(mDisasterViewpager);
                    mDisasterTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
                } else {
                    AlertHelper.getInstance(context)
                            .showCenterToast("暂时可选项");
                }
            }
            break;
            default:
                break;

        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On later calls the cached view is reused. A View can have only one parent, so it is
        // first removed from its old parent; otherwise adding it to the new container would throw.
        try {
            // Reuse the already inflated view, detaching it from its previous parent
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }

            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.managercomponent.R.layout.manager_fragment_disaster, container, false);
            }
            this.context = this.getActivity();
        } catch (InflateException e) {
        }

        // If the first inflation threw InflateException, view is still null and null is returned.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = getActivity();

        mLlBarmenu.setVisibility(View.GONE);


        getDisasterType();

    }


    @Override
    public void initListener() {

    }

    /**
     * Tabs fill the width and scroll sideways when they do not fit.
     */
    void initTable(final List<DisasterData.DisasterTypeResult.ListBean> list){

        mDisasterTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mDisasterTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        mDisasterTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Tab i is renamed to the name of category i only when the tab layout's child
                // count is below list.size() + 1. getTabAt(i) is in range because the tabs were
                // built from a list of the same size.
                if (mDisasterTabLayout.getChildCount() < list.size() + 1) {
                    for (int i = 0; i < list.size(); i++) {
                        mDisasterTabLayout.getTabAt(i).setText(list.get(i).name);
                    }
                }
            }
        });

    }
    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    private void getDisasterType(){
        DisasterData.DisasterTypeParm parm = new DisasterData.DisasterTypeParm();
        // Requests one page of up to 99 categories; only that first page becomes tabs.
        parm.page = 1;
        parm.pageSize = 99;
        // The user id and company number come from the stored login result, which is read through
        // context, so context must be set before this call.
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;

        // Message.obtain(this) ties the request to this view, and the category result comes back
        // through handleMessage as case 3.
        mPresenter.getDisasterType(context, Message.obtain(this), parm);
    }
}
