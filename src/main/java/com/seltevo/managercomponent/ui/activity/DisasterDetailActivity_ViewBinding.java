/*
 * Binds the views DisasterDetailActivity reads and writes into its fields, and clears them on
 * unbind, acting as a ButterKnife Unbinder. The one-argument constructor uses the activity
 * window's decor view as the root; the two-argument one searches the given root. Every lookup is
 * required, so the layout must contain all twenty-one ids with matching view types, or binding
 * throws before the activity uses any of them.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

public class DisasterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind. unbind uses null to detect a second call.
   */
  private DisasterDetailActivity target;

  @UiThread
  public DisasterDetailActivity_ViewBinding(DisasterDetailActivity target) {
    // The decor view covers the whole window, so ids in the content layout are reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterDetailActivity_ViewBinding(DisasterDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both locates and casts the view. The quoted field name appears in the
    // exception when either step fails.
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
    // The level badge here and the duration row bound below are the views initData makes visible
    // for warnings.
    target.mTvLevelText = Utils.findRequiredViewAsType(source, R.id.tv_level_text, "field 'mTvLevelText'", TextView.class);
    target.mTvTypeText = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'mTvTypeText'", TextView.class);
    target.mLlBottomText = Utils.findRequiredViewAsType(source, R.id.ll_bottom_text, "field 'mLlBottomText'", PercentLinearLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", PercentLinearLayout.class);
    // This is the image view that loadImage hands to Glide.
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
    // The target is cleared before the fields, so a second unbind throws instead of nulling fields
    // twice. The local copy keeps the activity reachable for the clearing below.
    this.target = null;

    // Nulling each field drops the view references, so the activity no longer points at them.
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
    target.mLlBottomText = null;
    target.mItemLayout = null;
    target.mIvPolicy = null;
    target.mTvContent = null;
    target.mScrollView = null;
    target.mLlProductMain = null;
    target.mLlDuration = null;
  }
}
