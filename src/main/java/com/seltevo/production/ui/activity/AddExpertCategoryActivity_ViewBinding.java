/*
 * Binds AddExpertCategoryActivity's navigator bar and main layout fields from a root view and
 * clears them in unbind. The activity's listeners and initLayout read these fields, so they are
 * usable only between construction and unbind.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class AddExpertCategoryActivity_ViewBinding implements Unbinder {
  private AddExpertCategoryActivity target;

  @UiThread
  public AddExpertCategoryActivity_ViewBinding(AddExpertCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExpertCategoryActivity_ViewBinding(AddExpertCategoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, and the quoted
    // field name goes into that error text.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExpertCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_main_layout = null;
  }
}
