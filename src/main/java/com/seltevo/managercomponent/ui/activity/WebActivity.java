/*
 * Opens a web page in an X5WebView for a path and title passed in the intent, appending the
 * logged-in user's id, company number and token as query parameters. Links clicked in the page
 * load in the same view, and file downloads go to the system DownloadManager. The web view is
 * destroyed with the activity, and the IView callbacks do nothing here.
 */
package com.seltevo.managercomponent.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import butterknife.BindView;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.PaxWebChromeClient;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;

/**
 * web界面
 */
public class WebActivity extends BaseActivity<ManagerPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(com.seltevo.aac.R.id.webview)
    X5WebView mWebview;
    Context context;
    /**
     * Holds the "url" extra at first, then is replaced in initData by the full address built from
     * it.
     */
    String url = "";
    String title = "";
    PaxWebChromeClient chromeClient;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing or empty path shows a toast and closes the screen; the return skips all the
        // view setup below.
        if (url == null || url.isEmpty()) {
            AlertHelper.getInstance(context).showCenterToast("路径错误！");
            finish();
            return;
        }
        mLlBarMenu.getMidText().setText(title);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.getSettings().setPluginsEnabled(true);         //打开插件
        mWebview.getSettings().setAllowFileAccess(true);        //启用或禁用WebView访问文件数据
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("123", " url:" + url);
                view.loadUrl(url);
                return true;
            }
        });
        // Makes an AndroidJs instance reachable from page scripts under the global name
        // "AndroidJs".
        mWebview.addJavascriptInterface(new AndroidJs(this), "AndroidJs");

        chromeClient = new PaxWebChromeClient(this);
        mWebview.setWebChromeClient(chromeClient);

        mWebview.setDownloadListener(new DownloadListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Each download goes to the public Downloads folder under a name guessed from the
                // URL, content disposition and MIME type, and its notification stays after it
                // completes.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Metered networks are refused and only Wi-Fi is allowed, so on mobile data the
                // request waits in the queue.
                request.setAllowedOverMetered(false);
                request.setVisibleInDownloadsUi(false);
                request.setAllowedOverRoaming(true);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

                final String downloadFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                Log.d("123", "下载文件名: " + downloadFileName);

                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName);
                final DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                final long downloadId = dm.enqueue(request);
                Log.d("123", "downloadId: " + downloadId);

            }

        });


        // The path is appended to a fixed base address and must already carry a query string,
        // since the login values are joined with "&"; the token is sent as "Bearer_" followed by
        // the token.
        url ="http://203.0.113.10:8005/pages"+ url+"&userId="+CommDateGlobal.getLoginResultInfo(context).user.id + "&companyNo="+
                CommDateGlobal.getLoginResultInfo(context).user.companyNo+"&Authorization="+"Bearer_"+CommDateGlobal.getLoginResultInfo(context).token;
        mWebview.loadUrl(url);
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });


    }

    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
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

    /**
     * Holds the context given at creation; this is the object exposed to page scripts in initData.
     */
    public class AndroidJs {

        private Context mContext;

        public AndroidJs(Context context) {
            mContext = context;
        }

    }

    @Override
    protected void onDestroy() {
        // The view is hidden and destroyed before super.onDestroy; the null check covers the case
        // where it was never bound.
        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            mWebview.destroy();
        }
        super.onDestroy();
    }

}
