/*
 * Binds the SubsidyDetailActivity's view fields to views found by id, and releases them again. The
 * constructor runs each lookup against a root view and writes the result into the target's fields;
 * unbind clears them all and can succeed only once per instance. Bind must happen after the layout
 * exists, so every required id can be found.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class SubsidyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SubsidyDetailActivity target;

  @UiThread
  public SubsidyDetailActivity_ViewBinding(SubsidyDetailActivity target) {
    // With only the activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubsidyDetailActivity_ViewBinding(SubsidyDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // naming the field in the quoted text, instead of leaving the field null.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvSubsidyTitle = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_title, "field 'mTvSubsidyTitle'", TextView.class);
    target.mTvSubsidyMoney = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_money, "field 'mTvSubsidyMoney'", TextView.class);
    target.mLlMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'mLlMiddle'", PercentLinearLayout.class);
    target.mTvTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'mTvTimeText'", TextView.class);
    target.mTvSubsidyTime = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_time, "field 'mTvSubsidyTime'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", PercentLinearLayout.class);
    target.mTvSubsidyBasis = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_basis, "field 'mTvSubsidyBasis'", TextView.class);
    target.mTvSubsidyBasisText = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_basis_text, "field 'mTvSubsidyBasisText'", TextView.class);
    target.mTvTypeText = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'mTvTypeText'", TextView.class);
    target.mTvStateText = Utils.findRequiredViewAsType(source, R.id.tv_state_text, "field 'mTvStateText'", TextView.class);
    target.mLlBottomText = Utils.findRequiredViewAsType(source, R.id.ll_bottom_text, "field 'mLlBottomText'", PercentLinearLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", PercentLinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubsidyDetailActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any repeat call is rejected even
    // if clearing is interrupted.
    this.target = null;

    // Clearing every bound field stops the activity from holding on to views after unbind,
    // covering the same eighteen fields the constructor set.
    target.mLlBarMenu = null;
    target.mTvSubsidyTitle = null;
    target.mTvSubsidyMoney = null;
    target.mLlMiddle = null;
    target.mTvTimeText = null;
    target.mTvSubsidyTime = null;
    target.mLlBottom = null;
    target.mTvSubsidyBasis = null;
    target.mTvSubsidyBasisText = null;
    target.mTvTypeText = null;
    target.mTvStateText = null;
    target.mLlBottomText = null;
    target.mItemLayout = null;
    target.mTvContent = null;
    target.mBtnCommit = null;
    target.mRvImage = null;
    target.mScrollView = null;
    target.mLlProductMain = null;
  }
}
