/*
 * Fills the annotated view fields of FarmControlActivity by looking up each id under a root view,
 * and unbind sets them back to null. Each lookup fails at once if a view is missing or has the
 * wrong type.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class FarmControlActivity_ViewBinding implements Unbinder {
  private FarmControlActivity target;

  @UiThread
  public FarmControlActivity_ViewBinding(FarmControlActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmControlActivity_ViewBinding(FarmControlActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, and the
    // quoted field name goes into that error.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'll_top_main'", LinearLayout.class);
    target.ll_top_content = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'll_top_content'", LinearLayout.class);
    target.ll_child = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'll_child'", LinearLayout.class);
    target.ll_paper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'll_paper'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvControlList, "field 'mRvList'", RecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.control_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mMyproductPaper = Utils.findRequiredViewAsType(source, R.id.m_myHouseTypePaper, "field 'mMyproductPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmControlActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later call meets the check
    // above.
    this.target = null;

    target.ll_barMenu = null;
    target.ll_top_main = null;
    target.ll_top_content = null;
    target.ll_child = null;
    target.ll_paper = null;
    target.mRvList = null;
    target.mTablayout = null;
    target.mMyproductPaper = null;
  }
}
