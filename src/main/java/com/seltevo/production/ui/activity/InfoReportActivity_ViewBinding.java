/*
 * Connects InfoReportActivity's navigation bar, tab layout, divider view and pager fields to their
 * views by id, and sets them back to null on unbind. Each lookup is required, so a missing id
 * makes binding throw.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class InfoReportActivity_ViewBinding implements Unbinder {
  private InfoReportActivity target;

  @UiThread
  public InfoReportActivity_ViewBinding(InfoReportActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoReportActivity_ViewBinding(InfoReportActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
    // Uses the untyped lookup because the field is a plain View and needs no cast.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.info_vp, "field 'mBettingPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReportActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mTablayout = null;
    target.mViewLine = null;
    target.mBettingPaper = null;
  }
}
