/*
 * Connects each @BindView field of ManagerMainFragment to its view in an inflated layout, and
 * clears those fields again on unbind. The constructor looks up each id inside source and casts
 * the view to the field's type. unbind nulls the same fields and drops the fragment reference, so
 * it can run only once per binding.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.sliderlibrary.Indicators.PagerIndicator;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;

public class ManagerMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the bindings as already cleared.
   */
  private ManagerMainFragment target;

  @UiThread
  public ManagerMainFragment_ViewBinding(ManagerMainFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong type throws, and the message
    // names the quoted field.
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.home_slider, "field 'mDemoSlider'", SliderLayout.class);
    target.custom_indicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'custom_indicator'", PagerIndicator.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.rl_calendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_old_day = Utils.findRequiredViewAsType(source, R.id.tv_old_day, "field 'tv_old_day'", TextView.class);
    target.tv_not_menu = Utils.findRequiredViewAsType(source, R.id.tv_not_menu, "field 'tv_not_menu'", TextView.class);
    target.tv_prod_and_market = Utils.findRequiredViewAsType(source, R.id.tv_prod_and_market, "field 'tv_prod_and_market'", TextView.class);
    target.tv_scale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tv_scale'", TextView.class);
    target.tv_festival = Utils.findRequiredViewAsType(source, R.id.tv_festival, "field 'tv_festival'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_time_selcet = Utils.findRequiredViewAsType(source, R.id.iv_time_selcet, "field 'iv_time_selcet'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mRvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerMainFragment target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment outlive its view without keeping the old view
    // hierarchy reachable through these fields.
    target.mDemoSlider = null;
    target.custom_indicator = null;
    target.ll_barMenu = null;
    target.top_line = null;
    target.rl_calendar = null;
    target.tv_day = null;
    target.tv_old_day = null;
    target.tv_not_menu = null;
    target.tv_prod_and_market = null;
    target.tv_scale = null;
    target.tv_festival = null;
    target.tv_time = null;
    target.iv_time_selcet = null;
    target.fl = null;
    target.ll_time = null;
    target.mRvMenu = null;
  }
}
