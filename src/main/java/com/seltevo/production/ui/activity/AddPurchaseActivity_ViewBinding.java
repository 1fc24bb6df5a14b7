/*
 * Binds the six view fields of AddPurchaseActivity to views found by id under a root view, and
 * clears them again on unbind. Each lookup checks that the view exists and has the field's type.
 * The one-argument constructor uses the activity's window decor view as the root.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class AddPurchaseActivity_ViewBinding implements Unbinder {
  private AddPurchaseActivity target;

  @UiThread
  public AddPurchaseActivity_ViewBinding(AddPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPurchaseActivity_ViewBinding(AddPurchaseActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    target.ll_main_layout_two = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_two, "field 'll_main_layout_two'", LinearLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_not_product = Utils.findRequiredViewAsType(source, R.id.tv_not_product, "field 'tv_not_product'", TextView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.mRvProduct, "field 'mRvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPurchaseActivity target = this.target;
    // A second call finds target already null and throws, so a binding can be released only once.
    // Nulling the fields means the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_main_layout = null;
    target.ll_main_layout_two = null;
    target.iv_add = null;
    target.tv_not_product = null;
    target.mRvProduct = null;
  }
}
