/*
 * Binds views from an inflated layout into the view fields of a WeatherVideoFragment and later
 * clears them. The constructor looks up eleven views by id in source and assigns each to a field
 * of target, and unbind sets those same fields back to null. Call unbind once, after construction;
 * a second call throws.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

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
import com.seltevo.weatherbureaucomponent.R;

public class WeatherVideoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null marks the bindings as already cleared.
   */
  private WeatherVideoFragment target;

  @UiThread
  public WeatherVideoFragment_ViewBinding(WeatherVideoFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.mLlWeatherBase = Utils.findRequiredViewAsType(source, R.id.ll_weather_base, "field 'mLlWeatherBase'", LinearLayout.class);
    target.mTvFarmName = Utils.findRequiredViewAsType(source, R.id.tv_farm_name, "field 'mTvFarmName'", TextView.class);
    target.mIvFarm = Utils.findRequiredViewAsType(source, R.id.iv_farm, "field 'mIvFarm'", ImageView.class);
    target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
    target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
    target.mMRvVideoList = Utils.findRequiredViewAsType(source, R.id.mRvVideoList, "field 'mMRvVideoList'", RecyclerView.class);
    target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherVideoFragment target = this.target;
    // Reading into a local and checking it first means a repeated unbind fails fast instead of
    // silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old views, so the discarded
    // view hierarchy can be garbage collected.
    target.mLlBarMenu = null;
    target.top_line = null;
    target.mLlWeatherBase = null;
    target.mTvFarmName = null;
    target.mIvFarm = null;
    target.mMainProductSearch = null;
    target.mLlTopSearch = null;
    target.mMRvVideoList = null;
    target.mLlInfoLayout = null;
    target.mRefreshLayout = null;
    target.mLlProductMain = null;
  }
}
