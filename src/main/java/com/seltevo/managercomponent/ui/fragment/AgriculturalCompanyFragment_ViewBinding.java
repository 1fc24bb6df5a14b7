/*
 * Connects AgriculturalCompanyFragment to its layout: the constructor looks up twenty-four views
 * in source by resource id and writes each one straight into a field of the fragment, so those
 * fields cannot be private. unbind later sets the same fields back to null. The two calls form a
 * pair on one binding instance. The target field is the state they share and marks whether the
 * bindings are live, so unbind may run only once after construction.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;

public class AgriculturalCompanyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the bindings are live; null means unbind has already run.
   */
  private AgriculturalCompanyFragment target;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws if the id is absent from
   * source or the view is not of the given class. Lookups run in order, so a layout lacking one id
   * stops binding partway, and the fields before it are already set.
   */
  @UiThread
  public AgriculturalCompanyFragment_ViewBinding(AgriculturalCompanyFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the failure message; the lookup itself uses the
    // R.id value alone.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'mTvCompanyType'", TextView.class);
    target.mIvCompanyType = Utils.findRequiredViewAsType(source, R.id.iv_company_type, "field 'mIvCompanyType'", ImageView.class);
    target.mLlPolicyType = Utils.findRequiredViewAsType(source, R.id.ll_policy_type, "field 'mLlPolicyType'", LinearLayout.class);
    target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mTvAreaName'", TextView.class);
    target.mIvAreaName = Utils.findRequiredViewAsType(source, R.id.iv_area_name, "field 'mIvAreaName'", ImageView.class);
    target.mLlSelectArea = Utils.findRequiredViewAsType(source, R.id.ll_select_area, "field 'mLlSelectArea'", LinearLayout.class);
    target.mTvAgricultureNum = Utils.findRequiredViewAsType(source, R.id.tv_agriculture_num, "field 'mTvAgricultureNum'", TextView.class);
    target.mTvAgricultureText = Utils.findRequiredViewAsType(source, R.id.tv_agriculture_text, "field 'mTvAgricultureText'", TextView.class);
    target.mTvForestryNum = Utils.findRequiredViewAsType(source, R.id.tv_forestry_num, "field 'mTvForestryNum'", TextView.class);
    target.mTvForestryText = Utils.findRequiredViewAsType(source, R.id.tv_forestry_text, "field 'mTvForestryText'", TextView.class);
    target.mTvGrazingNum = Utils.findRequiredViewAsType(source, R.id.tv_grazing_num, "field 'mTvGrazingNum'", TextView.class);
    target.mTvGrazingText = Utils.findRequiredViewAsType(source, R.id.tv_grazing_text, "field 'mTvGrazingText'", TextView.class);
    target.mTvFishNum = Utils.findRequiredViewAsType(source, R.id.tv_fish_num, "field 'mTvFishNum'", TextView.class);
    target.mTvFishText = Utils.findRequiredViewAsType(source, R.id.tv_fish_text, "field 'mTvFishText'", TextView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", PercentLinearLayout.class);
    target.mLlAgriculture = Utils.findRequiredViewAsType(source, R.id.ll_agriculture, "field 'mLlAgriculture'", PercentLinearLayout.class);
    target.mLlForestry = Utils.findRequiredViewAsType(source, R.id.ll_forestry, "field 'mLlForestry'", PercentLinearLayout.class);
    target.mLlGrazing = Utils.findRequiredViewAsType(source, R.id.ll_grazing, "field 'mLlGrazing'", PercentLinearLayout.class);
    target.mLlFish = Utils.findRequiredViewAsType(source, R.id.ll_fish, "field 'mLlFish'", PercentLinearLayout.class);
    // The RecyclerView and the refresh layout are bound like any other view; adapters, listeners
    // and refresh handling are not set here.
    target.mRvAgriculture = Utils.findRequiredViewAsType(source, R.id.rv_agriculture, "field 'mRvAgriculture'", RecyclerView.class);
    target.mLlAgricultureLayout = Utils.findRequiredViewAsType(source, R.id.ll_agriculture_layout, "field 'mLlAgricultureLayout'", PercentRelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second call
    // sees null and throws instead of clearing twice.
    AgriculturalCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment keeps no references to its views, and any read of these
    // fields returns null.
    target.mLlBarMenu = null;
    target.mTvCompanyType = null;
    target.mIvCompanyType = null;
    target.mLlPolicyType = null;
    target.mTvAreaName = null;
    target.mIvAreaName = null;
    target.mLlSelectArea = null;
    target.mTvAgricultureNum = null;
    target.mTvAgricultureText = null;
    target.mTvForestryNum = null;
    target.mTvForestryText = null;
    target.mTvGrazingNum = null;
    target.mTvGrazingText = null;
    target.mTvFishNum = null;
    target.mTvFishText = null;
    target.mItemLayout = null;
    target.mLlAgriculture = null;
    target.mLlForestry = null;
    target.mLlGrazing = null;
    target.mLlFish = null;
    target.mRvAgriculture = null;
    target.mLlAgricultureLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
