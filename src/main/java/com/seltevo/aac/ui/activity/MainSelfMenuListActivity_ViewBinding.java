/*
 * Binding helper that looks up the navigator bar and the two menu grids by id in the given source
 * view and assigns them to the activity's fields; unbind nulls those fields and the stored target.
 */
package com.seltevo.aac.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.aac.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class MainSelfMenuListActivity_ViewBinding implements Unbinder {
  private MainSelfMenuListActivity target;

  @UiThread
  public MainSelfMenuListActivity_ViewBinding(MainSelfMenuListActivity target) {
    // Without an explicit source, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSelfMenuListActivity_ViewBinding(MainSelfMenuListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mRvAddMenuList = Utils.findRequiredViewAsType(source, R.id.mRvAddMenuList, "field 'mRvAddMenuList'", RecyclerView.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenuList, "field 'mRvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSelfMenuListActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.mRvAddMenuList = null;
    target.mRvMenu = null;
  }
}
