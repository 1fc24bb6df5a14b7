/*
 * Binds four views of an AddFarmBaseActivity layout to the activity's fields, then clears them.
 * The constructor looks up each view by id under a source view and fails if a view is missing or
 * of the wrong type. Unbind sets the fields to null and may be called only once.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class AddFarmBaseActivity_ViewBinding implements Unbinder {
  private AddFarmBaseActivity target;

  @UiThread
  public AddFarmBaseActivity_ViewBinding(AddFarmBaseActivity target) {
    // With no source given, the lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFarmBaseActivity_ViewBinding(AddFarmBaseActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFarmBaseActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_main_layout = null;
    target.ll_btn = null;
    target.submit_btn = null;
  }
}
