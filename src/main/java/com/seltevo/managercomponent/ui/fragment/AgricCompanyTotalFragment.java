/*
 * Shows a statistics web page in a web view, with the logged-in user's id, company number and
 * token appended as query parameters. initView inflates the layout, initData sets up the web view
 * and loads the page, and onDestroyView destroys the web view. The url field is the only thing a
 * subclass changes: it sets the field in its constructor, before initData reads it.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.PaxWebChromeClient;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 农企统计: the company totals page of the company screen (and, with another page, the disaster
 * totals of DisasterTotalFragment). The figures are an H5 page of the web
 * server, opened for the logged-in user (userId, companyNo and token as query parameters); its
 * links open in place.
 */
public class AgricCompanyTotalFragment extends BaseFragment<IPresenter> implements IView {

    @BindView(R.id.disatotal_webview)
    X5WebView mWebView;

    /**
     * Kept across initView calls; an earlier view is detached from its old parent before a new one
     * is inflated in its place.
     */
    View view;
    Context context;
    String url = "http://203.0.113.10:8005/pages/qytj.html";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An InflateException is dropped, and the previous view, or null, is returned.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.manager_fragment_total, container, false);
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set again because initData can run without initView having stored the activity.
        context = getActivity();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Links on the page open in this web view instead of being passed elsewhere.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new PaxWebChromeClient(getActivity()));
        // Example: for user id 7, company number C1 and token abc, the page is loaded as
        // url?userId=7&companyNo=C1&Authorization=Bearer_abc.
        mWebView.loadUrl(url + "?userId=" + CommDateGlobal.getLoginResultInfo(context).user.id
                + "&companyNo=" + CommDateGlobal.getLoginResultInfo(context).user.companyNo
                + "&Authorization=Bearer_" + CommDateGlobal.getLoginResultInfo(context).token);
    }

    @Override
    public void initListener() {
    }

    @Override
    public IPresenter obtainPresenter() {
        // The page is a web page; nothing is requested through a presenter.
        return null;
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * The page shows its own progress and messages, so these IView callbacks do nothing.
     */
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
    public void onDestroyView() {
        // The web view is destroyed before the fragment's views go, to release the page; the check
        // skips this if the view was never bound.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
