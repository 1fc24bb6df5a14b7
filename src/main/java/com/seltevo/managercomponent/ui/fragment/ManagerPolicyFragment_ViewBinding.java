/*
 * Connects ManagerPolicyFragment's bound fields to views in its inflated layout and later clears
 * them. The constructor looks up each id in source and assigns the typed view, and a missing view
 * or a view of the wrong type fails there. unbind nulls the same fields and works only once.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

public class ManagerPolicyFragment_ViewBinding implements Unbinder {
  private ManagerPolicyFragment target;

  @UiThread
  public ManagerPolicyFragment_ViewBinding(ManagerPolicyFragment target, View source) {
    this.target = target;

    // Each lookup is given the field name, so a missing or wrongly typed view produces an error
    // that names the field.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerPolicyFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this fragment's references to views of a discarded layout.
    target.mLlBarMenu = null;
    target.mMainProductSearch = null;
    target.mLlTopSearch = null;
    target.mMRvmyProductList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
