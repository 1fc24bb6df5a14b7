/* Stand-in for Tencent's X5 web view SDK (com.tencent.smtt.sdk, tbssdk), whose jar contacts its
   maker's servers (log.tbs.qq.com, core download) as soon as a WebView is made: hears that a link
   leads to a file to download. */
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
