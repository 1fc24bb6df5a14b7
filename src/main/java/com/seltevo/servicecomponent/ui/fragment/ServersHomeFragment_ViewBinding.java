/*
 * Connects a ServersHomeFragment to the views of its inflated layout and later releases them, as a
 * ButterKnife Unbinder. The constructor looks up each view by id inside the given root view and
 * assigns it, cast to the field's type, straight into the fragment's package-visible fields;
 * unbind clears those same fields. The instance keeps the fragment between the two calls, and that
 * one reference is how unbind detects that it was already run.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.component.widget.ObservableScrollView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
import com.seltevo.networklib.widget.sliderlibrary.Indicators.PagerIndicator;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.servicecomponent.R;

public class ServersHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set in the constructor and nulled at the start of unbind, so
   * null here means the bindings are already released.
   */
  private ServersHomeFragment target;

  /**
   * Must run on the UI thread. Every lookup is required: if the layout under source lacks one of
   * these ids, or the view there is not of the requested class, ButterKnife throws, and the quoted
   * field text names the field in the error, so the layout file and these fields must be kept in
   * step.
   */
  @UiThread
  public ServersHomeFragment_ViewBinding(ServersHomeFragment target, View source) {
    this.target = target;

    // Lookups run top to bottom, so the first missing view stops the constructor and leaves every
    // later field unset.
    target.mTopLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'mTopLine'", PercentLinearLayout.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mHomeSlider = Utils.findRequiredViewAsType(source, R.id.home_slider, "field 'mHomeSlider'", SliderLayout.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
    target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'mTvTemperature'", TextView.class);
    target.mTvTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.tv_temperature_unit, "field 'mTvTemperatureUnit'", TextView.class);
    target.mTvFestival = Utils.findRequiredViewAsType(source, R.id.tv_festival, "field 'mTvFestival'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvOldDay = Utils.findRequiredViewAsType(source, R.id.tv_old_day, "field 'mTvOldDay'", TextView.class);
    target.mRlCalendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'mRlCalendar'", RelativeLayout.class);
    target.mIvTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'mIvTask'", ImageView.class);
    target.mRlTaskAll = Utils.findRequiredViewAsType(source, R.id.rl_task_all, "field 'mRlTaskAll'", RelativeLayout.class);
    target.mIvTask1 = Utils.findRequiredViewAsType(source, R.id.iv_task1, "field 'mIvTask1'", ImageView.class);
    target.mRlTaskTitle = Utils.findRequiredViewAsType(source, R.id.rl_task_title, "field 'mRlTaskTitle'", PercentRelativeLayout.class);
    target.mMRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mMRvMenu'", RecyclerView.class);
    target.mTvNotMenu = Utils.findRequiredViewAsType(source, R.id.tv_not_menu, "field 'mTvNotMenu'", TextView.class);
    target.mIv00 = Utils.findRequiredViewAsType(source, R.id.iv_00, "field 'mIv00'", ImageView.class);
    target.mRlViewAll = Utils.findRequiredViewAsType(source, R.id.rl_view_all, "field 'mRlViewAll'", RelativeLayout.class);
    target.mIv01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'mIv01'", ImageView.class);
    target.mRlTwoTitle = Utils.findRequiredViewAsType(source, R.id.rl_two_title, "field 'mRlTwoTitle'", PercentRelativeLayout.class);
    target.mMRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mMRvList'", RecyclerView.class);
    // The refresh layout and scroll view are only assigned here; no listener is attached, which is
    // left to the fragment.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ObservableScrollView.class);
    target.mLlHomemeMain = Utils.findRequiredViewAsType(source, R.id.ll_homeme_main, "field 'mLlHomemeMain'", PercentLinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, per CallSuper. The target is copied to a local and
   * the field cleared before any view is nulled, so a second call finds null and throws
   * IllegalStateException instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServersHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the fragment from holding its old view tree; the
    // fragment must not use these fields after this point.
    target.mTopLine = null;
    target.mLlBarMenu = null;
    target.mHomeSlider = null;
    target.mCustomIndicator = null;
    target.mTvTemperature = null;
    target.mTvTemperatureUnit = null;
    target.mTvFestival = null;
    target.mTvDay = null;
    target.mTvOldDay = null;
    target.mRlCalendar = null;
    target.mIvTask = null;
    target.mRlTaskAll = null;
    target.mIvTask1 = null;
    target.mRlTaskTitle = null;
    target.mMRvMenu = null;
    target.mTvNotMenu = null;
    target.mIv00 = null;
    target.mRlViewAll = null;
    target.mIv01 = null;
    target.mRlTwoTitle = null;
    target.mMRvList = null;
    target.mRefreshLayout = null;
    target.mScroll = null;
    target.mLlHomemeMain = null;
  }
}
