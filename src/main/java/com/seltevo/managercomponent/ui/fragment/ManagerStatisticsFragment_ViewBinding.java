/*
 * Binds the fragment's six view fields to views found by id in the source view and clears them
 * again on unbind. findRequiredViewAsType throws when an id is missing or the view has another
 * type, so binding fails early. The target reference marks whether bindings are live.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ManagerStatisticsFragment_ViewBinding implements Unbinder {
  private ManagerStatisticsFragment target;

  @UiThread
  public ManagerStatisticsFragment_ViewBinding(ManagerStatisticsFragment target, View source) {
    this.target = target;

    // Each field is assigned straight onto the fragment, so these fields must not be private.
    target.mCcStatistics = Utils.findRequiredViewAsType(source, R.id.cc_statistics, "field 'mCcStatistics'", ColumnChartView.class);
    target.mTvProductColor = Utils.findRequiredViewAsType(source, R.id.tv_product_color, "field 'mTvProductColor'", TextView.class);
    target.mTvProductText = Utils.findRequiredViewAsType(source, R.id.tv_product_text, "field 'mTvProductText'", TextView.class);
    target.mTvScaleColor = Utils.findRequiredViewAsType(source, R.id.tv_scale_color, "field 'mTvScaleColor'", TextView.class);
    target.mTvScaleText = Utils.findRequiredViewAsType(source, R.id.tv_scale_text, "field 'mTvScaleText'", TextView.class);
    target.mLlBottomTips = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tips, "field 'mLlBottomTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerStatisticsFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first leaves this binding unable to reach the fragment after unbind.
    this.target = null;

    target.mCcStatistics = null;
    target.mTvProductColor = null;
    target.mTvProductText = null;
    target.mTvScaleColor = null;
    target.mTvScaleText = null;
    target.mLlBottomTips = null;
  }
}
