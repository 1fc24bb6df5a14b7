/*
 * Binds the navigation bar, tab layout, divider and pager fields of ManagerDisasterFragment to
 * views in its layout and releases them on unbind.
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

public class ManagerDisasterFragment_ViewBinding implements Unbinder {
  private ManagerDisasterFragment target;

  @UiThread
  public ManagerDisasterFragment_ViewBinding(ManagerDisasterFragment target, View source) {
    // Each required lookup throws with the quoted field name if its id is absent or, for typed
    // lookups, if the view has another type; view_line is looked up without a type check.
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mDisasterTabLayout = Utils.findRequiredViewAsType(source, R.id.disaster_tab_layout, "field 'mDisasterTabLayout'", TabLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mDisasterViewpager = Utils.findRequiredViewAsType(source, R.id.disaster_viewpager, "field 'mDisasterViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerDisasterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind twice throws at the check above.
    this.target = null;

    target.mLlBarMenu = null;
    target.mDisasterTabLayout = null;
    target.mViewLine = null;
    target.mDisasterViewpager = null;
  }
}
