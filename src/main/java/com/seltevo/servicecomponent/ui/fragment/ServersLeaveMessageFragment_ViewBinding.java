/*
 * Binds the four view fields of ServersLeaveMessageFragment by id from a source view, and clears
 * them again in unbind. The constructor fails at once if an id is missing or has the wrong type.
 * Unbinding nulls the fields so the fragment stops holding the views.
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

public class ServersLeaveMessageFragment_ViewBinding implements Unbinder {
  private ServersLeaveMessageFragment target;

  @UiThread
  public ServersLeaveMessageFragment_ViewBinding(ServersLeaveMessageFragment target, View source) {
    this.target = target;

    // Each lookup passes the field's name so that an error says which field failed.
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    target.mLlDisasterLayout = Utils.findRequiredViewAsType(source, R.id.ll_disaster_layout, "field 'mLlDisasterLayout'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServersLeaveMessageFragment target = this.target;
    // Only one unbind is allowed: target is nulled just below, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMRvmyProductList = null;
    target.mLlDisasterLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
