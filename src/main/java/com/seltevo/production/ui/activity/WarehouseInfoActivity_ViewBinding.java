/*
 * Connects WarehouseInfoActivity's four @BindView fields to views looked up by id, and releases
 * them in unbind. The one-argument constructor searches the window's decor view. Butter Knife's
 * findRequiredViewAsType throws if a view is missing or is of another type.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class WarehouseInfoActivity_ViewBinding implements Unbinder {
  private WarehouseInfoActivity target;
  @UiThread
  public WarehouseInfoActivity_ViewBinding(WarehouseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public WarehouseInfoActivity_ViewBinding(WarehouseInfoActivity target, View source) {
    this.target = target;
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    WarehouseInfoActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ll_barMenu = null;
    target.ll_main_layout = null;
    target.ll_btn = null;
    target.submit_btn = null;
  }
}
