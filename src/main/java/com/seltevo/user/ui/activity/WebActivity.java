package com.seltevo.user.ui.activity;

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
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.PaxWebChromeClient;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.user.R;

public class WebActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar mLlBarMenu;
    Context context;

    @BindView(com.seltevo.aac.R.id.mRvSelectProductList)
    X5WebView mWebview;

    /**
     * These start empty but initData replaces them with the intent extras, which can be null.
     */
    String url = "", title = "";
    PaxWebChromeClient chromeClient;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.user_activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.context = this;
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // This check runs before any web view setup. The return is needed because finish does not
        // stop the rest of this method.
        if (url==null||url.isEmpty()){
            AlertHelper.getInstance(context).showCenterToast("路径错误！");
            finish();
            return;
        }
        //webview
        mLlBarMenu.getMidText().setText(title);
        mWebview.getSettings().setJavaScriptEnabled(true);//使用web与JS交互
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//开启和设置JS监听的方法
        mWebview.getSettings().setPluginsEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);// 允许访问文件
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("123", " url:" + url);
                view.loadUrl(url);
                return true;
            }
        });
        // Page scripts reach this AndroidJs object under the name AndroidJs.
        mWebview.addJavascriptInterface(new AndroidJs(this), "AndroidJs");// 用于js和android交互
        chromeClient = new PaxWebChromeClient(this);
        mWebview.setWebChromeClient(chromeClient);
        mWebview.setDownloadListener(new DownloadListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Each download is queued with the system DownloadManager. The notification shows
                // during and after the download, only Wi-Fi is allowed, metered networks are
                // refused, the entry is hidden from the downloads UI, and the file lands in the
                // public Downloads folder.
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(downloadUrl));
                request.allowScanningByMediaScanner();
                // 下载中及下载完成后均在通知栏显示
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // 不允许使用计费网络下载
                request.setAllowedOverMetered(false);
                request.setVisibleInDownloadsUi(false);
                // 是否允许漫游
                request.setAllowedOverRoaming(true);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

                // The name is guessed from the URL, the Content-Disposition header and the MIME
                // type. For example, a URL ending in report.pdf with no header yields report.pdf.
                String fileName = URLUtil.guessFileName(downloadUrl, contentDisposition, mimeType);
                Log.d("123", "下载文件名: " + fileName);

                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The returned id is only logged, and nothing here tracks when the download
                // completes.
                long downloadId = downloadManager.enqueue(request);
                Log.d("123", "downloadId: " + downloadId);
            }
        });
        // 相对路径补全为完整地址
        if (!ComCheckhelper.isNullOrEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://203.0.113.10:8005/pages" + url;
        }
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
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onDestroy() {
        // The view is hidden and then destroyed before super.onDestroy, and the null check guards
        // both calls.
        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            mWebview.destroy();
        }
        super.onDestroy();
    }

    /**
     * Holds only the context it is given and declares no methods of its own.
     */
    public class AndroidJs {
        private Context mContext;

        public AndroidJs(Context context) {
            mContext = context;
        }
    }
}
