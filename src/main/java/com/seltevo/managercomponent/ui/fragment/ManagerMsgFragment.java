/*
 * Shows a message-centre menu of five rows, each opening a route with an int extra named "type".
 * The rows send types 1, 2, 4 and 5 to manager/common/home, and the `ll_advice` row sends type 3
 * to manager/disaster/warning/page. Unlike the profile page, this fragment re-inflates its layout
 * on every `initView`. Its presenter and view callbacks do nothing with results.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.xiaojinzi.component.impl.Router;

public class ManagerMsgFragment extends BaseFragment<UserPresenter> implements IView {
    /**
     * Assigned to the host activity in `initView` and used by every row's router call, so it must
     * be set before a click.
     */
    Context context;

    @BindView(R.id.ll_sysmsg)
    SuperTextView ll_sysmsg; //系统消息

    @BindView(R.id.ll_buss)
    SuperTextView ll_buss; // 业务消息

    @BindView(R.id.ll_advice)
    SuperTextView ll_advice; // 预测预警

    @BindView(R.id.ll_device)
    SuperTextView ll_device; // 设备告警

    @BindView(R.id.ll_agricmsg)
    SuperTextView ll_agricmsg; // 农事消息



    /**
     * Replaced on each `initView`; the previous tree is detached from its parent first so that it
     * leaves the old container.
     */
    View view;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null)
                    viewGroup.removeView(view);
            }
            // A new tree is inflated on every call, so the views bound after this come from this
            // inflation and not from an earlier one.
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.managercomponent.R.layout.manager_fragment_mainmsg, container, false);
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
                // The destination page tells the rows apart only by the "type" value. These
                // numbers must stay in step with what that page expects.
                Router.with(context).hostAndPath("manager/common/home")
                        .putInt("type",1)
                        .navigate();
            }
        });
        ll_buss.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context).hostAndPath("manager/common/home")
                        .putInt("type",2)
                        .navigate();
            }
        });

        ll_advice.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // This row goes to a different route than the others yet still passes `type` 3,
                // keeping the 1-to-5 numbering continuous across rows.
                Router.with(context).hostAndPath("manager/disaster/warning/page")
                        .putInt("type",3)
                        .navigate();
            }
        });

        ll_device.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context).hostAndPath("manager/common/home")
                        .putInt("type",4)
                        .navigate();
            }
        });

        ll_agricmsg.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context).hostAndPath("manager/common/home")
                        .putInt("type",5)
                        .navigate();
            }
        });
    }

    @Override
    public UserPresenter obtainPresenter() {
        // Requires the application object to be an `App`; otherwise the cast throws
        // `ClassCastException`.
        return new UserPresenter(((App) getActivity().getApplication()).getAppComponent());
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
