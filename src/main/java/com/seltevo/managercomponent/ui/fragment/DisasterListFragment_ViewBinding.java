/*
 * Connects DisasterListFragment's four view fields to views in its inflated layout, and clears
 * them on unbind. The constructor looks up each id with findRequiredViewAsType, which fails with
 * the quoted field description if a view is missing or has another type. unbind nulls the stored
 * target before clearing the fields, so a second call throws.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

public class DisasterListFragment_ViewBinding implements Unbinder {
  private DisasterListFragment target;

  @UiThread
  public DisasterListFragment_ViewBinding(DisasterListFragment target, View source) {
    this.target = target;

    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    target.mLlDisasterLayout = Utils.findRequiredViewAsType(source, R.id.ll_disaster_layout, "field 'mLlDisasterLayout'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterListFragment target = this.target;
    // Guards against a double unbind, because target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMRvmyProductList = null;
    target.mLlDisasterLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
