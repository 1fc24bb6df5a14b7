/*
 * Binds DisasterFragment's four view fields to views in source by id and clears them again in
 * unbind. The target field marks whether the bindings are live, so unbind may run only once. Each
 * lookup throws if its id is missing from the layout.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class DisasterFragment_ViewBinding implements Unbinder {
  private DisasterFragment target;

  @UiThread
  public DisasterFragment_ViewBinding(DisasterFragment target, View source) {
    this.target = target;

    target.mLlBarmenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarmenu'", CustomNavigatorBar.class);
    target.mDisasterTabLayout = Utils.findRequiredViewAsType(source, R.id.disaster_tab_layout, "field 'mDisasterTabLayout'", TabLayout.class);
    // mViewLine is a plain View, so only the id is looked up and no type check is made.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mDisasterViewpager = Utils.findRequiredViewAsType(source, R.id.disaster_viewpager, "field 'mDisasterViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarmenu = null;
    target.mDisasterTabLayout = null;
    target.mViewLine = null;
    target.mDisasterViewpager = null;
  }
}
