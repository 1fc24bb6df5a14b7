/*
 * Assigns OnlineAskManagerActivity's tab bar, navigator bar and pager fields by id from a root
 * view, and clears them in unbind. Each instance binds one activity and can be unbound once.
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

public class OnlineAskManagerActivity_ViewBinding implements Unbinder {
  private OnlineAskManagerActivity target;

  @UiThread
  public OnlineAskManagerActivity_ViewBinding(OnlineAskManagerActivity target) {
    // Takes the window's decor view as the root, so the content view must be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineAskManagerActivity_ViewBinding(OnlineAskManagerActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is not found or the view is of
    // another type.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_strategy, "field 'mTablayout'", TabLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.strategyPaper = Utils.findRequiredViewAsType(source, R.id.askPaper, "field 'strategyPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineAskManagerActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.ll_barMenu = null;
    target.strategyPaper = null;
  }
}
