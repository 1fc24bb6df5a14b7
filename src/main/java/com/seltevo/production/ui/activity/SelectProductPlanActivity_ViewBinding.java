/*
 * Binds the seven view fields of SelectProductPlanActivity to the views with matching ids and
 * clears them again. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any given root.
 */
package com.seltevo.production.ui.activity;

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

public class SelectProductPlanActivity_ViewBinding implements Unbinder {
  private SelectProductPlanActivity target;

  @UiThread
  public SelectProductPlanActivity_ViewBinding(SelectProductPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductPlanActivity_ViewBinding(SelectProductPlanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type, so the layout must contain all seven.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
    target.mMRvuserList = Utils.findRequiredViewAsType(source, R.id.mRvuserList, "field 'mMRvuserList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductPlanActivity target = this.target;
    // The first unbind clears target, so a second call reaches this check and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets null checks in the activity, such as the one in hideLoading, tell
    // that views are no longer bound.
    target.mLlBarMenu = null;
    target.mMainProductSearch = null;
    target.mLlTopSearch = null;
    target.mMRvuserList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
