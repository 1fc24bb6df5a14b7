/*
 * Binds the list, the two percent layouts and the refresh layout of a ServersInsuranceFragment
 * from its inflated view and nulls them again on unbind, matching the @BindView fields that
 * fragment declares.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.R;

public class ServersInsuranceFragment_ViewBinding implements Unbinder {
  private ServersInsuranceFragment target;

  @UiThread
  public ServersInsuranceFragment_ViewBinding(ServersInsuranceFragment target, View source) {
    // Each lookup is required, so a missing id or a view of the wrong class fails here with the
    // field named in the message.
    this.target = target;

    target.mMRvmySellInsureList = Utils.findRequiredViewAsType(source, R.id.mRvmySellInsureList, "field 'mMRvmySellInsureList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlSellInsureMain = Utils.findRequiredViewAsType(source, R.id.ll_sell_insure_main, "field 'mLlSellInsureMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields are nulled makes any repeated unbind throw.
    ServersInsuranceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on mRefreshLayout are what keep late callbacks from
    // failing.
    target.mMRvmySellInsureList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlSellInsureMain = null;
  }
}
