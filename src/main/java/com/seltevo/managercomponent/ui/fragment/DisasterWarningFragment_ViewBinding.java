/*
 * Binds each view field of DisasterWarningFragment by finding its id under the source view and
 * checking the view's class, and later releases those bindings. The constructor fills all thirteen
 * fields in one pass. unbind sets them back to null and may succeed only once per binding object.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

public class DisasterWarningFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks these bindings as released.
   */
  private DisasterWarningFragment target;

  @UiThread
  public DisasterWarningFragment_ViewBinding(DisasterWarningFragment target, View source) {
    this.target = target;

    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mIvTypeName = Utils.findRequiredViewAsType(source, R.id.iv_type_name, "field 'mIvTypeName'", ImageView.class);
    target.mLlSelectType = Utils.findRequiredViewAsType(source, R.id.ll_select_type, "field 'mLlSelectType'", LinearLayout.class);
    target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mIvLevelName = Utils.findRequiredViewAsType(source, R.id.iv_level_name, "field 'mIvLevelName'", ImageView.class);
    target.mLlSelectLevel = Utils.findRequiredViewAsType(source, R.id.ll_select_level, "field 'mLlSelectLevel'", LinearLayout.class);
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    target.mLlDisasterLayout = Utils.findRequiredViewAsType(source, R.id.ll_disaster_layout, "field 'mLlDisasterLayout'", PercentLinearLayout.class);
    target.mLlTopMain = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'mLlTopMain'", PercentLinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterWarningFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree; fragment code that
    // may run later, such as hideLoading, checks for null before using them.
    target.mTvTypeName = null;
    target.mIvTypeName = null;
    target.mLlSelectType = null;
    target.mTvLevelName = null;
    target.mMainProductSearch = null;
    target.mIvLevelName = null;
    target.mLlSelectLevel = null;
    target.mMRvmyProductList = null;
    target.mLlDisasterLayout = null;
    target.mLlTopMain = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
    target.mLlSearch = null;
  }
}
