/*
 * Resolves StrategyManagerActivity's tab layout, navigator bar, pager and list by id from the
 * given root and stores them in its fields. The one-argument constructor uses the window's decor
 * view as that root. Each lookup fails if its id is missing or the view is of another type.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * Binds the activity's view fields by ids from com.seltevo.production.R. unbind clears them.
 */
public class StrategyManagerActivity_ViewBinding implements Unbinder {
  private StrategyManagerActivity target;

  @UiThread
  public StrategyManagerActivity_ViewBinding(StrategyManagerActivity target) {
    // The decor view spans the whole window, so every id is searched across the activity's full
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategyManagerActivity_ViewBinding(StrategyManagerActivity target, View source) {
    // Kept so unbind can null these same fields; once it is null, a further unbind call throws.
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_strategy, "field 'mTablayout'", TabLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.strategyPaper = Utils.findRequiredViewAsType(source, R.id.strategyPaper, "field 'strategyPaper'", CustomViewPaper.class);
    target.mSceneRvList = Utils.findRequiredViewAsType(source, R.id.mSceneRvList, "field 'mSceneRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.ll_barMenu = null;
    target.strategyPaper = null;
    target.mSceneRvList = null;
  }
}
