/*
 * Hosts a two-page swipe screen switched by a TabLayout: a WeatherMessageFragment page and a
 * RongyunMsgInfoFragment page. initView inflates the layout. initData then hides the navigator
 * bar's side images, sets light status bar mode and queues the tab titles. It also builds the two
 * child pages once and connects them through MainPagerAdapter to the view pager and the tab strip.
 * The page list lives on the instance, so a later initData on the same fragment reuses the same
 * two pages instead of adding more.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.weatherbureaucomponent.R;
import com.seltevo.weatherbureaucomponent.R2;

import java.util.ArrayList;
import java.util.List;

public class MainMsgManagerFragment extends BaseFragment<IPresenter> implements IView{
    @BindView(R2.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R2.id.server_tabs_layout)
    TabLayout mTablayout;
    @BindView(R2.id.view_lines)
    View mViewLine;
    @BindView(R2.id.info_vps)
    CustomViewPaper mBettingPaper;
    Context context;
    /**
     * Index-matched with the tabs: entry 0 labels the first page and entry 1 the second, and
     * initTable reads exactly these two entries.
     */
    public static  String[] titles = {"消息","聊天记录"};
    public static  String[] titlesVal = {"1","2"};
    /**
     * Handed to MainPagerAdapter as the page list; its order is the page order, so index 0 is the
     * WeatherMessageFragment page.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();

    View view;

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
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Detaches a view left over from an earlier call from its old parent before a new one
            // is inflated.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.weather_msg_mainmanager, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }

        // If inflation throws, the exception is swallowed and the view kept from the previous call
        // is returned, which is null on the first call.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        mLlBarMenu.getRightImage().setVisibility(View.GONE);
        mLlBarMenu.getLeftImageView().setVisibility(View.GONE);
        ConfigSystemBarUtils.StatusBarLightMode(getActivity());
        initTable();
        // Pages are only created while the list is empty, so a repeated initData leaves it at two
        // entries.
        if (mDataFragment == null || mDataFragment.size() <= 0 || mDataFragment.isEmpty()){

            WeatherMessageFragment infoFragment=new WeatherMessageFragment();
            mDataFragment.add(infoFragment);
            RongyunMsgInfoFragment leaveMessageFragment=new RongyunMsgInfoFragment();
            mDataFragment.add(leaveMessageFragment);

        }
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), mDataFragment);
        mBettingPaper.setAdapter(mainPagerAdapter);
        // With two pages, a limit of 1 keeps the other page alive, so neither is destroyed while
        // swiping.
        mBettingPaper.setOffscreenPageLimit(1);
        // Tabs are created here from the adapter, after initTable queued its runnable, which is
        // why that runnable can find them.
        mTablayout.setupWithViewPager(mBettingPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
    public UserPresenter obtainPresenter() {
        // No presenter is created, so this screen runs without one.
        return null;
    }

    @Override
    public void setData(Object data) {

    }
    /**
     * Posting defers the title writes until after initData has called setupWithViewPager, so
     * getTabAt(0) and getTabAt(1) refer to real tabs; run directly at this point, those tabs would
     * not exist yet.
     */
    void initTable(){
        // Tab titles are set once the TabLayout has been laid out
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // Titles are only written while the TabLayout has fewer than two direct child
                // views.
                if (mTablayout.getChildCount()<2){
                    mTablayout.getTabAt(0).setText(titles[0]);
                    mTablayout.getTabAt(1).setText(titles[1]);

                }
            }
        });
    }

}
