/*
 * Binds the activity's view fields. The constructor looks up each required view by id in the given
 * root and assigns it to the matching field, and unbind sets them all back to null. Binding has to
 * happen after the layout is set and before any listener or adapter uses the fields.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class WarehouseMainActivity_ViewBinding implements Unbinder {
  private WarehouseMainActivity target;

  @UiThread
  public WarehouseMainActivity_ViewBinding(WarehouseMainActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseMainActivity_ViewBinding(WarehouseMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    // The field name differs from the id: mRvmyProductList is bound to mRvWarehouseProduct.
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvWarehouseProduct, "field 'mRvmyProductList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_warehouse = Utils.findRequiredViewAsType(source, R.id.ll_warehouse, "field 'll_warehouse'", LinearLayout.class);
    target.ll_out_warehouse = Utils.findRequiredViewAsType(source, R.id.ll_out_warehouse, "field 'll_out_warehouse'", LinearLayout.class);
    target.ll_into_warehouse = Utils.findRequiredViewAsType(source, R.id.ll_into_warehouse, "field 'll_into_warehouse'", LinearLayout.class);
    target.ll_change_warehouse = Utils.findRequiredViewAsType(source, R.id.ll_change_warehouse, "field 'll_change_warehouse'", LinearLayout.class);
    target.main_product_search = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'main_product_search'", SearchView.class);
    target.ll_item_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseMainActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.mRvmyProductList = null;
    target.refreshLayout = null;
    target.ll_warehouse = null;
    target.ll_out_warehouse = null;
    target.ll_into_warehouse = null;
    target.ll_change_warehouse = null;
    target.main_product_search = null;
    target.ll_item_layout = null;
  }
}
