/*
 * Shows a page from a "url" extra in an X5 WebView, titled from a "titleName" extra, behind the
 * "user.isLogin" route interceptor. initData first configures the WebView: it keeps every link
 * inside the view, hands file downloads to the system DownloadManager and exposes AndroidJs to
 * page scripts. Only after that does it check the extras and load the URL. The Back key walks the
 * WebView history before closing the screen, and onDestroy destroys the WebView. Page scripts can
 * close the screen, open the dialer or report an outcome through AndroidJs.
 */
package com.seltevo.weatherbureaucomponent.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.seltevo.aac.R;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.PaxWebChromeClient;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.xiaojinzi.component.anno.RouterAnno;

@RouterAnno(hostAndPath = "weather/webview/page", desc = "webview页面", interceptorNames = {"user.isLogin"})
public class WebActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.tv_zhiwei)
    ImageView iv_back;
    @BindView(R.id.tv_policy_type)
    X5WebView mWebView;
    @BindView(R.id.mRegulatorBnve)
    TextView tv_title;
    @BindView(R.id.tv_sc)
    TextView tv_edit;

    Context context;
    // intoPage and Skusn are set only when both the "from" and the "Skusn" extras are present.
    String url, titleName, intoPage, Skusn;
    PaxWebChromeClient chromeClient;

    private String mPageName = "web页面";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.seltevo.weatherbureaucomponent.R.layout.weather_activity_webview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        tv_title.setSelected(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setPluginsEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient() {

            // Each requested URL is loaded in this same view, and returning true stops the system
            // from handing it to an external browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //超链接跳转的时候还是在本WebView中显示
                Log.d("123", " url:" + url);
                view.loadUrl(url);
                return true;
            }

        });

         /*给WebView添加JS交互接口类,参数2:将类里所有提供JS调用的方法加入JS交互接口列表,并起别名AndroidJs*/
        mWebView.addJavascriptInterface(new AndroidJs(this), "AndroidJs");

        chromeClient = new PaxWebChromeClient(this);
        mWebView.setWebChromeClient(chromeClient);

        mWebView.setDownloadListener(new DownloadListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are queued with the system DownloadManager over Wi-Fi only, with a
                // notification that stays after completion. The file is saved in the public
                // Downloads directory under a name guessed from the URL, Content-Disposition and
                // MIME type.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setAllowedOverMetered(false);
                //不显示下载界面
                request.setVisibleInDownloadsUi(false);
                request.setAllowedOverRoaming(true);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                Log.d("123", "下载文件名: " + fileName);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

                long downloadId = dm.enqueue(request);
                Log.d("123", "downloadId: " + downloadId);
            }
        });

        Bundle bundle = getIntent().getExtras();

        // Both "url" and "titleName" are required; if either is missing, the screen shows a toast
        // and closes.
        if (bundle == null || !bundle.containsKey("url") || !bundle.containsKey("titleName")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }

        if (bundle != null && bundle.containsKey("from") && bundle.containsKey("Skusn")) {
            intoPage = bundle.getString("from");
            Skusn = bundle.getString("Skusn");
        }

        // The edit label is shown and enabled only when the screen is opened with from =
        // "fromProduct". Otherwise it is invisible but still takes up its space.
        if (intoPage != null && intoPage.equals("fromProduct")) {
            tv_edit.setText("编辑");
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setClickable(true);
            tv_edit.setEnabled(true);
        } else {
            tv_edit.setText("");
            tv_edit.setVisibility(View.INVISIBLE);
            tv_edit.setClickable(false);
            tv_edit.setEnabled(false);
        }


        url = bundle.getString("url");
        LogHelper.i("curry", "url:" + url);
        titleName = getIntent().getExtras().getString("titleName");

        // A "url" extra that is present but null or empty also closes the screen.
        if (ComCheckhelper.isNullOrEmpty(url)) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        tv_title.setText(titleName);

        if (!ComCheckhelper.isNullOrEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {

        }
    }


    //点击返回上一页面而不是退出应用程序
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history while there is any; only when none is left does
        // it fall through to the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertHelper.getInstance(this).dismissLoading();
        // Hiding and then destroying the WebView releases it along with the activity.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * JS调用android的方法
     */
    public class AndroidJs {
        /**
         * OnPhone uses this context for its toast; the other bridge methods use the activity's
         * context field.
         */
        private Context mContext;

        public AndroidJs(Context context) {
            mContext = context;
        }

        @JavascriptInterface//仍然必不可少
        public void auditSellerSuccess() {
            // Both audit callbacks show the same toast and close the page.
            AlertHelper.getInstance(context).showToast("提交审核成功！");
            finish();
        }

        @JavascriptInterface//仍然必不可少
        public void auditBuyerSuccess() {
            AlertHelper.getInstance(context).showToast("提交审核成功！");
            finish();
        }

        @JavascriptInterface//仍然必不可少
        public void OnPhone(String phoneNum) {
            // A null or empty number shows a toast instead of dialing; isEmpty and equals("") test
            // the same thing.
            if (phoneNum == null || phoneNum.isEmpty() || phoneNum.equals("")) {
                AlertHelper.getInstance(mContext).showCenterToast("暂无联系信息...");
                return;
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so the user still
            // places the call and no call permission is needed.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.fromParts("tel", phoneNum, null));
            startActivity(intent);
        }

        @JavascriptInterface//仍然必不可少
        public String getInfo() {
            // Returns the same fixed text on every call.
            return "获取手机内的信息！！";
        }

        @JavascriptInterface//仍然必不可少
        public void OnCancel(String IsSuccess) {
            // Only the exact string "1" counts as success and closes the page; anything else,
            // including null, shows a failure toast and leaves the page open.
            if (IsSuccess != null && !IsSuccess.isEmpty() && IsSuccess.equals("1")) {
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                finish();
            } else {
                AlertHelper.getInstance(context).showCenterToast("操作失败！");
            }
        }
    }
}
