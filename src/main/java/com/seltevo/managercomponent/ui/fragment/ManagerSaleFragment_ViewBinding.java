/*
 * Binds ManagerSaleFragment's tab layout and pager from an inflated root, failing with the quoted
 * field name if either id is missing or of the wrong type. unbind clears the target and both
 * fields, and a second unbind throws IllegalStateException.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.managercomponent.R;

public class ManagerSaleFragment_ViewBinding implements Unbinder {
  private ManagerSaleFragment target;

  @UiThread
  public ManagerSaleFragment_ViewBinding(ManagerSaleFragment target, View source) {
    this.target = target;

    target.mCharLayout = Utils.findRequiredViewAsType(source, R.id.char_layout, "field 'mCharLayout'", TabLayout.class);
    target.mCharVp = Utils.findRequiredViewAsType(source, R.id.char_vp, "field 'mCharVp'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerSaleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind detectable by the check above.
    this.target = null;

    target.mCharLayout = null;
    target.mCharVp = null;
  }
}
