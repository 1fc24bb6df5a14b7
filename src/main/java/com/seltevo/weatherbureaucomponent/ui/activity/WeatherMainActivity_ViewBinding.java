/*
 * Binds three views of WeatherMainActivity into its fields by layout id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails when a view is missing or of the wrong type. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.seltevo.weatherbureaucomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.weatherbureaucomponent.R;

public class WeatherMainActivity_ViewBinding implements Unbinder {
  private WeatherMainActivity target;

  @UiThread
  public WeatherMainActivity_ViewBinding(WeatherMainActivity target) {
    // Searches the whole window, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherMainActivity_ViewBinding(WeatherMainActivity target, View source) {
    this.target = target;

    target.mManagerPaper = Utils.findRequiredViewAsType(source, R.id.mManagerPaper, "field 'mManagerPaper'", CustomViewPaper.class);
    target.mManagerBnve = Utils.findRequiredViewAsType(source, R.id.mManagerBnve, "field 'mManagerBnve'", BottomNavigationViewEx.class);
    target.mLlMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mLlMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherMainActivity target = this.target;
    // A cleared target marks the binding as spent, so repeated unbinds fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mManagerPaper = null;
    target.mManagerBnve = null;
    target.mLlMainLayout = null;
  }
}
