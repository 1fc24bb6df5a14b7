/*
 * Binds AddFarmAreaActivity's navigator bar, main layout, button row and submit button from a root
 * view and nulls them in unbind. The fields bound here must stay in step with the four fields
 * cleared below.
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

public class AddFarmAreaActivity_ViewBinding implements Unbinder {
  private AddFarmAreaActivity target;

  @UiThread
  public AddFarmAreaActivity_ViewBinding(AddFarmAreaActivity target) {
    // Passing the decor view lets the lookups search the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFarmAreaActivity_ViewBinding(AddFarmAreaActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFarmAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated unbind fails fast with
    // the exception above instead of running again.
    this.target = null;

    target.ll_barMenu = null;
    target.ll_main_layout = null;
    target.ll_btn = null;
    target.submit_btn = null;
  }
}
