package com.seltevo.component.helper;

import android.app.Activity;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页加载进度：加载中显示等待框，加载完关闭
 */
public class PaxWebChromeClient extends WebChromeClient {

    private final Activity mActivity;

    /**
     * True from the first progress below 100 until the page reaches 100, so the loading dialog is
     * shown once per page and not on every progress step.
     */
    private boolean isLoading = false;

    public PaxWebChromeClient(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mActivity == null) {
            return;
        }
        if (newProgress < 100) {
            if (!isLoading) {
                isLoading = true;
                AlertHelper.getInstance(mActivity).showLoading(mActivity, "加载中...");
            }
        } else if (isLoading) {
            isLoading = false;
            AlertHelper.getInstance(mActivity).hideLoading();
        }
    }
}
