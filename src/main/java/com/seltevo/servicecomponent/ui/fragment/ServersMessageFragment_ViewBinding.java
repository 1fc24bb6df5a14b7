/*
 * Looks up the six SuperTextView rows of ServersMessageFragment by id in a source view and stores
 * them in its fields. unbind nulls all six and drops the fragment reference. A missing or wrongly
 * typed id makes the constructor throw, and the error message names the field.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.servicecomponent.R;

public class ServersMessageFragment_ViewBinding implements Unbinder {
  private ServersMessageFragment target;

  @UiThread
  public ServersMessageFragment_ViewBinding(ServersMessageFragment target, View source) {
    this.target = target;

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
    ServersMessageFragment target = this.target;
    // Guards against unbinding twice: target is nulled just below, so a later call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_sysmsg = null;
    target.ll_buss = null;
    target.ll_advice = null;
    target.ll_device = null;
    target.ll_agricmsg = null;
    target.ll_policy = null;
  }
}
