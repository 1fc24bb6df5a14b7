/*
 * Connects DisasterTotalFragment's single web view field to the layout's disatotal_webview view
 * and clears it again on unbind.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.X5WebView;
import com.seltevo.managercomponent.R;

public class DisasterTotalFragment_ViewBinding implements Unbinder {
  private DisasterTotalFragment target;

  @UiThread
  public DisasterTotalFragment_ViewBinding(DisasterTotalFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.disatotal_webview, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterTotalFragment target = this.target;
    // Guards against a second unbind, because the target reference is cleared just after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
