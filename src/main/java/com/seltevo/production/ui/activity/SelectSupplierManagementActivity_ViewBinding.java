/*
 * Binds the four view fields of SelectSupplierManagementActivity by looking up ids from
 * com.seltevo.storage.R inside a source view, and clears them again in unbind. The one-argument
 * constructor uses the activity window's decor view as that source. findRequiredViewAsType fails
 * at bind time if a view is missing or has another type.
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

public class SelectSupplierManagementActivity_ViewBinding implements Unbinder {
  private SelectSupplierManagementActivity target;

  @UiThread
  public SelectSupplierManagementActivity_ViewBinding(
      SelectSupplierManagementActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSupplierManagementActivity_ViewBinding(
      SelectSupplierManagementActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'll_top_main'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSupplierManagementActivity target = this.target;
    // Unbinding works only once. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_top_main = null;
    target.mRvList = null;
    target.refreshLayout = null;
  }
}
