/*
 * Fills a WeatherMessageFragment's view fields from an inflated layout and later clears them. The
 * constructor looks up each view by resource id and casts it to the field's type. That gives six
 * SuperTextView rows and one LinearLayout. unbind nulls the same seven fields. It also drops the
 * fragment reference, so a binding can be cleared only once.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.weatherbureaucomponent.R;

public class WeatherMessageFragment_ViewBinding implements Unbinder {
  private WeatherMessageFragment target;

  @UiThread
  public WeatherMessageFragment_ViewBinding(WeatherMessageFragment target, View source) {
    this.target = target;

    target.ll_sysmsg = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'll_sysmsg'", SuperTextView.class);
    target.ll_buss = Utils.findRequiredViewAsType(source, R.id.ll_buss, "field 'll_buss'", SuperTextView.class);
    target.ll_advice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_advice'", SuperTextView.class);
    target.ll_device = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'll_device'", SuperTextView.class);
    target.ll_agricmsg = Utils.findRequiredViewAsType(source, R.id.ll_agricmsg, "field 'll_agricmsg'", SuperTextView.class);
    target.ll_policy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'll_policy'", SuperTextView.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherMessageFragment target = this.target;
    // A second unbind finds target already null and throws here, so repeat calls fail instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    target.ll_sysmsg = null;
    target.ll_buss = null;
    target.ll_advice = null;
    target.ll_device = null;
    target.ll_agricmsg = null;
    target.ll_policy = null;
    target.top_line = null;
  }
}
