/*
 * Writes WarehouseInActivity's navigator bar, purchase list and refresh layout from the view tree
 * into the activity, and sets them to null again in unbind.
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
 * Binds WarehouseInActivity's views (as ButterKnife's compiler makes it).
 */
public class WarehouseInActivity_ViewBinding implements Unbinder {
  /**
   * The activity stays referenced until unbind is called.
   */
  private WarehouseInActivity target;

  @UiThread
  public WarehouseInActivity_ViewBinding(WarehouseInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source can be any view that contains all three ids, not only the decor view.
   */
  @UiThread
  public WarehouseInActivity_ViewBinding(final WarehouseInActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mRvPurchaseList = Utils.findRequiredViewAsType(source, R.id.ll_time_node, "field 'mRvPurchaseList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local before the field is cleared, so the views can still be nulled
    // through it.
    WarehouseInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.mRvPurchaseList = null;
    target.refreshLayout = null;
  }
}
