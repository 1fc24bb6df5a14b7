/*
 * Writes WebActivity's back ImageView, X5WebView, title TextView and edit TextView from a view
 * tree on construction, and nulls them on unbind, which may run only once.
 */
package com.seltevo.weatherbureaucomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.seltevo.aac.R;
import com.seltevo.component.widget.X5WebView;

/**
 * Binds WebActivity's views (as ButterKnife's compiler makes it).
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no source given, the decor view of the activity's window is searched, so its content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    // Every id here comes from com.seltevo.aac.R. A missing id or another view class throws
    // immediately, with the field's name in the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'iv_back'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'mWebView'", X5WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.mRegulatorBnve, "field 'tv_title'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A target already cleared means unbind was called before, and that second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mWebView = null;
    target.tv_title = null;
    target.tv_edit = null;
  }
}
