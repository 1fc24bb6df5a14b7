/*
 * Shows a menu of six SuperTextView rows and opens another screen through the Router when one is
 * tapped. initView inflates the layout and keeps the hosting activity as context. The generated
 * binding then fills the six row fields, and initListener attaches one click handler per row, so
 * it needs both the binding and context in place first. Five rows open "manager/common/home" or
 * the disaster warning page with an int extra "type" from 1 to 5. The policy row opens
 * "production/policy/add" with no extra.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.production.R;
import com.xiaojinzi.component.impl.Router;

public class ProductionMsgFragment extends BaseFragment<UserPresenter>  implements IView {
    /**
     * Root view from the last initView call, kept so that a later call can detach it from its old
     * parent before inflating a new one.
     */
    View view;
    /**
     * Hosting activity, first set in initView. Every click handler passes it to Router.with, so
     * taps depend on initView having run.
     */
    Context context;
    /**
     * The six rows are assigned by ProductionMsgFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only between those two calls.
     */
    @BindView(com.seltevo.production.R.id.ll_sysmsg)
    SuperTextView ll_sysmsg;
    @BindView(com.seltevo.aac.R.id.ll_buss)
    SuperTextView ll_buss;
    @BindView(com.seltevo.production.R.id.ll_advice)
    SuperTextView ll_advice;
    @BindView(com.seltevo.aac.R.id.ll_device)
    SuperTextView ll_device;
    @BindView(com.seltevo.aac.R.id.ll_agricmsg)
    SuperTextView ll_agricmsg;
    @BindView(com.seltevo.aac.R.id.ll_policy)
    SuperTextView ll_policy;


    /**
     * The public no-argument constructor lets the framework re-create the fragment from saved
     * state.
     */
    public ProductionMsgFragment() {
    }

    /**
     * Any earlier root is first removed from its parent so that it is not left attached, then a
     * fresh layout is inflated. If inflation throws InflateException, the exception is swallowed
     * and the old view is returned, or null on the first call.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup vp = (ViewGroup) view.getParent();
                if (vp != null) {
                    vp.removeView(view);
                }
            }
            // attachToRoot is false because the fragment host adds the returned view itself;
            // passing container still lets the root's layout params resolve.
            view = LayoutInflater.from(getActivity()).inflate
                    (R.layout.production_fragment_mainmsg, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    /**
     * Nothing is loaded here; the rows and their targets are fixed in the layout and in
     * initListener.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    /**
     * Each tap builds and fires a new route request. No request is kept between taps, so repeated
     * taps each navigate again.
     */
    @Override
    public void initListener() {
        ll_sysmsg.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // Type 1 on the common home path. The rows ll_buss, ll_device and ll_agricmsg use
                // the same path with 2, 4 and 5, so the int extra is the only difference between
                // these four requests.
                Router.with(context)
                        .hostAndPath("manager/common/home")
                        .putInt("type", 1)
                        .navigate();         //系统消息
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
                // This row uses the disaster warning path instead of the common home one, but it
                // still sends type 3 in the same sequence.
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
                // The policy row sends no extras, unlike the other five.
                Router.with(context)
                        .hostAndPath("production/policy/add")
                        .navigate();
            }
        });
    }

    /**
     * All the IView callbacks here are empty because this screen shows no loading state or
     * messages.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }

    @Override
    public UserPresenter obtainPresenter() {
        // Casts the Application to App, so it requires the fragment to be attached (getActivity()
        // non-null) and the application class to be App.
        return new UserPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
