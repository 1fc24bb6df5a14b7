/*
 * Shows server pages inside a web view for the logged-in user. initData hides the navigator bar,
 * enables scripting and file access, keeps every link inside the view, sends downloads to the
 * system DownloadManager and loads the list page. inLoadingUrl appends the user id, company number
 * and token to whichever page serviceUrl holds. The click handler set in initListener flips
 * serviceUrl between the list and total pages and reloads, and onDestroyView destroys the web view
 * whenever the view is torn down.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import butterknife.BindView;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.PaxWebChromeClient;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class ManagerProductMapFragment extends BaseFragment<ManagerPresenter> implements IView {
    View view;
    Context context;
    @BindView(R.id.production_webview)
    X5WebView mWebView;
    PaxWebChromeClient chromeClient;
    /**
     * The two pages the click handler alternates between; after initData, serviceUrl holds one of
     * them.
     */
    String totalUrl = "http://203.0.113.10:8005/pages/xxlb.html";
    String listUrl = "http://203.0.113.10:8005/pages/scxx.html";
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    /**
     * Page currently shown, without its query string; empty until initData sets it to listUrl.
     */
    String serviceUrl = "";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.manager_fragment_product, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ll_barMenu.setVisibility(View.GONE);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setPluginsEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient(){
            // Loads every navigated link in this same view and returns true, so the navigation is
            // not handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d("123"," url:"+url);
                webView.loadUrl(url);
                return true;
            }
        });
        // Exposes an AndroidJs instance to page scripts under the name "AndroidJs".
        mWebView.addJavascriptInterface(new AndroidJs(getActivity()), "AndroidJs");

        chromeClient = new PaxWebChromeClient(getActivity());
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setDownloadListener(new DownloadListener() {

            // Builds a system download request for each file the page starts downloading, then
            // queues it with the download service.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();   //设置下载文件是否可以被媒体扫描器扫描(系统图库等)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //通知栏中出现此下载项，下载完成后该项仍会存在
                request.setAllowedOverMetered(false);  //默认true 是否允许计费网络
                request.setVisibleInDownloadsUi(false); //默认true 添加到系统下载管理中
                request.setAllowedOverRoaming(true);
                // Wi-Fi is the only allowed network type, so downloads wait for a Wi-Fi connection
                // even though roaming is permitted.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                // The name is guessed from the URL, the Content-Disposition header and the MIME
                // type, and the file is saved under it in the public Downloads directory.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                Log.d("123","下载文件名: "+fileName);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName);

                //获取系统管理服務，用于管理Request 中的下载任务请求
                DownloadManager manager =(DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                long downloadId = manager.enqueue(request); //进入下载队列，准备开始排序下载
                Log.d("123","downloadId: "+downloadId);
            }
        });

        // The first load shows the list page; later clicks toggle from here.
        serviceUrl = listUrl;
        inLoadingUrl();
    }
    void inLoadingUrl(){
        // Example: with serviceUrl ending in scxx.html, user id 7, company number C1 and token T,
        // the loaded address ends in scxx.html?userId=7&companyNo=C1&Authorization=Bearer_T. The
        // login info is fetched three times, once per value.
        String loadingUrl = serviceUrl+"?userId="+ CommDateGlobal.getLoginResultInfo(context).user.id + "&companyNo=" + CommDateGlobal.getLoginResultInfo(context).user.companyNo + "&Authorization=Bearer_" + CommDateGlobal.getLoginResultInfo(context).token;
        mWebView.loadUrl(loadingUrl);
    }
    @Override
    public void initListener() {
        ll_barMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogHelper.e("curry==serviceUrl>>>>>>", serviceUrl);
                // serviceUrl never carries the query string, so this is an exact toggle: list to
                // total on the first click, back to list on the next.
                if (serviceUrl.contains(listUrl)) {
                    serviceUrl = totalUrl;
                } else {
                    serviceUrl = listUrl;
                }
                inLoadingUrl();
            }
        });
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

    @Override
    public ManagerPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public void onDestroyView() {
        // The web view is hidden and destroyed before the base teardown runs; the null check
        // covers a view whose field was never bound.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
        super.onDestroyView();
    }
    /**
     * Object handed to page scripts; it stores only the context given at registration and declares
     * no methods of its own.
     */
    public class AndroidJs {
        private Context mContext;
        public AndroidJs(Context context){
            mContext=context;
        }
    }
}
