/*
 * Butter Knife binding: it fills the fragment's tab layout and pager fields from the inflated
 * view, and unbind sets them back to null.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.production.R;

public class HouseSwitchFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind. A null value means the bindings were already cleared.
   */
  private HouseSwitchFragment target;

  @UiThread
  public HouseSwitchFragment_ViewBinding(HouseSwitchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.control_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mMyproductPaper = Utils.findRequiredViewAsType(source, R.id.m_myHouseTypePaper, "field 'mMyproductPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseSwitchFragment target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views it no longer displays.
    target.mTablayout = null;
    target.mMyproductPaper = null;
  }
}
