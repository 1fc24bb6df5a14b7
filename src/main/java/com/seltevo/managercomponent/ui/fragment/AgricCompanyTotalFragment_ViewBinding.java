/*
 * Binds the X5WebView in the fragment's layout to the fragment's mWebView field, and clears that
 * field again on unbind. Unbind works only once, because the first call nulls the stored target.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.X5WebView;
import com.seltevo.managercomponent.R;

public class AgricCompanyTotalFragment_ViewBinding implements Unbinder {
  private AgricCompanyTotalFragment target;

  @UiThread
  public AgricCompanyTotalFragment_ViewBinding(AgricCompanyTotalFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an X5WebView, so the field
    // is never left silently null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.disatotal_webview, "field 'mWebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgricCompanyTotalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
