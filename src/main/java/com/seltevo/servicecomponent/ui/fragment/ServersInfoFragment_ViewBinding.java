/*
 * Binds the single navigator bar of a ServersInfoFragment by id when built and nulls it on unbind,
 * where clearing the stored fragment first makes a second unbind throw.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.R;

public class ServersInfoFragment_ViewBinding implements Unbinder {
  private ServersInfoFragment target;

  @UiThread
  public ServersInfoFragment_ViewBinding(ServersInfoFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a CustomNavigatorBar.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServersInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
  }
}
