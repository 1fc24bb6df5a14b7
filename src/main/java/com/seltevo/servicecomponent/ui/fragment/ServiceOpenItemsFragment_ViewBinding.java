/*
 * Binds four views of ServiceOpenItemsFragment from the root view given to the constructor: two
 * PercentLinearLayouts, a RecyclerView and a SmartRefreshLayout, each stored in the fragment field
 * named in its lookup. unbind nulls the four fields and can succeed only once.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.R;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

/**
 * Binds ServiceOpenItemsFragment's views (as ButterKnife's compiler makes it).
 */
public class ServiceOpenItemsFragment_ViewBinding implements Unbinder {
  private ServiceOpenItemsFragment target;

  @UiThread
  public ServiceOpenItemsFragment_ViewBinding(final ServiceOpenItemsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the found view is not of the
    // requested class, so the layout must contain all four.
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.mRvSelectTitleList, "field 'mLlInfoLayout'", PercentLinearLayout.class);
    target.ll_sell_insure_main = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'll_sell_insure_main'", PercentLinearLayout.class);
    target.mRvmySellInsureList = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'mRvmySellInsureList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_addFragment, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOpenItemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first is what makes a repeated call fail.
    this.target = null;

    target.mLlInfoLayout = null;
    target.ll_sell_insure_main = null;
    target.mRvmySellInsureList = null;
    target.mRefreshLayout = null;
  }
}
