/*
 * Butter Knife binding: it assigns the tab layout and pager fields of InfoReportFragment from the
 * inflated view, and clears them again on unbind.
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

public class InfoReportFragment_ViewBinding implements Unbinder {
  private InfoReportFragment target;

  @UiThread
  public InfoReportFragment_ViewBinding(InfoReportFragment target, View source) {
    // The target is held until unbind. A null value marks the bindings as already released.
    this.target = target;

    // The lookup throws when the id is absent or the view has another type. The quoted field name
    // is used in that error message.
    target.mInfoTabLayout = Utils.findRequiredViewAsType(source, R.id.info_tab_layout, "field 'mInfoTabLayout'", TabLayout.class);
    target.mInfoViewpager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'mInfoViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReportFragment target = this.target;
    // A repeated unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views it no longer displays.
    target.mInfoTabLayout = null;
    target.mInfoViewpager = null;
  }
}
