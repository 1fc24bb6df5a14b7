/*
 * Binds the four views of AgriculturalManagerActivity's layout into its fields and clears them
 * again, acting as a ButterKnife Unbinder. One constructor uses the activity window's decor view
 * as the search root. The other takes any root, finds each required id, checks its type and stores
 * the view. unbind must run only after binding and at most once, because it nulls the stored
 * target first.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class AgriculturalManagerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the bindings as cleared.
   */
  private AgriculturalManagerActivity target;

  @UiThread
  public AgriculturalManagerActivity_ViewBinding(AgriculturalManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgriculturalManagerActivity_ViewBinding(AgriculturalManagerActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.agricVp, "field 'mBettingPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgriculturalManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mTablayout = null;
    target.mViewLine = null;
    target.mBettingPaper = null;
  }
}
