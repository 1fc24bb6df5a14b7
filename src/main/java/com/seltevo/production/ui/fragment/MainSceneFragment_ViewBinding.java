/*
 * Binds the pager, tab strip, top line and navigator bar of MainSceneFragment from an inflated
 * view, and clears those fields again on unbind.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class MainSceneFragment_ViewBinding implements Unbinder {
  private MainSceneFragment target;

  @UiThread
  public MainSceneFragment_ViewBinding(MainSceneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up here at bind time.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.m_stateScenePaper, "field 'mBettingPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSceneFragment target = this.target;
    // Unbind works once: target is cleared first, so a second call reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.top_line = null;
    target.mTablayout = null;
    target.mBettingPaper = null;
  }
}
