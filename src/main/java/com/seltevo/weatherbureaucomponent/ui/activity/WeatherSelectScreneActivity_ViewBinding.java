/*
 * Fills the four annotated view fields of WeatherSelectScreneActivity and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in the given root and fails if a view is missing or has another type. Unbinding works
 * only once: target is dropped first, so a second call throws.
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

public class WeatherSelectScreneActivity_ViewBinding implements Unbinder {
  private WeatherSelectScreneActivity target;

  @UiThread
  public WeatherSelectScreneActivity_ViewBinding(WeatherSelectScreneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherSelectScreneActivity_ViewBinding(WeatherSelectScreneActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mMRvBaseList = Utils.findRequiredViewAsType(source, R.id.mRvBaseList, "field 'mMRvBaseList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSelectScreneActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.mLlBarMenu = null;
    target.mMRvBaseList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
  }
}
