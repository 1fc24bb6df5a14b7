/*
 * Fills HouseSwitchChildFragment's refresh layout and house list from the given root view, and
 * unbind sets both back to null.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.R;

/**
 * Binds HouseSwitchChildFragment's views (as ButterKnife's compiler makes it).
 */
public class HouseSwitchChildFragment_ViewBinding implements Unbinder {
  private HouseSwitchChildFragment target;

  /**
   * Source must contain both ids, since either missing view throws during construction.
   */
  @UiThread
  public HouseSwitchChildFragment_ViewBinding(final HouseSwitchChildFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Any RecyclerView subclass under this id passes the type check.
    target.mRvHouseList = Utils.findRequiredViewAsType(source, R.id.ll_data_node, "field 'mRvHouseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseSwitchChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a repeated call is caught by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.mRvHouseList = null;
  }
}
