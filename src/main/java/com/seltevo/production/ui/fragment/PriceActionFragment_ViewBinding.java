/*
 * Connects PriceActionFragment's @BindView fields to views inside the given root. The constructor
 * looks up each id in source and assigns it, and unbind clears target and every field.
 * findRequiredViewAsType fails when an id is absent or has another type, so the layout and the
 * field declarations must match.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PriceActionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value marks the bindings as
   * cleared.
   */
  private PriceActionFragment target;

  @UiThread
  public PriceActionFragment_ViewBinding(PriceActionFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the lookup fails.
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mLlMainArea = Utils.findRequiredViewAsType(source, R.id.ll_main_area, "field 'mLlMainArea'", LinearLayout.class);
    target.mMRvMemberList = Utils.findRequiredViewAsType(source, R.id.mRvMemberList, "field 'mMRvMemberList'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlSupplierItem = Utils.findRequiredViewAsType(source, R.id.ll_supplier_item, "field 'mLlSupplierItem'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceActionFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping its old view tree after unbinding.
    target.mMainProductSearch = null;
    target.mTvUpdate = null;
    target.mLlTopSearch = null;
    target.mLlLineTop = null;
    target.mLlMainArea = null;
    target.mMRvMemberList = null;
    target.mRefreshLayout = null;
    target.mLlSupplierItem = null;
  }
}
