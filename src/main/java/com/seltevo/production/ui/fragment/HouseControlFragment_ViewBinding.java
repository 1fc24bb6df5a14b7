/*
 * Puts HouseControlFragment's house list and refresh layout into its fields from the fragment's
 * view, and unbind clears both.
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
 * Binds HouseControlFragment's views (as ButterKnife's compiler makes it).
 */
public class HouseControlFragment_ViewBinding implements Unbinder {
  private HouseControlFragment target;

  /**
   * There is no window-based constructor, so the fragment's root view is passed in explicitly.
   */
  @UiThread
  public HouseControlFragment_ViewBinding(final HouseControlFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from source or the view is not a RecyclerView.
    target.mRvHouseList = Utils.findRequiredViewAsType(source, R.id.ll_data_node, "field 'mRvHouseList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseControlFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHouseList = null;
    target.refreshLayout = null;
  }
}
