/*
 * Binds ManagerProductFragment's four view fields from an inflated root. The constructor looks
 * each one up by id and fails with the quoted field name when a view is absent or of the wrong
 * type. unbind clears the target reference and all four fields, and may run only once: a second
 * call throws IllegalStateException because the target is already null.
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

public class ManagerProductFragment_ViewBinding implements Unbinder {
  private ManagerProductFragment target;

  @UiThread
  public ManagerProductFragment_ViewBinding(ManagerProductFragment target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mDisasterTabLayout = Utils.findRequiredViewAsType(source, R.id.disaster_tab_layout, "field 'mDisasterTabLayout'", TabLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mDisasterViewpager = Utils.findRequiredViewAsType(source, R.id.disaster_viewpager, "field 'mDisasterViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable by the check above.
    this.target = null;

    target.mLlBarMenu = null;
    target.mDisasterTabLayout = null;
    target.mViewLine = null;
    target.mDisasterViewpager = null;
  }
}
