/*
 * Connects InfoReportListFragment's search box, list, layouts and refresh layout fields to views
 * in its layout by ID, and clears them again in unbind. The constructor looks each one up in
 * source and throws if a required view is missing or has another type; unbind nulls the same
 * fields and throws on a second call.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class InfoReportListFragment_ViewBinding implements Unbinder {
  private InfoReportListFragment target;

  @UiThread
  public InfoReportListFragment_ViewBinding(InfoReportListFragment target, View source) {
    this.target = target;

    // mTvEmpty is not bound here; the fragment sets it itself when the empty page is shown.
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mInfoReportList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mInfoReportList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReportListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainProductSearch = null;
    target.mInfoReportList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
