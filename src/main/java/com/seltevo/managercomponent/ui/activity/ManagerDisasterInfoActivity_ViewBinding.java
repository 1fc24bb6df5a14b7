/*
 * Assigns the navigation bar and the ll_production_info layout of ManagerDisasterInfoActivity from
 * views found by id, and nulls both in unbind. The layout must contain both ids with matching
 * types, or binding fails. The posted Runnable in initData depends on ll_production_info being
 * bound here.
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

public class ManagerDisasterInfoActivity_ViewBinding implements Unbinder {
  private ManagerDisasterInfoActivity target;

  @UiThread
  public ManagerDisasterInfoActivity_ViewBinding(ManagerDisasterInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerDisasterInfoActivity_ViewBinding(ManagerDisasterInfoActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.ll_production_info = Utils.findRequiredViewAsType(source, R.id.ll_production_info, "field 'll_production_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerDisasterInfoActivity target = this.target;
    // Setting target to null first means a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.ll_production_info = null;
  }
}
