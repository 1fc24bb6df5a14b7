/*
 * Binds the activity's navigator bar, submit button and two form containers from its window's
 * decor view, and clears them again in unbind. Each lookup uses findRequiredViewAsType, which
 * throws when the id is missing from the layout or the view has a different type.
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

public class AddFarmProductionPlanActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, so a second unbind call
   * fails.
   */
  private AddFarmProductionPlanActivity target;

  @UiThread
  public AddFarmProductionPlanActivity_ViewBinding(AddFarmProductionPlanActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFarmProductionPlanActivity_ViewBinding(AddFarmProductionPlanActivity target,
      View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.tv_push_bt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'tv_push_bt'", Button.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    target.ll_main_layout_end = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_end, "field 'll_main_layout_end'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFarmProductionPlanActivity target = this.target;
    // unbind may run only once: the target is cleared before the fields, so a repeated call stops
    // at this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.tv_push_bt = null;
    target.ll_main_layout = null;
    target.ll_main_layout_end = null;
  }
}
