/*
 * Shows a web page for the logged-in user inside an X5 web view. initData hides the navigator bar,
 * turns on JavaScript, plugins and file access, and keeps every link inside the same view. It also
 * registers a script bridge object and a chrome client and sends downloads started in the page to
 * the system DownloadManager. It then loads the page with the user id, company number and token
 * from the stored login info. onDestroy hides and destroys the web view before the superclass
 * teardown.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;

import butterknife.BindView;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.PaxWebChromeClient;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class ManagerProductChartFragment extends BaseFragment<ManagerPresenter> implements  IView{

    View view;

    PaxWebChromeClient chromeClient;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(R.id.webview)
    X5WebView mWebview;

    Context context;

    /**
     * Base page address; initData adds the user query parameters to it before loading.
     */
    String url="http://203.0.113.10:8005/pages/xxlb.html";

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewParent p = view.getParent();
                if (p != null) {
                    ViewGroup group = (ViewGroup) p;
                    group.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.manager_activity_web, container, false);
            context = getActivity();
        }catch (InflateException e){

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=getActivity();

        mLlBarMenu.setVisibility(View.GONE);

        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//这个主要是 js 会自动打开的窗口的支持
        webSettings.setPluginsEnabled(true); //打开自带的插件
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                Log.d("123"," url:"+url);
                view.loadUrl(url);
                return true;
            }
        });

        // 这个是用来和js交互的
        mWebview.addJavascriptInterface(new AndroidJs(getActivity()), "AndroidJs");

        chromeClient = new PaxWebChromeClient(getActivity());
        mWebview.setWebChromeClient(chromeClient);

        // 网页内下载文件时交给系统下载管理器
        mWebview.setDownloadListener(new DownloadListener() {
            @RequiresApi(api = 16)
            @Override
            public void onDownloadStart(String url,
                                        String userAgent,
                                        String contentDisposition,
                                        String mimeType,
                                        long contentLength) {
                // Each download becomes one DownloadManager request with the settings below;
                // enqueue returns an id that is only logged.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // 允许媒体扫描，根据下载的文件类型被加入相册，音乐等媒体库
                request.allowScanningByMediaScanner();
                // 设置通知的显示类型，下载进行时和完成后显示通知
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // 不允许在计费流量下下载
                request.setAllowedOverMetered(false);
                // 该记录在下载管理界面不可见
                request.setVisibleInDownloadsUi(false);
                // 允许漫游时下载
                request.setAllowedOverRoaming(true);
                // 允许下载的网路类型
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                // 设置下载文件保存的路径和文件名
                String fileName= URLUtil.guessFileName(url, contentDisposition, mimeType);
                Log.d("123","下载文件名: "+ fileName);
                // The name from guessFileName, built from the URL, the Content-Disposition header
                // and the MIME type, is used as-is under the public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                // Uses the hosting activity, so getActivity() must not be null when a download
                // starts.
                final DownloadManager downloadManager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                // 添加一个下载任务
                long downloadId = downloadManager.enqueue(request);
                Log.d("123","downloadId: "+ downloadId);
            }
        });

        // Values are joined as they are: for user id 7, company number C1 and token T the URL ends
        // with ?userId=7&companyNo=C1&Authorization=Bearer_T.
        String pageUrl=url+
                "?userId=" + CommDateGlobal.getLoginResultInfo(context).user.id+
                "&companyNo=" + CommDateGlobal.getLoginResultInfo(context).user.companyNo+
                "&Authorization=Bearer_" + CommDateGlobal.getLoginResultInfo(context).token;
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
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDestroy() {
        // The web view is hidden and destroyed before super.onDestroy; the null check covers a
        // view that was never bound.
        if (mWebview != null) {
            mWebview.setVisibility(View.GONE);
            mWebview.destroy();
        }
        super.onDestroy();
    }

    // 这个内部类，就是用来本地和web交互
    public class AndroidJs {

        private Context mContext;

        public AndroidJs(Context context) {
            mContext = context;
        }
    }
}
