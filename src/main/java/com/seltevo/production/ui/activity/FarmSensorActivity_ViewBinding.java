/*
 * Finds the activity's annotated views inside a root view and assigns them to its fields, then
 * sets those fields back to null on unbind. The one-argument constructor searches the window's
 * decor view, and a second unbind throws.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class FarmSensorActivity_ViewBinding implements Unbinder {
  private FarmSensorActivity target;

  @UiThread
  public FarmSensorActivity_ViewBinding(FarmSensorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmSensorActivity_ViewBinding(FarmSensorActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed; the quoted field name is used in the error raised when
    // the view is missing.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'll_top_main'", LinearLayout.class);
    target.ll_top_content = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'll_top_content'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", RecyclerView.class);
    target.mChildRv = Utils.findRequiredViewAsType(source, R.id.mChildRv, "field 'mChildRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmSensorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call finds null and throws instead of
    // clearing again.
    this.target = null;

    target.ll_barMenu = null;
    target.ll_top_main = null;
    target.ll_top_content = null;
    target.mRvList = null;
    target.mChildRv = null;
  }
}
