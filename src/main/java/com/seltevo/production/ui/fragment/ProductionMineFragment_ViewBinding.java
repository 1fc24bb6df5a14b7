/*
 * Writes the twenty annotated view fields of ProductionMineFragment from its layout and clears
 * them again on unbind. The constructor looks up each view by resource id under the given root,
 * checks it against the field's class and assigns it to the package-visible field directly. unbind
 * nulls the same twenty fields and then the instance is spent: its target is gone, and a further
 * call throws. Every field set here is one the fragment reads in initData, initListener or
 * handleMessage, so those must run only while the bindings are in place.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.production.R;

public class ProductionMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the fields have already been cleared.
   */
  private ProductionMineFragment target;

  /**
   * source must be the fragment's inflated root, since every id is looked up beneath it.
   */
  @UiThread
  public ProductionMineFragment_ViewBinding(ProductionMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent under source or its view has another
    // class. A layout missing any one of these ids therefore fails here rather than at first use.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_advice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_advice'", SuperTextView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", SuperTextView.class);
    target.ll_my_demand = Utils.findRequiredViewAsType(source, R.id.ll_my_demand, "field 'll_my_demand'", SuperTextView.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", SuperTextView.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", SuperTextView.class);
    target.ll_info_report = Utils.findRequiredViewAsType(source, R.id.ll_info_report, "field 'll_info_report'", SuperTextView.class);
    target.ll_subsidy_apply = Utils.findRequiredViewAsType(source, R.id.ll_subsidy_apply, "field 'll_subsidy_apply'", SuperTextView.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", SuperTextView.class);
    target.iv_headimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'iv_headimg'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // The three count fields are read from ids spelled differently from their field names. The
    // quoted string names the field and appears only in the error message.
    target.tvStartNum = Utils.findRequiredViewAsType(source, R.id.tv_start_num, "field 'tvStartNum'", TextView.class);
    target.tvMiddleNum = Utils.findRequiredViewAsType(source, R.id.tv_middle_num, "field 'tvMiddleNum'", TextView.class);
    target.tvEndNum = Utils.findRequiredViewAsType(source, R.id.tv_end_num, "field 'tvEndNum'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.ll_start = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'll_start'", PercentLinearLayout.class);
    target.ll_middle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'll_middle'", PercentLinearLayout.class);
    target.ll_end = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'll_end'", PercentLinearLayout.class);
    target.ll_reserve_offer = Utils.findRequiredViewAsType(source, R.id.ll_reserve_offer, "field 'll_reserve_offer'", SuperTextView.class);
    // ll_change is looked up as a SuperButton, unlike the SuperTextView rows, so a layout change
    // to that view's class must be matched here.
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionMineFragment target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this object no longer holds the fragment even while the
    // fields below are being cleared.
    this.target = null;

    // After these assignments the fragment's views are all null, so click handlers or presenter
    // replies that touch them must not run past this point.
    target.ll_barMenu = null;
    target.ll_advice = null;
    target.ll_share = null;
    target.ll_my_demand = null;
    target.ll_company = null;
    target.ll_about = null;
    target.ll_info_report = null;
    target.ll_subsidy_apply = null;
    target.ll_setting = null;
    target.iv_headimg = null;
    target.tvUserName = null;
    target.tvStartNum = null;
    target.tvMiddleNum = null;
    target.tvEndNum = null;
    target.tv_tel = null;
    target.ll_start = null;
    target.ll_middle = null;
    target.ll_end = null;
    target.ll_reserve_offer = null;
    target.ll_change = null;
  }
}
