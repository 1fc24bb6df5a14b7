/*
 * Binds the navigator bar, divider view, list and refresh layout of FarmSensorRecordListActivity
 * from a root view and releases them on unbind. Here the imported R is com.seltevo.aac.R, and only
 * top_line's id is taken from the production module's R.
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
 * Binds FarmSensorRecordListActivity's views (as ButterKnife's compiler makes it).
 */
public class FarmSensorRecordListActivity_ViewBinding implements Unbinder {
  private FarmSensorRecordListActivity target;

  @UiThread
  public FarmSensorRecordListActivity_ViewBinding(FarmSensorRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmSensorRecordListActivity_ViewBinding(final FarmSensorRecordListActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ui_router_demos, "field 'll_barMenu'", CustomNavigatorBar.class);
    // Declared as View, so this lookup succeeds for any view class under that id; the three others
    // also check the class.
    target.top_line = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.tvUserIntrodu, "field 'top_line'", View.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rl_head_top, "field 'mRvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmSensorRecordListActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.top_line = null;
    target.mRvList = null;
    target.refreshLayout = null;
  }
}
