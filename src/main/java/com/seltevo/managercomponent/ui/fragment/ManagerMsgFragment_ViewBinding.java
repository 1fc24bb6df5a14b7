/*
 * Connects `ManagerMsgFragment`'s five row fields to a view tree and clears them again. The
 * constructor resolves each id in `source` and fails with an exception naming the field if a view
 * is absent or of the wrong type. `unbind` nulls the fields and the target, and throws if it is
 * called twice.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;

public class ManagerMsgFragment_ViewBinding implements Unbinder {
  private ManagerMsgFragment target;

  @UiThread
  public ManagerMsgFragment_ViewBinding(ManagerMsgFragment target, View source) {
    this.target = target;

    // Uses the manager component's R ids, which must exist in the inflated layout as
    // `SuperTextView`.
    target.ll_sysmsg = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'll_sysmsg'", SuperTextView.class);
    target.ll_buss = Utils.findRequiredViewAsType(source, R.id.ll_buss, "field 'll_buss'", SuperTextView.class);
    target.ll_advice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_advice'", SuperTextView.class);
    target.ll_device = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'll_device'", SuperTextView.class);
    target.ll_agricmsg = Utils.findRequiredViewAsType(source, R.id.ll_agricmsg, "field 'll_agricmsg'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerMsgFragment target = this.target;
    // A null target means `unbind` already ran, so a repeated call throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_sysmsg = null;
    target.ll_buss = null;
    target.ll_advice = null;
    target.ll_device = null;
    target.ll_agricmsg = null;
  }
}
