/*
 * Presents six tappable rows, each opening another screen through the Router by host and path.
 * Five rows pass an int extra "type" numbered 1 to 5. Four of them share the manager/common/home
 * path and differ only in that number. The row bound to ll_advice goes to
 * manager/disaster/warning/page with type 3, and the policy row goes to production/policy/add with
 * no extra. Every row uses context, which initView sets, so initListener must run after initView.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.servicecomponent.persenter.ServersPresenter;
import com.xiaojinzi.component.impl.Router;

public class ServersMessageFragment extends BaseFragment<ServersPresenter> implements IView {


    @BindView(R.id.ll_sysmsg)
    SuperTextView ll_sysmsg;
    @BindView(R.id.ll_buss)
    SuperTextView ll_buss;
    @BindView(R.id.ll_advice)
    SuperTextView ll_advice;
    @BindView(R.id.ll_device)
    SuperTextView ll_device;
    @BindView(R.id.ll_agricmsg)
    SuperTextView ll_agricmsg;
    @BindView(R.id.ll_policy)
    SuperTextView ll_policy;
    /**
     * Host activity, stored in initView; every Router call in initListener uses it.
     */
    Context context;
    /**
     * Root view kept between calls to initView so it can be detached from its previous parent
     * before a new one is inflated.
     */
    View view;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An InflateException is swallowed, and the method then returns the previous view or, on
        // the first call, null.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity())
                    .inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_message, container, false);
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        ll_sysmsg.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // Four rows reach manager/common/home, and only the type value (1 here) tells
                // their requests apart.
                Router.with(context)
                        .hostAndPath("manager/common/home")
                        .putInt("type", 1)
                        .navigate();

            }
        });
        ll_buss.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context)
                        .hostAndPath("manager/common/home")
                        .putInt("type", 2)
                        .navigate();
            }
        });
        ll_advice.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // This row targets a different path from the other typed rows but still passes
                // type 3, so types 1 to 5 stay one per row.
                Router.with(context)
                        .hostAndPath("manager/disaster/warning/page")
                        .putInt("type", 3)

                        .navigate();
            }
        });
        ll_device.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context)
                        .hostAndPath("manager/common/home")
                        .putInt("type", 4)
                        .navigate();

            }
        });
        ll_agricmsg.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context)
                        .hostAndPath("manager/common/home")
                        .putInt("type", 5)
                        .navigate();

            }
        });
        ll_policy.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // The only row that sends no extras.
                Router.with(context)
                        .hostAndPath("production/policy/add")
                        .navigate();


            }
        });
    }

    @Override
    public ServersPresenter obtainPresenter() {
        // Returns null; nothing in this class calls a presenter.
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
