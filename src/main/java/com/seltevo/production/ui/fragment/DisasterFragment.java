package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.mvp.IPresenter;

/**
 * 灾情病害: the second page of InfoReportActivity. It holds the reported disasters list
 * (DisasterPreventionFragment, built from the same state and stateName) in its own container.
 */
public class DisasterFragment extends BaseFragment<IPresenter> implements IView {

    Context context;
    View view;

    public static DisasterFragment getInstance(String state, String stateName) {
        DisasterFragment fragment = new DisasterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A cached view is detached from its old parent before it is returned again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_disaster, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Added once; a recreated view finds the list already in the child fragment manager.
        if (getChildFragmentManager().findFragmentById(com.seltevo.production.R.id.fl_disaster_list) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(com.seltevo.production.R.id.fl_disaster_list, DisasterPreventionFragment.getInstance(
                            getArguments().getString("state", ""), getArguments().getString("stateName", "")))
                    .commit();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public IPresenter obtainPresenter() {
        // The list page has its own presenter; this one asks for nothing.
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
