package com.seltevo.component.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.HttpUrl;

/**
 * 腾讯X5 WebView：开启JS、DOM存储和文件访问，页面里的链接在本WebView中打开。
 * Every web view of the app is one of these: with the backend setting, a page of the backend's
 * hosts loads from the server that the setting names.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    /** The hosts of the backend's pages (ApiConfig.webUrl, WebConstant, the screens' /pages addresses). */
    private static final String BACKEND_HOSTS = "203.0.113.";

    /** With the backend setting, a page of the backend's hosts loads from that server; else the address stays as given. */
    @Override
    public void loadUrl(String url) {
        HttpUrl page = url == null || GlobalConfigModule.backend() == null ? null : HttpUrl.parse(url);
        super.loadUrl(page != null && page.host().startsWith(BACKEND_HOSTS) ? GlobalConfigModule.onBackend(page).toString() : url);
    }

    /**
     * Screens may replace the client and settings afterwards; this is only the default.
     */
    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
