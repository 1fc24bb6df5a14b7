/*
 * Assigns ManagerProductChartFragment's navigator bar and web view from the inflated layout, and
 * both ids have to resolve to views of the expected types. unbind clears target first, so a second
 * call throws, and then nulls both fields so the fragment no longer holds the old views.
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

public class ManagerProductChartFragment_ViewBinding implements Unbinder {
  private ManagerProductChartFragment target;

  @UiThread
  public ManagerProductChartFragment_ViewBinding(ManagerProductChartFragment target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerProductChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mWebview = null;
  }
}
