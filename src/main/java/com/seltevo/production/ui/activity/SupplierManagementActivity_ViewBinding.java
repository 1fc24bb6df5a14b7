/*
 * Butter Knife binding for SupplierManagementActivity. The constructor finds the navigator bar,
 * top layout, list and refresh layout in the given view and assigns them to the activity's fields.
 * It fails if any view is missing or of the wrong type, and unbind clears the fields again.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

//----------供应商管理页面
public class SupplierManagementActivity_ViewBinding implements Unbinder {
  private SupplierManagementActivity target;

  @UiThread
  public SupplierManagementActivity_ViewBinding(SupplierManagementActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierManagementActivity_ViewBinding(SupplierManagementActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'll_top_main'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierManagementActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_top_main = null;
    target.mRvList = null;
    target.refreshLayout = null;
  }
}
