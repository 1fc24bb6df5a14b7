/*
 * Finds the six views the activity marks with @BindView inside a root view and assigns them to its
 * fields, and unbind sets those fields back to null. The one-argument constructor searches the
 * activity's own window.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class TraceDeliveryInfoActivity_ViewBinding implements Unbinder {
  private TraceDeliveryInfoActivity target;

  @UiThread
  public TraceDeliveryInfoActivity_ViewBinding(TraceDeliveryInfoActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TraceDeliveryInfoActivity_ViewBinding(TraceDeliveryInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.intowarehouse_btn = Utils.findRequiredViewAsType(source, R.id.intowarehouse_btn, "field 'intowarehouse_btn'", Button.class);
    target.tv_not_product = Utils.findRequiredViewAsType(source, R.id.tv_not_product, "field 'tv_not_product'", TextView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.mRvProduct, "field 'mRvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraceDeliveryInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_main_layout = null;
    target.ll_btn = null;
    target.intowarehouse_btn = null;
    target.tv_not_product = null;
    target.mRvProduct = null;
  }
}
