/*
 * Binds MarketControlFragment's navigator bar and web view from an inflated view, and clears both
 * fields on unbind.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.X5WebView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class MarketControlFragment_ViewBinding implements Unbinder {
  private MarketControlFragment target;

  @UiThread
  public MarketControlFragment_ViewBinding(MarketControlFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, so the layout must supply both views.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketControlFragment target = this.target;
    // Unbind is allowed once; after target is cleared, a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mWebview = null;
  }
}
