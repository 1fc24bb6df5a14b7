/*
 * Looks up the three views ExpertCategoryActivity needs by id in a root view and stores them in
 * its fields, then clears those fields again on unbind. Every lookup is required, so the
 * constructor throws instead of leaving a null field if the layout lacks one of the ids or holds a
 * view of another type under it.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

/**
 * Binds ExpertCategoryActivity's views (as ButterKnife's compiler makes it).
 */
public class ExpertCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is what marks the bindings as
   * already released.
   */
  private ExpertCategoryActivity target;

  @UiThread
  public ExpertCategoryActivity_ViewBinding(ExpertCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertCategoryActivity_ViewBinding(final ExpertCategoryActivity target, View source) {
    this.target = target;

    target.mRvHouseList = Utils.findRequiredViewAsType(source, R.id.ll_data_node, "field 'mRvHouseList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ui_router_demos, "field 'll_barMenu'", CustomNavigatorBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHouseList = null;
    target.refreshLayout = null;
    target.ll_barMenu = null;
  }
}
