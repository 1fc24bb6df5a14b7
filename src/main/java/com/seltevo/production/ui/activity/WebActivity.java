/*
 * Shows a web page whose address and title arrive in the launching intent's extras. initData sets
 * up the web view and then loads the address. Links open inside the same view, pages can call back
 * through an AndroidJs object, and downloads go to the system DownloadManager. The intent's extras
 * are checked before anything loads, and a scheme is added when the address has none. The back key
 * steps through the page history first, and onDestroy tears the view down; of the presenter/view
 * callbacks, only showMessage does anything.
 */
package com.seltevo.production.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

@RouterAnno(
        hostAndPath = "production/webview/main",
        desc = "webview页面"
)
public class WebActivity extends BaseActivity<UserPresenter> implements IView {
    private String mPageName = "web页面";
    /**
     * The web view that every setting, load, history step and teardown in this class goes through.
     */
    @BindView(com.seltevo.production.R.id.ll_tv_select_type)
    X5WebView mWebView;
    PaxWebChromeClient chromeClient;
    String url;
    @BindView(R.id.map)
    ImageView iv_back;
    @BindView(com.seltevo.production.R.id.tv_PlayPause)
    TextView tv_title;
    @BindView(R.id.mRvAddress)
    TextView tv_edit;
    String titleName;
    Context context;
    /**
     * Origin tag; only the value fromProduct makes the edit label visible.
     */
    String intoPage;
    String Skusn;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource id; every view bound below is looked up in this layout.
        return com.seltevo.production.R.layout.production_activity_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        tv_title.setSelected(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setPluginsEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条
        // Returning true after loading the address itself keeps every followed link inside this
        // web view instead of handing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("123", " url:" + url);
                view.loadUrl(url);
                return true;
            }
        });

        //第二个参数是暴露给js的对象名
        mWebView.addJavascriptInterface(new AndroidJs(this), "AndroidJs");

        chromeClient = new PaxWebChromeClient(this);
        mWebView.setWebChromeClient(chromeClient);

        // webView监听下载事件
        mWebView.setDownloadListener(new DownloadListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {

                // DownloadManager runs the transfer outside this activity; only the returned id is
                // logged, so completion is not tracked here.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Together with the Wi-Fi-only network type below, a download waits on mobile data
                // until Wi-Fi is available.
                request.setAllowedOverMetered(false);   //拒绝计费方式
                request.setVisibleInDownloadsUi(false);
                request.setAllowedOverRoaming(true);  //允许漫游
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                // The file name comes from the Content-Disposition header, the URL path or the
                // MIME type; for example, a URL ending in /files/report.pdf gives report.pdf.
                String guessFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                Log.d("123", "下载文件名: " + guessFileName);
                //下载到系统自带的公共下载目录
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, guessFileName);

                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                long downloadId = downloadManager.enqueue(request);
                Log.d("123", "downloadId: " + downloadId);

            }
        });

        // Both url and titleName keys must be present; otherwise the user gets an error toast and
        // the activity closes before anything loads.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !(bundle.containsKey("url") && bundle.containsKey("titleName"))) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        if (bundle != null) {
            // from and Skusn are read only as a pair; if either is missing, intoPage stays null
            // and the edit label stays hidden.
            if (bundle.containsKey("from") && bundle.containsKey("Skusn")){
                intoPage = bundle.getString("from");
                Skusn  = bundle.getString("Skusn");
            }
        }
        // Visibility, clickability and enabled state switch together; INVISIBLE keeps the label's
        // space in the title bar.
        if (intoPage != null && intoPage.equals("fromProduct")){
            tv_edit.setText("编辑");
            tv_edit.setVisibility(View.VISIBLE);
            tv_edit.setClickable(true);
            tv_edit.setEnabled(true);
        }else {
            tv_edit.setText("");
            tv_edit.setVisibility(View.INVISIBLE);
            tv_edit.setClickable(false);
            tv_edit.setEnabled(false);
        }
        url = bundle.getString("url");
        LogHelper.i("curry","url:"+url);
        titleName = getIntent().getExtras().getString("titleName");
        // A url key with a null or empty value takes the same error path as a missing key.
        if (ComCheckhelper.isNullOrEmpty(url)) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        tv_title.setText(titleName);

        if (!ComCheckhelper.isNullOrEmpty(url) && (!(url.startsWith("http://") || url.startsWith("https://")))) {
            url = "http://" + url;
        }
        mWebView.loadUrl(url);

    }

    @Override
    public void initListener() {
        // The back icon closes the page at once, skipping the web history that the back key walks.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public UserPresenter obtainPresenter() {
        // The presenter is built from the application component reached through this context.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Presenter messages have no effect here: case 1 and the default both just break.
        switch (message.what) {
            case 1:
                break;
            default:
                break;
        }
    }

    /**
     * An inner class, so its methods can call finish and startActivity on the enclosing activity.
     */
    public class AndroidJs{
        private Context mContext;

        public AndroidJs(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Shows a success toast and closes the page; auditBuyerSuccess below does the same.
         */
        @JavascriptInterface
        public void auditSellerSuccess() {
            AlertHelper.getInstance(context).showToast("提交审核成功！");
            finish();
        }
        @JavascriptInterface
        public void auditBuyerSuccess() {
            AlertHelper.getInstance(context).showToast("提交审核成功！");
            finish();
        }

        /**
         * A null or empty number only shows a toast. Otherwise the dialer opens with the number
         * filled in; for example, 123 becomes tel:123. ACTION_DIAL does not place the call itself.
         */
        @JavascriptInterface
        public void OnPhone(String message) {
            if (message == null || message.isEmpty() || message.equals("")){
                AlertHelper.getInstance(mContext).showCenterToast("暂无联系信息...");
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + message));
            startActivity(intent);
        }

        /**
         * Returns a fixed string to the calling script.
         */
        @JavascriptInterface
        public String getInfo(){
            return "获取手机内的信息！！";
        }

        /**
         * Only exactly "1" counts as success and closes the page; "0", "true" or null show the
         * failure toast and the page stays open.
         */
        @JavascriptInterface
        public void OnCancel(String message) {
            if (message == null || message.isEmpty() || !message.equals("1")){
                AlertHelper.getInstance(context).showCenterToast("操作失败！");
                return;
            }
            AlertHelper.getInstance(context).showCenterToast("操作成功！");
            finish();
        }
    }


    //处理物理返回键，网页能后退时先后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back goes one page back while the web view has history; at the first page it falls
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog kept by the shared AlertHelper instance before the web view is
        // hidden and destroyed.
        AlertHelper.getInstance(this).dismissLoading();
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
}
