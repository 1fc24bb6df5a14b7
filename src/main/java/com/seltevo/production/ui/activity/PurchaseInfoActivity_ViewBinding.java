/*
 * Binds a PurchaseInfoActivity's views into its fields and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view by resource id
 * under a root view and assigns it with its expected type. unbind() nulls those same fields and
 * rejects any later call. The one-argument constructor uses the window's decor view as the root.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class PurchaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards marks the bindings as cleared.
   */
  private PurchaseInfoActivity target;

  @UiThread
  public PurchaseInfoActivity_ViewBinding(PurchaseInfoActivity target) {
    // The decor view is searched, so the activity's content view must already be set, because
    // every lookup below is for a required view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseInfoActivity_ViewBinding(PurchaseInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or it is not of the given
    // class; the quoted string names the field in that error.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    target.intowarehouse_btn = Utils.findRequiredViewAsType(source, R.id.intowarehouse_btn, "field 'intowarehouse_btn'", Button.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_not_product = Utils.findRequiredViewAsType(source, R.id.tv_not_product, "field 'tv_not_product'", TextView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.mRvProduct, "field 'mRvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseInfoActivity target = this.target;
    // A second unbind() fails here rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are nulled, so any later call hits the check above.
    this.target = null;

    // Drops every view reference so the activity keeps none after unbinding.
    target.ll_barMenu = null;
    target.ll_main_layout = null;
    target.ll_btn = null;
    target.submit_btn = null;
    target.intowarehouse_btn = null;
    target.iv_add = null;
    target.tv_not_product = null;
    target.mRvProduct = null;
  }
}
