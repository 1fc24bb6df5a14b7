/*
 * Connects the six message rows of ProductionMsgFragment to views in an inflated layout and later
 * clears them. The constructor looks up each row by id in source and assigns it straight to the
 * fragment's field. unbind sets those fields and its own target to null, so each binding can be
 * released exactly once.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.production.R;

public class ProductionMsgFragment_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until the first unbind, and unbind uses it as its "still
   * bound" flag.
   */
  private ProductionMsgFragment target;

  @UiThread
  public ProductionMsgFragment_ViewBinding(ProductionMsgFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a SuperTextView; the
    // quoted field name appears only in that error text.
    target.ll_sysmsg = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'll_sysmsg'", SuperTextView.class);
    target.ll_buss = Utils.findRequiredViewAsType(source, R.id.ll_buss, "field 'll_buss'", SuperTextView.class);
    target.ll_advice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_advice'", SuperTextView.class);
    target.ll_device = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'll_device'", SuperTextView.class);
    target.ll_agricmsg = Utils.findRequiredViewAsType(source, R.id.ll_agricmsg, "field 'll_agricmsg'", SuperTextView.class);
    target.ll_policy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'll_policy'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the null check above and throw
    // instead of silently succeeding.
    this.target = null;

    target.ll_sysmsg = null;
    target.ll_buss = null;
    target.ll_advice = null;
    target.ll_device = null;
    target.ll_agricmsg = null;
    target.ll_policy = null;
  }
}
