/*
 * Binds the activity's toolbar, divider, category tabs, expert list and refresh layout by view ID,
 * with each view required, and clears those fields again on unbind.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.component.widget.CustomExpandableListView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ExpertSysUserListActivity_ViewBinding implements Unbinder {
  private ExpertSysUserListActivity target;

  @UiThread
  public ExpertSysUserListActivity_ViewBinding(ExpertSysUserListActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertSysUserListActivity_ViewBinding(ExpertSysUserListActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup fail, with the quoted field
    // name in the error.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    target.mSelectTab = Utils.findRequiredViewAsType(source, R.id.select_tab, "field 'mSelectTab'", VerticalTabLayout.class);
    target.mExplistview = Utils.findRequiredViewAsType(source, R.id.explistview, "field 'mExplistview'", CustomExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertSysUserListActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any repeated call hit the check above.
    this.target = null;

    target.ll_barMenu = null;
    target.top_line = null;
    target.mSelectTab = null;
    target.mExplistview = null;
    target.refreshLayout = null;
  }
}
