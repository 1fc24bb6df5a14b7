/*
 * Binds ManagerProductMapFragment's navigator bar and web view from an inflated root, failing with
 * the quoted field name if either id is missing or of the wrong type. unbind nulls the target and
 * both fields, and a second call throws IllegalStateException.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.X5WebView;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class ManagerProductMapFragment_ViewBinding implements Unbinder {
  private ManagerProductMapFragment target;

  @UiThread
  public ManagerProductMapFragment_ViewBinding(ManagerProductMapFragment target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.production_webview, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerProductMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets a repeated unbind be caught above.
    this.target = null;

    target.ll_barMenu = null;
    target.mWebView = null;
  }
}
