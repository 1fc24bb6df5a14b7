/*
 * Binds the activity's ten view fields to views found by id under a given root, and clears them
 * again on unbind. Each lookup checks both that the id exists and that the view has the expected
 * class. The target reference is what marks the binding as live: unbind works once, and a second
 * call throws.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class SelectCategotyListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings have already been
   * cleared.
   */
  private SelectCategotyListActivity target;

  @UiThread
  public SelectCategotyListActivity_ViewBinding(SelectCategotyListActivity target) {
    // The window's decor view is the root for every lookup, so the activity's content view must be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCategotyListActivity_ViewBinding(SelectCategotyListActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another class, the lookup throws with the quoted field
    // name, so a layout mismatch fails at bind time and not later as a null field.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mLvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'mLvMenu'", RecyclerView.class);
    target.mRvSelectTitleList = Utils.findRequiredViewAsType(source, R.id.mRvSelectTitleList, "field 'mRvSelectTitleList'", RecyclerView.class);
    target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    target.mRlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'mRlSelectAll'", RelativeLayout.class);
    target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mRvmyProductList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'mLlContentView'", PercentLinearLayout.class);
    target.mRvSelectProductList = Utils.findRequiredViewAsType(source, R.id.mRvSelectProductList, "field 'mRvSelectProductList'", RecyclerView.class);
    target.mLlSupplierItem = Utils.findRequiredViewAsType(source, R.id.ll_supplier_item, "field 'mLlSupplierItem'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategotyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later call to unbind hits the check above
    // instead of rebinding or clearing twice.
    this.target = null;

    // Dropping these references stops the activity from holding on to its views after unbind.
    target.mLlBarMenu = null;
    target.mLvMenu = null;
    target.mRvSelectTitleList = null;
    target.mCbSelectAll = null;
    target.mRlSelectAll = null;
    target.mRvmyProductList = null;
    target.mRefreshLayout = null;
    target.mLlContentView = null;
    target.mRvSelectProductList = null;
    target.mLlSupplierItem = null;
  }
}
