/*
 * Stores thirteen views of RegisterActivity, each found by id under a root view, into the
 * activity's fields and nulls them again in unbind. Unlike the login binding, no click listeners
 * are set here. With only the activity given, the root is the window's decor view, so the content
 * view must be set before binding.
 */
package com.seltevo.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.seltevo.aac.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

/**
 * Binds RegisterActivity's views (as ButterKnife's compiler makes it).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root, for example a view that contains this layout, as long as all thirteen ids
   * are found under it.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Ids from the imported com.seltevo.aac.R and the fully qualified com.seltevo.user.R both have
    // to resolve to views under source; a missing view or a view of another class throws, with the
    // quoted field name in the message.
    target.mTvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'mTvTimeCount'", TextView.class);
    target.mIvSeeEnsurePassword = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'mIvSeeEnsurePassword'", ImageView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.iv_policy_type, "field 'mBtnLogin'", Button.class);
    target.mIvSeePassword = Utils.findRequiredViewAsType(source, R.id.askPaper, "field 'mIvSeePassword'", ImageView.class);
    target.mLlBottomText = Utils.findRequiredViewAsType(source, R.id.ll_state_btn1, "field 'mLlBottomText'", LinearLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.tab_strategy, "field 'mEtPassword'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'mEtAccount'", EditText.class);
    target.mIvCleanAccount = Utils.findRequiredViewAsType(source, R.id.mSceneRvList, "field 'mIvCleanAccount'", ImageView.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'mEtVerificationCode'", EditText.class);
    target.mEtEnsurePassword = Utils.findRequiredViewAsType(source, R.id.rl_content_top, "field 'mEtEnsurePassword'", EditText.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mTvAgreement'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.not_show, "field 'mScrollView'", NestedScrollView.class);
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.search_edit_frame, "field 'mLlBarMenu'", CustomNavigatorBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared on the first unbind, so any further call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set back to null so the activity no longer references its views through them.
    target.mTvTimeCount = null;
    target.mIvSeeEnsurePassword = null;
    target.mBtnLogin = null;
    target.mIvSeePassword = null;
    target.mLlBottomText = null;
    target.mEtPassword = null;
    target.mEtAccount = null;
    target.mIvCleanAccount = null;
    target.mEtVerificationCode = null;
    target.mEtEnsurePassword = null;
    target.mTvAgreement = null;
    target.mScrollView = null;
    target.mLlBarMenu = null;
  }
}
