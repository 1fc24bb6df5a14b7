/*
 * Finds PickingActivity's navigator bar, picking list and refresh layout under a root view and
 * stores them in its fields; unbind sets them back to null. Every lookup is required and typed, so
 * the constructor throws if an id is missing or holds a view of another class.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * Binds PickingActivity's views (as ButterKnife's compiler makes it).
 */
public class PickingActivity_ViewBinding implements Unbinder {
  private PickingActivity target;

  @UiThread
  public PickingActivity_ViewBinding(PickingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickingActivity_ViewBinding(final PickingActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'll_barMenu'", CustomNavigatorBar.class);
    // Only this id is taken from com.seltevo.aac.R; the other two come from the production
    // module's R.
    target.mRvPickingList = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_custom_cycle, "field 'mRvPickingList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target and then clearing it makes a repeated unbind throw.
    PickingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.mRvPickingList = null;
    target.refreshLayout = null;
  }
}
