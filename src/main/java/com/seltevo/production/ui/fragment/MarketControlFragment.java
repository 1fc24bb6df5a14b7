/*
 * Shows a remote page in an X5 web view, adding the logged-in user's id, company number and bearer
 * token to the address as query parameters. Links open inside the same view. A download started by
 * the page goes to the system DownloadManager and is saved in the public Downloads folder, on
 * Wi-Fi only. The page can reach a Java object named AndroidJs. This screen has no presenter, and
 * the web view is destroyed with the fragment.
 */
package com.seltevo.production.ui.fragment;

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
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.PaxWebChromeClient;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class MarketControlFragment extends BaseFragment implements IView {
    PaxWebChromeClient chromeClient;
    /**
     * Unlike MainSceneFragment, a fresh view is inflated on every initView call; the old one is
     * only detached from its parent.
     */
    View view;
    Context context;
    /**
     * Base page address; initData appends the login query string to it.
     */
    String url = "http://203.0.113.10:8005/pages/marketInfo.html";

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(com.seltevo.production.R.id.webview)
    X5WebView mWebview;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_marketcontrol_web, container, false);
            context = getActivity();


        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // This screen hides the navigator bar and registers no back handler on it.
        mLlBarMenu.setVisibility(View.GONE);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.getSettings().setPluginsEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("123", " url:" + url);
                // Loading the address here and returning true keeps every navigation inside this
                // web view instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });


        // Registered under the name AndroidJs, which is the global name page scripts use to reach
        // the object.
        mWebview.addJavascriptInterface(new AndroidJs(getActivity()), "AndroidJs");

        chromeClient = new PaxWebChromeClient(getActivity());
        mWebview.setWebChromeClient(chromeClient);
        mWebview.setDownloadListener(new DownloadListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Together with the Wi-Fi-only network type below, this keeps a download queued
                // until a Wi-Fi connection is available.
                request.setAllowedOverMetered(false);
                // 设置在下载的状态栏不显示
                request.setVisibleInDownloadsUi(false);
                request.setAllowedOverRoaming(true);
                // 仅在Wifi连接时才允许下载文件
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                // The name is guessed from the Content-Disposition header, the MIME type or the
                // URL path; for example, ".../files/report.pdf" with no header gives "report.pdf".
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                Log.d("123", "下载文件名: " + fileName);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                // enqueue returns the id the system uses to track this download; here it is only
                // logged.
                long downloadId = downloadManager.enqueue(request);
                Log.d("123", "downloadId: " + downloadId);
            }
        });

        // Requires saved login info; with user id 7, company C01 and token abc, the address ends
        // "?userId=7&companyNo=C01&Authorization=Bearer_abc". The values are inserted without URL
        // encoding.
        String pageUrl = url + "?userId=" + CommDateGlobal.getLoginResultInfo(context).user.id + "&companyNo="
                + CommDateGlobal.getLoginResultInfo(context).user.companyNo + "&Authorization=Bearer_" + CommDateGlobal.getLoginResultInfo(context).token;
        mWebview.loadUrl(pageUrl);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Only hiding is wired to AlertHelper; showLoading does nothing.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public IPresenter obtainPresenter() {
        // Returns no presenter, since this screen's content comes from the web page.
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * 定义Android和js交互方法
     */
    public class AndroidJs {

        /**
         * The activity passed in when the bridge is registered in initData.
         */
        private Context mContext;

        /**
         * 初始化构造方法
         *
         * @param context -- 上下文
         */
        public AndroidJs(Context context) {
            this.mContext = context;
        }



    }


    @Override
    public void onDestroy() {
        // The null check skips cleanup when the web view was never bound or its binding has
        // already been cleared; it is hidden and destroyed before the fragment's own teardown
        // runs.
        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            mWebview.destroy();
        }

        super.onDestroy();
    }


}
