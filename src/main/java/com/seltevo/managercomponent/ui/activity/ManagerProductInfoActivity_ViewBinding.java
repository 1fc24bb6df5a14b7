/*
 * Fills the two BindView fields of the production info activity from a root view and clears them
 * again in unbind. The one-argument constructor searches the activity window's decor view, so it
 * only works once the content layout is in place. Each lookup is required and checks the view's
 * class, so a missing id or a different widget type stops the binding at construction.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class ManagerProductInfoActivity_ViewBinding implements Unbinder {
  private ManagerProductInfoActivity target;

  @UiThread
  public ManagerProductInfoActivity_ViewBinding(ManagerProductInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerProductInfoActivity_ViewBinding(ManagerProductInfoActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.ll_production_info = Utils.findRequiredViewAsType(source, R.id.ll_production_info, "field 'll_production_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerProductInfoActivity target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.ll_production_info = null;
  }
}
