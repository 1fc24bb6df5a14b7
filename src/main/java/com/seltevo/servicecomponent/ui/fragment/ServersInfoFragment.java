/*
 * Shows a page whose only setup is its navigator bar: initView inflates servers_fragment_info, and
 * initData titles the bar and hides its left and right images. The IView callbacks all do nothing,
 * so loading states, messages and data pushed to this page have no visible effect.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.R;

/**
 * The "消息" page of ServersConversationFragment: its own bar under the page's tabs, titled like
 * its tab, without back or add buttons. It makes no requests, so it has no presenter.
 */
public class ServersInfoFragment extends BaseFragment<IPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the returned
        // view is attached by the fragment framework.
        return inflater.inflate(R.layout.servers_fragment_info, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the first entry of ServersConversationFragment.titles, so that array must be
        // non-empty when this page initializes.
        mLlBarMenu.setMidText(ServersConversationFragment.titles[0]);
        mLlBarMenu.getLeftImageView().setVisibility(View.GONE);
        mLlBarMenu.getRightImage().setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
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
    public void handleMessage(Message message) {
    }
}
