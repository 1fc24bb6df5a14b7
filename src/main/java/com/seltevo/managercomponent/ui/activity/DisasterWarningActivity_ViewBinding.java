/*
 * Connects DisasterWarningActivity's mLlBarMenu field to the ll_barMenu view and clears it again
 * in unbind. The one-argument constructor searches the activity's window decor view, so the
 * content view must be set before binding.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class DisasterWarningActivity_ViewBinding implements Unbinder {
  private DisasterWarningActivity target;

  @UiThread
  public DisasterWarningActivity_ViewBinding(DisasterWarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterWarningActivity_ViewBinding(DisasterWarningActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterWarningActivity target = this.target;
    // Nulling target first makes any second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
  }
}
