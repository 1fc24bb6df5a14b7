/*
 * Assigns WarehouseActivity's refresh layout, swipe-menu purchase list and navigator bar from its
 * views, and unbind returns each of those fields to null.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds WarehouseActivity's views (as ButterKnife's compiler makes it).
 */
public class WarehouseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs, and is null after that. The null is what makes a second
   * unbind fail.
   */
  private WarehouseActivity target;

  @UiThread
  public WarehouseActivity_ViewBinding(WarehouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseActivity_ViewBinding(final WarehouseActivity target, View source) {
    this.target = target;

    // The lookups run in this order and stop at the first one that fails. Fields assigned before
    // the failure stay set.
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.btn_search, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRvPurchaseList = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.ll_time_node, "field 'mRvPurchaseList'", SwipeMenuRecyclerView.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.search_edit_frame, "field 'll_barMenu'", CustomNavigatorBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.refreshLayout = null;
    target.mRvPurchaseList = null;
    target.ll_barMenu = null;
  }
}
