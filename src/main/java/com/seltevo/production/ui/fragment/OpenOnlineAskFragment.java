/*
 * Fetches up to 100 consultation categories and turns the reply into a tab strip backed by a
 * ViewPager of MyQuestionFragment pages, one for each category id. handleMessage fills the static
 * titles and titlesVal arrays in parallel, using names for titles and ids as strings for
 * titlesVal, then calls initTable. initTable creates the pages from titlesVal and links the tabs
 * to the pager, and a posted task later relabels the tabs with the names and tags them with the
 * ids. An empty reply only shows a toast, so in that case no pages are built.
 */
package com.seltevo.production.ui.fragment;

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
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.QuestionPresenter;

import java.util.ArrayList;
import java.util.List;

public class OpenOnlineAskFragment extends BaseFragment<QuestionPresenter> implements IView {
    View view;
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(com.seltevo.production.R.id.order_tab_layout)
    TabLayout mTablayout;

    @BindView(com.seltevo.production.R.id.view_line)
    View mViewLine;

    @BindView(R.id.markerVp)
    CustomViewPaper mBettingPaper;

    private List<Fragment> mDataFragment = new ArrayList<Fragment>();
    int currIndex=0;
    /**
     * These arrays are static, so every instance shares them and a later reply overwrites them for
     * all of them.
     */
    public static String[] titles;
    public static String[] titlesVal;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }

            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_onlineask_main, container, false);
            context=getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The navigator bar is hidden before the categories are requested.
        mLlBarMenu.setVisibility(View.GONE);

        getAskCatList();
    }

    void getAskCatList()
    {
        QuestionData.AskCatInfoParam search = new QuestionData.AskCatInfoParam();
        search.pageNo=1;
        search.pageSize=100;
        search.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId=CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getAskCatList(context, Message.obtain(this),  search);
    }


    @Override
    public void initListener() {

    }

    void initTable()
    {
        // The posted task runs after setupWithViewPager below has created the tabs. It then
        // overwrites each tab's text with the category name and sets the category id as its tag.
        mTablayout.post(new Runnable() {
            @Override
            public void run() {

                // 初始化  tab
                if (mTablayout.getTabCount() >= titlesVal.length) {
                    int i=0;
                    for (String title : titles) {
                        mTablayout.getTabAt(i).setText(title).setTag(titlesVal[i]);
                        i++;
                    }
                }

            }
        });

        //设置 viewpaper
        int i=0;
        for(String val:titlesVal)
        {
            // The page for each category is created from its id string, in the same order as
            // titles.
            MyQuestionFragment infoReportFragment = MyQuestionFragment.getInstance(val);
            mDataFragment.add(infoReportFragment);
            i++;
        }

        mBettingPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // Up to two pages on each side of the current page are kept alive.
        mBettingPaper.setOffscreenPageLimit(2);

        mTablayout.setupWithViewPager(mBettingPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the selected position, which is only written here.
                currIndex=tab.getPosition();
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

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                QuestionData.AskCatResult info=(QuestionData.AskCatResult)msg.obj;
                // An empty or missing list shows a toast saying there is no consultation
                // information and builds no tabs.
                if (info == null || info.list==null || info.list.size()==0) {

                    AlertHelper.getInstance(context).showToast("没有咨询信息");
                    break;
                }
                titles = new String[info.list.size()];
                titlesVal = new String[info.list.size()];
                int i=0;
                for(QuestionData.AskCatInfo catInfo:info.list)
                {
                    titles[i]=catInfo.name;
                    // For example, categories with ids 5, 7 and 9 give a titlesVal of
                    // {"5","7","9"}, matching titles index for index.
                    titlesVal[i]=""+catInfo.id;
                    i++;
                }

                initTable();
                break;
        }
    }


    @Override
    public QuestionPresenter obtainPresenter() {
        // The application must be an App, because the presenter is built from its app component.
        return new QuestionPresenter(((App) getActivity().getApplication()).getAppComponent());
    }
}
