/* Stand-in for Tencent's X5 web view SDK (com.tencent.smtt.sdk, tbssdk), whose jar contacts its
   maker's servers as soon as a WebView is made: hears how far a page has loaded. */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
