/*
 * Sets WarehouseOutActivity's navigator bar, refresh layout and purchase list from its views on
 * construction, and nulls them in unbind.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * Binds WarehouseOutActivity's views (as ButterKnife's compiler makes it).
 */
public class WarehouseOutActivity_ViewBinding implements Unbinder {
  private WarehouseOutActivity target;

  @UiThread
  public WarehouseOutActivity_ViewBinding(WarehouseOutActivity target) {
    // The decor view is used as the root, so this constructor only works after the activity's
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseOutActivity_ViewBinding(final WarehouseOutActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, before the later fields are assigned.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRvPurchaseList = Utils.findRequiredViewAsType(source, R.id.ll_time_node, "field 'mRvPurchaseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind hits the exception above instead of running
    // again.
    this.target = null;

    target.ll_barMenu = null;
    target.refreshLayout = null;
    target.mRvPurchaseList = null;
  }
}
