/*
 * Binds the TabLayout and CustomViewPaper fields of ManagerCharFragment to views in its layout and
 * clears them on unbind.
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

public class ManagerCharFragment_ViewBinding implements Unbinder {
  private ManagerCharFragment target;

  @UiThread
  public ManagerCharFragment_ViewBinding(ManagerCharFragment target, View source) {
    // Each lookup throws if the id is missing or the view is not of the given type.
    this.target = target;

    target.mCharLayout = Utils.findRequiredViewAsType(source, R.id.char_layout, "field 'mCharLayout'", TabLayout.class);
    target.mCharVp = Utils.findRequiredViewAsType(source, R.id.char_vp, "field 'mCharVp'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerCharFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mCharLayout = null;
    target.mCharVp = null;
  }
}
