/*
 * Binds InsuranceMainActivity's navigator bar, tab layout, divider view and pager fields to views
 * found by id under a root view, by default the window's decor view. mViewLines is bound as a
 * plain View and the others are cast to their field types; a missing view fails the bind with the
 * field's name. unbind nulls all four fields once and throws IllegalStateException if called
 * again.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.R;

public class InsuranceMainActivity_ViewBinding implements Unbinder {
  private InsuranceMainActivity target;

  @UiThread
  public InsuranceMainActivity_ViewBinding(InsuranceMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceMainActivity_ViewBinding(InsuranceMainActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mServerTabsLayout = Utils.findRequiredViewAsType(source, R.id.server_tabs_layout, "field 'mServerTabsLayout'", TabLayout.class);
    target.mViewLines = Utils.findRequiredView(source, R.id.view_lines, "field 'mViewLines'");
    target.mInfoVps = Utils.findRequiredViewAsType(source, R.id.info_vps, "field 'mInfoVps'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mServerTabsLayout = null;
    target.mViewLines = null;
    target.mInfoVps = null;
  }
}
