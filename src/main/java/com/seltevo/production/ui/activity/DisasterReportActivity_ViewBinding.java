/*
 * Finds the six views annotated with @BindView on DisasterReportActivity by id and stores them in
 * its fields. On unbind it sets those fields back to null.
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

public class DisasterReportActivity_ViewBinding implements Unbinder {
  private DisasterReportActivity target;

  @UiThread
  public DisasterReportActivity_ViewBinding(DisasterReportActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterReportActivity_ViewBinding(DisasterReportActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name is used in that error.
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
    DisasterReportActivity target = this.target;
    // A second unbind throws because target was already cleared.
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
