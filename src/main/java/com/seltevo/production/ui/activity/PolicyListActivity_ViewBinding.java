/*
 * Fills the activity's annotated view fields by looking up each id in a source view and checking
 * it against the expected type, then clears them again on unbind. The one-argument constructor
 * uses the window's decor view as the source, so it must run after the activity's content view has
 * been set. Unbinding can happen only once; a second call throws IllegalStateException because
 * target is already null by then.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class PolicyListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null on unbind, and that null is how a repeated
   * unbind is detected.
   */
  private PolicyListActivity target;

  @UiThread
  public PolicyListActivity_ViewBinding(PolicyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyListActivity_ViewBinding(PolicyListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // quoted field description appears in the error message.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvPolicyType = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'mTvPolicyType'", TextView.class);
    target.mIvPolicyType = Utils.findRequiredViewAsType(source, R.id.iv_policy_type, "field 'mIvPolicyType'", ImageView.class);
    target.mIvPolicyDept = Utils.findRequiredViewAsType(source, R.id.iv_policy_dept, "field 'mIvPolicyDept'", ImageView.class);
    target.mLlPolicyType = Utils.findRequiredViewAsType(source, R.id.ll_policy_type, "field 'mLlPolicyType'", LinearLayout.class);
    target.mTvPolicyDept = Utils.findRequiredViewAsType(source, R.id.tv_policy_dept, "field 'mTvPolicyDept'", TextView.class);
    target.mLlPolicyDept = Utils.findRequiredViewAsType(source, R.id.ll_policy_dept, "field 'mLlPolicyDept'", LinearLayout.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
    target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a later unbind call hits the check above.
    this.target = null;

    // Each bound field is set back to null so the activity no longer refers to the views after
    // unbinding.
    target.mLlBarMenu = null;
    target.mTvPolicyType = null;
    target.mIvPolicyType = null;
    target.mIvPolicyDept = null;
    target.mLlPolicyType = null;
    target.mTvPolicyDept = null;
    target.mLlPolicyDept = null;
    target.mMainProductSearch = null;
    target.mLlTopSearch = null;
    target.mMRvmyProductList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
