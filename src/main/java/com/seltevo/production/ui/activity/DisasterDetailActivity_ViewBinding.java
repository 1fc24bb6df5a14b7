/*
 * Connects the 22 view fields of DisasterDetailActivity to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root, so it must run after the content view is set. Each lookup goes through Butter
 * Knife's findRequiredViewAsType, which throws an exception naming the field if the id is absent
 * or the view has another type. unbind may be called once; a second call throws
 * IllegalStateException.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class DisasterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the sign that the bindings are
   * still live.
   */
  private DisasterDetailActivity target;

  @UiThread
  public DisasterDetailActivity_ViewBinding(DisasterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterDetailActivity_ViewBinding(DisasterDetailActivity target, View source) {
    this.target = target;

    // All ids come from the production module's R class; the lookups run in order, so the first
    // missing or mistyped view throws and leaves the later fields unset.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
    target.mTvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'mTvApplyName'", TextView.class);
    target.mLlMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'mLlMiddle'", PercentLinearLayout.class);
    target.mTvTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'mTvTimeText'", TextView.class);
    target.mTvUserText = Utils.findRequiredViewAsType(source, R.id.tv_user_text, "field 'mTvUserText'", TextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", PercentLinearLayout.class);
    target.mTvHappenText = Utils.findRequiredViewAsType(source, R.id.tv_happen_text, "field 'mTvHappenText'", TextView.class);
    target.mTvHappenPlace = Utils.findRequiredViewAsType(source, R.id.tv_happen_place, "field 'mTvHappenPlace'", TextView.class);
    target.mTvDurationText = Utils.findRequiredViewAsType(source, R.id.tv_duration_text, "field 'mTvDurationText'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvLevelText = Utils.findRequiredViewAsType(source, R.id.tv_level_text, "field 'mTvLevelText'", TextView.class);
    target.mTvTypeText = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'mTvTypeText'", TextView.class);
    target.mTvStateText = Utils.findRequiredViewAsType(source, R.id.tv_state_text, "field 'mTvStateText'", TextView.class);
    target.mLlBottomText = Utils.findRequiredViewAsType(source, R.id.ll_bottom_text, "field 'mLlBottomText'", PercentLinearLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", PercentLinearLayout.class);
    target.mIvPolicy = Utils.findRequiredViewAsType(source, R.id.iv_policy, "field 'mIvPolicy'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
    target.mLlDuration = Utils.findRequiredViewAsType(source, R.id.ll_duration, "field 'mLlDuration'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later call fails at the check above instead of
    // running again.
    this.target = null;

    // After these assignments every bound field of the activity is null, so nothing may read them
    // once unbind has returned.
    target.mLlBarMenu = null;
    target.mTvNewsTitle = null;
    target.mTvApplyName = null;
    target.mLlMiddle = null;
    target.mTvTimeText = null;
    target.mTvUserText = null;
    target.mTvPublishTime = null;
    target.mLlBottom = null;
    target.mTvHappenText = null;
    target.mTvHappenPlace = null;
    target.mTvDurationText = null;
    target.mTvDuration = null;
    target.mTvLevelText = null;
    target.mTvTypeText = null;
    target.mTvStateText = null;
    target.mLlBottomText = null;
    target.mItemLayout = null;
    target.mIvPolicy = null;
    target.mTvContent = null;
    target.mScrollView = null;
    target.mLlProductMain = null;
    target.mLlDuration = null;
  }
}
