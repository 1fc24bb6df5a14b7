/*
 * Looks up eleven views of ForgetPasswordActivity by id and stores them in the activity's fields,
 * then nulls those fields in unbind. No click listeners are attached here. The one-argument
 * constructor roots the search at the window's decor view, so setContentView must already have
 * run.
 */
package com.seltevo.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.seltevo.aac.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

/**
 * Binds ForgetPasswordActivity's views (as ButterKnife's compiler makes it).
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    // Plain R is com.seltevo.aac.R; the ids written in full come from com.seltevo.user.R, and both
    // kinds must resolve to views inside source.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'mEtAccount'", EditText.class);
    // Each lookup throws if its id has no view under source or the view is not of the given class;
    // the quoted text names the field in the error.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.tab_strategy, "field 'mEtPassword'", EditText.class);
    target.mIvSeePassword = Utils.findRequiredViewAsType(source, R.id.askPaper, "field 'mIvSeePassword'", ImageView.class);
    target.mEtEnsurePassword = Utils.findRequiredViewAsType(source, R.id.rl_content_top, "field 'mEtEnsurePassword'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'mEtVerificationCode'", EditText.class);
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'mTvTimeCount'", TextView.class);
    target.mIvSeeEnsurePassword = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'mIvSeeEnsurePassword'", ImageView.class);
    target.mIvCleanAccount = Utils.findRequiredViewAsType(source, R.id.mSceneRvList, "field 'mIvCleanAccount'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.not_show, "field 'mScrollView'", NestedScrollView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.iv_policy_type, "field 'mBtnLogin'", Button.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.search_edit_frame, "field 'mLlBarMenu'", CustomNavigatorBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no view references through them; the binding
    // itself keeps none afterwards.
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mIvSeePassword = null;
    target.mEtEnsurePassword = null;
    target.mEtVerificationCode = null;
    target.mTvTimeCount = null;
    target.mIvSeeEnsurePassword = null;
    target.mIvCleanAccount = null;
    target.mScrollView = null;
    target.mBtnLogin = null;
    target.mLlBarMenu = null;
  }
}
