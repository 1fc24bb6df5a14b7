/*
 * Sets the activity's navigator bar and main layout fields to the views found by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view;
 * findRequiredViewAsType puts the description string in its error when a view is missing or of
 * another type.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class AddCategoryActivity_ViewBinding implements Unbinder {
  private AddCategoryActivity target;

  @UiThread
  public AddCategoryActivity_ViewBinding(AddCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCategoryActivity_ViewBinding(AddCategoryActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCategoryActivity target = this.target;
    if (target == null) {
      // A second unbind fails here because the first one set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_barMenu = null;
    target.ll_main_layout = null;
  }
}
