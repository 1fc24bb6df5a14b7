/*
 * Connects ProductionPolicyFragment's seven views to an inflated layout and clears them again. The
 * constructor looks up each view by id in source and assigns it to the matching fragment field.
 * mTvEmpty is not among them; the LoadSir empty callback fills it instead. unbind sets all seven
 * fields and its own target to null, so each binding can be released exactly once.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class ProductionPolicyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and unbind uses it to detect a second call.
   */
  private ProductionPolicyFragment target;

  @UiThread
  public ProductionPolicyFragment_ViewBinding(ProductionPolicyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class.
    // mRefreshLayout has to be bound before initData, because initLoading registers LoadSir on it.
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
    ProductionPolicyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind reaches the null check and throws, instead of
    // silently nulling the fields again.
    this.target = null;

    // After this the fragment's views are null. hideLoading and handleMessage check mRefreshLayout
    // for null, but the other views have no such check.
    target.mLlBarMenu = null;
    target.mMainProductSearch = null;
    target.mLlTopSearch = null;
    target.mMRvmyProductList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
