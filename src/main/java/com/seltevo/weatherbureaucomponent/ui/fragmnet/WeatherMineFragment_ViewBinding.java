/*
 * Fills WeatherMineFragment's bound view fields from its inflated layout and clears them again.
 * The constructor resolves fourteen views by id from the component's R class and casts each to its
 * field's type: a navigator bar, nine SuperTextView rows, a round avatar image, two TextViews and
 * a SuperButton. unbind sets those same fourteen fields to null and drops the fragment reference.
 * A binding therefore works for one bind/unbind cycle, and a second unbind is rejected. Any field
 * added to the fragment needs a matching lookup here and a matching null in unbind.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.weatherbureaucomponent.R;

public class WeatherMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as spent.
   */
  private WeatherMineFragment target;

  @UiThread
  public WeatherMineFragment_ViewBinding(WeatherMineFragment target, View source) {
    this.target = target;

    // Lookups run in a different order from the fragment's field declarations, which does not
    // matter because each assignment is independent.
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
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.ll_reserve_offer = Utils.findRequiredViewAsType(source, R.id.ll_reserve_offer, "field 'll_reserve_offer'", SuperTextView.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherMineFragment target = this.target;
    // A second unbind call throws here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above catches any repeat
    // call.
    this.target = null;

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
    target.tv_tel = null;
    target.ll_reserve_offer = null;
    target.ll_change = null;
  }
}
