/*
 * Binds MainMarketFragment's navigator bar, tab layout, divider and pager fields to layout views
 * by ID, and clears them in unbind. The constructor throws if a required view is missing or has
 * the wrong type; unbind throws if called a second time.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class MainMarketFragment_ViewBinding implements Unbinder {
  private MainMarketFragment target;

  @UiThread
  public MainMarketFragment_ViewBinding(MainMarketFragment target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
    // The divider is looked up as a plain View, so no type check applies to it.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.markerVp, "field 'mBettingPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mTablayout = null;
    target.mViewLine = null;
    target.mBettingPaper = null;
  }
}
