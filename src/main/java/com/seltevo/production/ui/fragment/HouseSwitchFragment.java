/*
 * Loads a farm scene's control categories through the presenter and shows one tab and one child
 * page for each category. getInstance stores farmId and sceneId in the arguments, and initData
 * reads them back and sends the request from getSupProductList. The reply comes back through
 * handleMessage to serviceProductSuccess. initProduct then fills the static titles and titlesVal
 * arrays, builds one HouseSwitchChildFragment per category, and attaches the pager and tabs.
 * initView keeps the inflated view in a field, so a recreated fragment returns the same view.
 */
package com.seltevo.production.ui.fragment;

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
import com.seltevo.component.production.entity.FarmControlData;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.production.presenter.FarmPresenter;

import java.util.ArrayList;
import java.util.List;

public class HouseSwitchFragment extends BaseFragment<FarmPresenter> implements IView {
    /**
     * These arrays are static, so every instance shares them and each new reply overwrites them.
     * The indices are paired: titles[i] is the display name for category value titlesVal[i].
     */
    public static String[] titles = null;
    public static int[] titlesVal = null;

    Context context;
    View view;
    private List<Fragment> mDataFragment = new ArrayList<>();
    @BindView(R.id.control_tab_layout)
    TabLayout mTablayout;

    @BindView(R.id.m_myHouseTypePaper)
    ViewPager mMyproductPaper;
    /**
     * This is the page selected after every rebuild. Nothing here changes it, so the pager always
     * opens on the first category.
     */
    int curryIndex = 0;

    int farmId;
    int sceneId;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation throws InflateException, the exception is caught and the method returns
        // whatever view holds, which is null on a first call.
        try {
            // 获取缓存的view
            if (view != null) {
                // 从原父布局中移除
                ViewGroup parent = (ViewGroup) view.getParent();
                // A view that still has a parent cannot be added to a new container; Android
                // throws IllegalStateException. The cached view must therefore be detached first.
                if (parent != null) {
                    parent.removeView(view);
                }
            }

            // 为view赋值
            if (view == null) {
                // With attachToRoot false, container only supplies layout parameters, and the
                // fragment machinery attaches the view itself.
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_house_switch, container, false);
            }

            context = getActivity();

        } catch (InflateException e) {

        }

        return view;
    }

    /**
     * The ids travel in the arguments Bundle, so they survive the fragment being recreated by the
     * system.
     */
    public static HouseSwitchFragment getInstance(int farmId,int sceneId) {
        HouseSwitchFragment fragment = new HouseSwitchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("farmId", farmId);
        bundle.putInt("sceneId", sceneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // getArguments is only filled when the fragment was built through getInstance.
        farmId = getArguments().getInt("farmId");
        sceneId=getArguments().getInt("sceneId");
        getSupProductList();
    }

    @Override
    public void initListener() {

    }

    void getSupProductList() {
        FarmControlData.FarmControlParam search = new FarmControlData.FarmControlParam();
        search.farmId=farmId;
        search.sceneId=sceneId;
        // Only the first page of up to 100 categories is requested, and no further pages are
        // fetched.
        search.pageNo = 1;
        search.pageSize = 100;
        // Company and user ids come from the stored login result, so a user must already be logged
        // in.
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) makes the presenter deliver its answer back to this fragment's
        // handleMessage.
        mPresenter.getFarmScreneControlList(context, Message.obtain(this), search);
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // what == 1 carries the category result. Any other code is ignored.
            case 1:
                serviceProductSuccess(message.obj);
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        FarmControlData.FarmControlResult result=(FarmControlData.FarmControlResult) obj;
        // A null or empty reply leaves the current tabs and pages untouched.
        if (result != null && result.list != null && result.list.size() > 0) {
            initProduct(result.list);
        }
    }

    /**
     * For example, categories [{name "A", value 3}, {name "B", value 7}] give titles {"A","B"} and
     * titlesVal {3,7}. That produces two child pages built with getInstance(3, farmId, sceneId, 1)
     * and getInstance(7, farmId, sceneId, 1).
     */
    void initProduct(List<FarmControlData.FarmControlResult.CategoryInfo> filData) {
        titles = new String[filData.size()];
        titlesVal = new int[filData.size()];
        int i = 0;
        for (FarmControlData.FarmControlResult.CategoryInfo groupInfo : filData) {
            titles[i] = groupInfo.controlCategoryName;
            titlesVal[i] = groupInfo.controlCategory;
            i++;
        }
        if (titlesVal != null) {
            initTable();
            // Clearing the list makes a repeated reply replace the pages instead of appending to
            // them.
            mDataFragment.clear();
            for (int num = 0; num < titlesVal.length; num++) {
                HouseSwitchChildFragment mHouseControlFeagment = HouseSwitchChildFragment.getInstance(titlesVal[num],farmId,sceneId,1);
                mDataFragment.add(mHouseControlFeagment);
            }
            mMyproductPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
            // Setting the limit to the category count keeps every category page alive once it has
            // been created.
            mMyproductPaper.setOffscreenPageLimit(titlesVal.length);
            // This links the tabs to the pager, so a swipe and a tab tap select the same page.
            mTablayout.setupWithViewPager(mMyproductPaper);
            mMyproductPaper.setCurrentItem(curryIndex);
        }
    }


    void initTable() {
        if (mTablayout != null) {
            // The array is captured now, so a later reassignment of the static field does not
            // change what this runnable shows.
            final String[] tabTitles = titles;
            // post defers the work until the current call finishes, so it runs after
            // setupWithViewPager. It then replaces the tabs with ones labelled from the captured
            // titles.
            mTablayout.post(new Runnable() {
                @Override
                public void run() {
                    // getChildCount counts the layout's direct child views, not its tabs.
                    if (mTablayout.getChildCount() <= tabTitles.length) {
                        mTablayout.removeAllTabs();
                        for (int i = 0; i < tabTitles.length; i++) {
                            mTablayout.addTab(mTablayout.newTab().setText(tabTitles[i]));
                        }
                    }
                    // Scrollable mode lets a long list of categories overflow sideways instead of
                    // squeezing every tab into the screen width.
                    mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            });
        }
    }
}
