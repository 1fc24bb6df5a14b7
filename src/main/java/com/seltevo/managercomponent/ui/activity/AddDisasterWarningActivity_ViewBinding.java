/*
 * Looks up the activity's layout views by id, stores them in its fields, and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view. Each lookup throws
 * if the view is missing or has another type.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

public class AddDisasterWarningActivity_ViewBinding implements Unbinder {
  private AddDisasterWarningActivity target;

  @UiThread
  public AddDisasterWarningActivity_ViewBinding(AddDisasterWarningActivity target) {
    // The content view must already be set, because the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDisasterWarningActivity_ViewBinding(AddDisasterWarningActivity target, View source) {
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
    AddDisasterWarningActivity target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the activity is no longer held
    // here.
    this.target = null;

    target.mLlBarMenu = null;
    target.mLlMainLayout = null;
    target.mScrollView = null;
    target.mSubmitBtn = null;
    target.mSubmitBtnRight = null;
    target.mLlBtn = null;
  }
}
