/*
 * Fills the view fields of a ProductionMainFragment from its layout and later clears them again.
 * The constructor looks up each view by resource id inside the given root view, checks it against
 * the expected class and writes it straight into the fragment's fields. unbind nulls those same
 * fields and drops its own reference to the fragment. Each instance can be unbound only once,
 * since a second call finds no target and throws.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.production.R;

public class ProductionMainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private ProductionMainFragment target;

  @UiThread
  public ProductionMainFragment_ViewBinding(ProductionMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found under source or the view has another
    // class, so a layout missing any of these ids fails at bind time rather than later. The quoted
    // field name is used only in that error message.
    target.mDemoSlider = Utils.findRequiredViewAsType(source, R.id.home_slider, "field 'mDemoSlider'", SliderLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.rl_calendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
    target.rl_view_all = Utils.findRequiredViewAsType(source, R.id.rl_view_all, "field 'rl_view_all'", RelativeLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", RecyclerView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_old_day = Utils.findRequiredViewAsType(source, R.id.tv_old_day, "field 'tv_old_day'", TextView.class);
    target.tv_not_menu = Utils.findRequiredViewAsType(source, R.id.tv_not_menu, "field 'tv_not_menu'", TextView.class);
    target.tv_festival = Utils.findRequiredViewAsType(source, R.id.tv_festival, "field 'tv_festival'", TextView.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mRvMenu'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionMainFragment target = this.target;
    // Stops a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this object stops holding the
    // fragment even while the clearing runs.
    this.target = null;

    target.mDemoSlider = null;
    target.ll_barMenu = null;
    target.top_line = null;
    target.rl_calendar = null;
    target.rl_view_all = null;
    target.mRvList = null;
    target.tv_day = null;
    target.tv_old_day = null;
    target.tv_not_menu = null;
    target.tv_festival = null;
    target.mRvMenu = null;
    target.refreshLayout = null;
  }
}
