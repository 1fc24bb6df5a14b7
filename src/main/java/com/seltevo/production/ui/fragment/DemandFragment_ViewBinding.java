/*
 * Binds and releases the fragment's annotated view fields. The constructor looks up each id in the
 * inflated source view and stores the result in the target's field, failing if a view is missing
 * or of another type. unbind clears every field and the stored target, so it may run only once; a
 * second call throws.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DemandFragment_ViewBinding implements Unbinder {
  private DemandFragment target;

  @UiThread
  public DemandFragment_ViewBinding(DemandFragment target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws, naming the quoted field, when
    // the id is absent or the view has another class.
    target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mIvCityCancel = Utils.findRequiredViewAsType(source, R.id.iv_city_cancel, "field 'mIvCityCancel'", ImageView.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
    target.mTvPinlei = Utils.findRequiredViewAsType(source, R.id.tv_pinlei, "field 'mTvPinlei'", TextView.class);
    target.mIvPinleiCancel = Utils.findRequiredViewAsType(source, R.id.iv_pinlei_cancel, "field 'mIvPinleiCancel'", ImageView.class);
    target.mLlPinlei = Utils.findRequiredViewAsType(source, R.id.ll_pinlei, "field 'mLlPinlei'", LinearLayout.class);
    target.mMRvMemberList = Utils.findRequiredViewAsType(source, R.id.mRvMemberList, "field 'mMRvMemberList'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlSupplierItem = Utils.findRequiredViewAsType(source, R.id.ll_supplier_item, "field 'mLlSupplierItem'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail the check above.
    this.target = null;

    target.mLlLineTop = null;
    target.mMainProductSearch = null;
    target.mTvCity = null;
    target.mIvCityCancel = null;
    target.mLlCity = null;
    target.mTvPinlei = null;
    target.mIvPinleiCancel = null;
    target.mLlPinlei = null;
    target.mMRvMemberList = null;
    target.mRefreshLayout = null;
    target.mLlSupplierItem = null;
  }
}
