/* Stand-in for Tencent's X5 web view SDK (com.tencent.smtt.sdk, tbssdk), whose jar contacts its
   maker's servers as soon as a WebView is made: decides what happens when a page follows a link.
   By default (false) the web view itself loads the link. */
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
