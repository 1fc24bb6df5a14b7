/*
 * Binds the views of a ServersOfferFragment layout to its list, refresh and container fields, and
 * later releases them. The constructor finds each view by id in the given root and casts it to the
 * field type. unbind nulls those fields and may run only once.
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

public class ServersOfferFragment_ViewBinding implements Unbinder {
  private ServersOfferFragment target;

  @UiThread
  public ServersOfferFragment_ViewBinding(ServersOfferFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view has another type, so the layout must hold
    // all four views.
    target.mMRvmySellInsureList = Utils.findRequiredViewAsType(source, R.id.mRvmySellInsureList, "field 'mMRvmySellInsureList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlSellInsureMain = Utils.findRequiredViewAsType(source, R.id.ll_sell_insure_main, "field 'mLlSellInsureMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServersOfferFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMRvmySellInsureList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlSellInsureMain = null;
  }
}
