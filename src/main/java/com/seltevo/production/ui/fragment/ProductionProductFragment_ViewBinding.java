/*
 * Binds a ProductionProductFragment's view fields to views looked up by id in an inflated layout,
 * and later releases them. The constructor fills ten fields on the target, and each lookup is
 * required and cast to the field's type. unbind nulls the same fields. The constructor has to run
 * first, and unbind may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.seltevo.production.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ProductionProductFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null marks that the bindings have been cleared.
   */
  private ProductionProductFragment target;

  @UiThread
  public ProductionProductFragment_ViewBinding(ProductionProductFragment target, View source) {
    this.target = target;

    // Each lookup fails rather than returning null when the id is absent or the view has another
    // type, and the quoted text names the field in that error.
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    target.mTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRelativeTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRelativeTool'", RelativeLayout.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionProductFragment target = this.target;
    // Guards against a second unbind, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference before the fields are cleared, so this object no longer
    // keeps the fragment reachable.
    this.target = null;

    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.iv_back = null;
    target.mTextLunar = null;
    target.mTextCurrentDay = null;
    target.mCalendarView = null;
    target.mRelativeTool = null;
    target.btn_add = null;
    target.mCalendarLayout = null;
    target.mRecyclerView = null;
  }
}
