/*
 * Wires the activity's navigator bar, tab layout and pager fields to views found by id in a
 * layout, and clears them again on unbind. Callers build it once the activity's content view is
 * set, then call unbind a single time, since a second call throws.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class FarmAreaManagerActivity_ViewBinding implements Unbinder {
  private FarmAreaManagerActivity target;

  @UiThread
  public FarmAreaManagerActivity_ViewBinding(FarmAreaManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be
    // inflated or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmAreaManagerActivity_ViewBinding(FarmAreaManagerActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_question_layout, "field 'mTablayout'", TabLayout.class);
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.m_questionPaper, "field 'mBettingPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmAreaManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.mTablayout = null;
    target.mBettingPaper = null;
  }
}
