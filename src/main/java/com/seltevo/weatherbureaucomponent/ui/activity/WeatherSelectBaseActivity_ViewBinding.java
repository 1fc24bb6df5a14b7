/*
 * Binds four views of WeatherSelectBaseActivity into its fields by layout id: the navigator bar,
 * the list's RecyclerView, the info layout and the pull-to-refresh layout. On unbind it nulls them
 * so the activity's views can be released. Binding must happen after the layout is set, and unbind
 * can run only once.
 */
package com.seltevo.weatherbureaucomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.weatherbureaucomponent.R;

public class WeatherSelectBaseActivity_ViewBinding implements Unbinder {
  private WeatherSelectBaseActivity target;

  @UiThread
  public WeatherSelectBaseActivity_ViewBinding(WeatherSelectBaseActivity target) {
    // Uses the decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherSelectBaseActivity_ViewBinding(WeatherSelectBaseActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has a different type, so the layout
    // must provide all four.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMRvBaseList = Utils.findRequiredViewAsType(source, R.id.mRvBaseList, "field 'mMRvBaseList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSelectBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws even if the fields were
    // already nulled.
    this.target = null;

    target.mLlBarMenu = null;
    target.mMRvBaseList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
  }
}
