/*
 * Binds six required views from a layout into fields of AddProductPlanActivity and later clears
 * them. The one-argument constructor uses the activity's decor view as the root, and the
 * two-argument constructor looks up each id there, failing with the quoted field name when a view
 * is missing or of the wrong type. unbind nulls every bound field and may run only once per
 * binding.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class AddProductPlanActivity_ViewBinding implements Unbinder {
  private AddProductPlanActivity target;

  @UiThread
  public AddProductPlanActivity_ViewBinding(AddProductPlanActivity target) {
    // Delegates with the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductPlanActivity_ViewBinding(AddProductPlanActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mLlMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mLlMainLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mSubmitBtnRight = Utils.findRequiredViewAsType(source, R.id.submit_btn_right, "field 'mSubmitBtnRight'", Button.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductPlanActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mLlMainLayout = null;
    target.mScrollView = null;
    target.mSubmitBtn = null;
    target.mSubmitBtnRight = null;
    target.mLlBtn = null;
  }
}
