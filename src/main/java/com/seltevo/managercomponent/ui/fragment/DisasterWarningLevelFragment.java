/*
 * Shows one page per warning level, with the levels read as a JSON string from shared preferences
 * under Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ and parsed into an OptionPickerData. getInstance
 * puts state and stateName into the arguments, and initData reads them back. initData then builds
 * one DisasterWarningFragment per commonData entry from state and the entry's num, and hands the
 * pages to a ViewPager linked to the TabLayout. initTable is called before the adapter exists and
 * posts its work, so tab texts are set from each entry's name once the tabs are there.
 * obtainPresenter returns null, and the view callbacks here have empty bodies.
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
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.List;

public class DisasterWarningLevelFragment extends BaseFragment<ManagerPresenter> implements IView {

    /**
     * Inflated layout kept across initView calls, so the same view tree is returned each time.
     */
    View view;
    String typeName;
    String state;
    Context context;
    @BindView(com.seltevo.managercomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarmenu;

    @BindView(R.id.disaster_tab_layout)
    TabLayout mDisasterTabLayout;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.disaster_viewpager)
    ViewPager mDisasterViewpager;
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Starts as an empty object; initData replaces it with the parsed preference value, and the
     * task posted by initTable reads it for tab titles.
     */
    OptionPickerData level_json=new OptionPickerData();

    /**
     * Both values go into the arguments rather than fields, so a fragment the system recreates
     * still has them; initData reads them back with empty-string defaults.
     */
    public static DisasterWarningLevelFragment getInstance(String state, String stateName) {
        DisasterWarningLevelFragment fragment = new DisasterWarningLevelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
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
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An InflateException is swallowed, so the method then returns whatever view holds, which
        // is null if nothing was inflated before.
        try {
            // A cached view may still sit in an old container; it is detached first because a view
            // that has a parent can't be added to another one.
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.managercomponent.R.layout.manager_fragment_disaster, container, false);
            }
            this.context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = getActivity();
        // The preference is parsed again on every initData call, so a changed value shows up the
        // next time the view is set up.
        level_json=ComCheckhelper.getJsonToObject(  SharedPreHelper.getStringSF(context,
                Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ), OptionPickerData.class);
        mLlBarmenu.setVisibility(View.GONE);
        typeName = getArguments().getString("stateName", "");
        state = getArguments().getString("state", "");
        // Clearing the list and the pager first keeps pages from doubling when initData runs again
        // on this instance.
        if(mDataFragment!=null)mDataFragment.clear();
        if(mDisasterViewpager!=null)  mDisasterViewpager.removeAllViews();
        // Called before the tabs exist; its work is posted and runs after setupWithViewPager below
        // has created them.
        initTable();

        // Pages follow list order, so three entries give three pages and page i lines up with tab
        // i.
        for(OptionPickerData.CommonData val:level_json.commonData){
            mDataFragment.add(DisasterWarningFragment.getInstance(state,val.num));
        }

        mDisasterViewpager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // Keeps one page on each side of the current page alive.
        mDisasterViewpager.setOffscreenPageLimit(1);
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

    }

    @Override
    public void initListener() {

    }

    @Override
    public ManagerPresenter obtainPresenter() {
        return  null;
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

     void initTable() {
        mDisasterTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mDisasterTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
         mDisasterTabLayout.post(new Runnable() {
             @Override
             public void run() {
                 // This guard keeps getTabAt in range: with 3 levels but only 2 tabs, no tab is
                 // renamed. Entries are matched to tabs by index.
                 if (mDisasterTabLayout.getTabCount() >= level_json.commonData.size()) {
                     for(int i=0;i< level_json.commonData.size();i++){
                         mDisasterTabLayout.getTabAt(i).setText(level_json.commonData.get(i).name);
                     }

                 }

             }
         });

    }
}
