/*
 * Fills the activity's view fields by looking up each id under a root view with a type check, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required, so a missing or wrongly typed view fails at bind time with the
 * quoted field name. leftImage, midText and context are not set here; the activity fills them
 * itself.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.production.R;

public class ExpertUserDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; becoming null marks the bindings as cleared.
   */
  private ExpertUserDetailsActivity target;

  @UiThread
  public ExpertUserDetailsActivity_ViewBinding(ExpertUserDetailsActivity target) {
    // Searching from the decor view finds ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertUserDetailsActivity_ViewBinding(ExpertUserDetailsActivity target, View source) {
    this.target = target;

    // The order of lookups matters only for which missing view is reported first.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.home_slider, "field 'mDemoSlider'", SliderLayout.class);
    target.iv_headimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'iv_headimg'", RoundImageView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tv_sc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_sc'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.rl_head_top = Utils.findRequiredViewAsType(source, R.id.rl_head_top, "field 'rl_head_top'", RelativeLayout.class);
    target.rl_online = Utils.findRequiredViewAsType(source, R.id.rl_online, "field 'rl_online'", PercentLinearLayout.class);
    target.rl_liuyan = Utils.findRequiredViewAsType(source, R.id.rl_liuyan, "field 'rl_liuyan'", PercentLinearLayout.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", PercentLinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertUserDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the bound activity is released even though the
    // local copy is still used below.
    this.target = null;

    target.ll_barMenu = null;
    target.appBarLayout = null;
    target.mToolbar = null;
    target.mDemoSlider = null;
    target.iv_headimg = null;
    target.tv_unit = null;
    target.tvUserName = null;
    target.tv_sc = null;
    target.tv_company = null;
    target.tv_remark = null;
    target.rl_head_top = null;
    target.rl_online = null;
    target.rl_liuyan = null;
    target.rl_add = null;
    target.tv_add = null;
  }
}
