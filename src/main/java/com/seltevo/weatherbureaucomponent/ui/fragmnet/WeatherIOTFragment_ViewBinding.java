/*
 * Binds WeatherIOTFragment's three view fields, top_line, mTablayout and mBettingPaper, to views
 * found by id in the inflated layout. Each view is cast to its field type, and Utils throws if one
 * is missing. unbind nulls the same fields and clears target first, so a second call throws
 * IllegalStateException.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.weatherbureaucomponent.R;

public class WeatherIOTFragment_ViewBinding implements Unbinder {
  private WeatherIOTFragment target;

  @UiThread
  public WeatherIOTFragment_ViewBinding(WeatherIOTFragment target, View source) {
    this.target = target;

    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.m_stateScenePaper, "field 'mBettingPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherIOTFragment target = this.target;
    // Guards against a repeated unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_line = null;
    target.mTablayout = null;
    target.mBettingPaper = null;
  }
}
