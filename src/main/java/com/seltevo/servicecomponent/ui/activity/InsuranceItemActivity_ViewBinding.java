/*
 * Binds InsuranceItemActivity's four view fields to the views with matching ids under a root view;
 * the one-argument constructor uses the window's decor view as that root. Each lookup is required,
 * so a missing view or one of the wrong type fails the bind with a message naming the field.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.R;

public class InsuranceItemActivity_ViewBinding implements Unbinder {
  private InsuranceItemActivity target;

  @UiThread
  public InsuranceItemActivity_ViewBinding(InsuranceItemActivity target) {
    // Needs the content view already set, since the views are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceItemActivity_ViewBinding(InsuranceItemActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mLlMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mLlMainLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'mTvIssue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceItemActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mLlMainLayout = null;
    target.mScrollView = null;
    target.mTvIssue = null;
  }
}
