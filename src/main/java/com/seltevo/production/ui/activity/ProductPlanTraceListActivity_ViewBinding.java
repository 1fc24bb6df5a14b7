/*
 * Binds the activity's six view fields to the views with the matching ids, and sets them back to
 * null on unbind. findRequiredViewAsType throws if an id is absent from the layout or the view has
 * a different type, so the layout and the field types must stay in step.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class ProductPlanTraceListActivity_ViewBinding implements Unbinder {
  private ProductPlanTraceListActivity target;

  @UiThread
  public ProductPlanTraceListActivity_ViewBinding(ProductPlanTraceListActivity target) {
    // Without an explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPlanTraceListActivity_ViewBinding(ProductPlanTraceListActivity target,
      View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPlanTraceListActivity target = this.target;
    // target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why code such as hideLoading checks mRefreshLayout for null before
    // using it.
    target.ll_barMenu = null;
    target.mMainProductSearch = null;
    target.mMRvmyProductList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
