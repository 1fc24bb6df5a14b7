/* Stand-in for Tencent's X5 web view SDK (com.tencent.smtt.sdk, tbssdk), whose jar contacts its
   maker's servers as soon as a WebView is made: the settings of a WebView, handed on to the
   settings of the platform web view inside it. */
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    /** The platform web view has had no plugins since Android 4.3, so there is nothing to switch. */
    public void setPluginsEnabled(boolean enabled) {
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }
}
