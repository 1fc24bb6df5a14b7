/*
 * Binds the annotated fields of DisasterWarningLevelFragment to views in its inflated layout and
 * releases them again on unbind.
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

public class DisasterWarningLevelFragment_ViewBinding implements Unbinder {
  private DisasterWarningLevelFragment target;

  @UiThread
  public DisasterWarningLevelFragment_ViewBinding(DisasterWarningLevelFragment target,
      View source) {
    // Each id is looked up in source and stored in the target's field; a missing id or a view of
    // the wrong type throws at once, with the quoted field name in the message.
    this.target = target;

    target.mLlBarmenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarmenu'", CustomNavigatorBar.class);
    target.mDisasterTabLayout = Utils.findRequiredViewAsType(source, R.id.disaster_tab_layout, "field 'mDisasterTabLayout'", TabLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mDisasterViewpager = Utils.findRequiredViewAsType(source, R.id.disaster_viewpager, "field 'mDisasterViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterWarningLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second unbind call hits the check
    // above and throws instead of clearing twice.
    this.target = null;

    target.mLlBarmenu = null;
    target.mDisasterTabLayout = null;
    target.mViewLine = null;
    target.mDisasterViewpager = null;
  }
}
