/*
 * Shows a menu of six rows, and each row opens another screen through the Router when clicked.
 * Five rows send an int extra named type: four share one home path with type 1, 2, 4 or 5, and the
 * advice row goes to the disaster warning page with type 3. The policy row opens the policy add
 * path with no extras. initListener attaches the click handlers, onResume resizes the top_line
 * spacer, and the presenter is built from the application's component.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.weatherbureaucomponent.R;
import com.seltevo.weatherbureaucomponent.R2;
import com.xiaojinzi.component.impl.Router;

public class WeatherMessageFragment extends BaseFragment<UserPresenter> implements IView {

    @BindView(R2.id.ll_agricmsg)
    SuperTextView ll_agricmsg;
    @BindView(R2.id.ll_device)
    SuperTextView ll_device;
    @BindView(R2.id.ll_buss)
    SuperTextView ll_buss;
    @BindView(R2.id.ll_advice)
    SuperTextView ll_advice;
    @BindView(R2.id.ll_sysmsg)
    SuperTextView ll_sysmsg;

    @BindView(R2.id.ll_policy)
    SuperTextView ll_policy;
    @BindView(R2.id.top_line)
    LinearLayout top_line;
    /**
     * Set in initView and used by every click handler as the Router's context.
     */
    Context context;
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
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.weather_fragment_message, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        // If inflation throws, the exception is swallowed and the previous view is returned, which
        // is null on the first call.
        return view;
    }

    /**
     * Nothing is loaded here; the rows only navigate.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        // The handlers read context, so they rely on initView having run before any click.
        ll_sysmsg.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // The rows that share the home path differ only by this type value; this row sends
                // 1.
                Router.with(context).hostAndPath("manager/common/home").putInt("type",1).navigate();
            }
        });
        ll_buss.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context).hostAndPath("manager/common/home").putInt("type",2).navigate();
            }
        });
        ll_advice.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // Unlike the other type rows, advice goes to the disaster warning page, still
                // passing type 3.
                Router.with(context).hostAndPath("manager/disaster/warning/page").putInt("type",3).navigate();
            }
        });
        ll_device.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context).hostAndPath("manager/common/home").putInt("type",4).navigate();
            }
        });
        ll_agricmsg.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {

                Router.with(context).hostAndPath("manager/common/home").putInt("type",5).navigate();

            }
        });
        ll_policy.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // The policy row sends no type extra.
                Router.with(context).hostAndPath("production/policy/add").navigate();
            }
        });
    }



    @Override
    public UserPresenter obtainPresenter() {
        // Casts the Application to App to reach its component, so a host application of any other
        // class throws ClassCastException here.
        return new UserPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(Object data) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // top_line works as a status bar spacer whose height is set on every resume: 0 below API
        // 19 (for example, 0 on API 18), and the platform status bar height from API 19 on.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < 19) {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
        } else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(getActivity())));
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


}
