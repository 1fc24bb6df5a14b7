/*
 * Looks up fifteen views by id under a root view, casts each to its field's type and stores it in
 * the given PolicyDetailActivity; unbind clears the same fields and the stored target. Every
 * lookup is required, so a layout missing any of these ids fails during construction rather than
 * leaving a field null. Construction should run on the UI thread after the activity's content view
 * is set.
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

public class PolicyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a repeated call.
   */
  private PolicyDetailActivity target;

  @UiThread
  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
    // Roots the lookups at the window's decor view, which covers the whole content set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
    target.mTvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'mTvApplyName'", TextView.class);
    target.mLlMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'mLlMiddle'", PercentLinearLayout.class);
    target.mTvTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'mTvTimeText'", TextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", PercentLinearLayout.class);
    target.mTvTypeText = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'mTvTypeText'", TextView.class);
    target.mTvStateText = Utils.findRequiredViewAsType(source, R.id.tv_state_text, "field 'mTvStateText'", TextView.class);
    target.mLlBottomText = Utils.findRequiredViewAsType(source, R.id.ll_bottom_text, "field 'mLlBottomText'", PercentLinearLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", PercentLinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvPolicy = Utils.findRequiredViewAsType(source, R.id.iv_policy, "field 'mIvPolicy'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding holds no reference to
    // the activity afterwards.
    this.target = null;

    // Clearing each field means the activity keeps no reference to the old views.
    target.mLlBarMenu = null;
    target.mTvNewsTitle = null;
    target.mTvApplyName = null;
    target.mLlMiddle = null;
    target.mTvTimeText = null;
    target.mTvPublishTime = null;
    target.mLlBottom = null;
    target.mTvTypeText = null;
    target.mTvStateText = null;
    target.mLlBottomText = null;
    target.mItemLayout = null;
    target.mTvContent = null;
    target.mIvPolicy = null;
    target.mScrollView = null;
    target.mLlProductMain = null;
  }
}
