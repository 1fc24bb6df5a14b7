/*
 * Binds four views from the source view to the fragment's fields when constructed, and nulls them
 * again in unbind. The constructor must run first, and unbind works only once: it clears its own
 * target reference, so a second call finds null and throws IllegalStateException.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class SubsidyApprovalFragment_ViewBinding implements Unbinder {
  private SubsidyApprovalFragment target;

  @UiThread
  public SubsidyApprovalFragment_ViewBinding(SubsidyApprovalFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view has another type, the call fails
    // with an error that names the quoted field.
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.mMRvmyProductList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
