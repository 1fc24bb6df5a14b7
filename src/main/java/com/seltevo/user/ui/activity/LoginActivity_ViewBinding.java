/*
 * Wires LoginActivity to its layout: nine views found by id are stored in the activity's fields,
 * and five of those views also get click listeners that forward to onViewClicked. unbind nulls the
 * nine fields, then detaches and forgets the five listener views; it may run only once, and an
 * overriding subclass must call it (@CallSuper).
 */
package com.seltevo.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seltevo.aac.R;

/**
 * Binds LoginActivity's views (as ButterKnife's compiler makes it).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These five hold the views that received click listeners, so unbind can remove them; they are
   * null after unbind.
   */
  private View viewbtn_login;
  private View viewtv_forget_password;
  private View viewiv_clean_account;
  private View viewiv_see_password;
  private View viewtv_register;

  /**
   * Roots the lookups at the activity's decor view, which requires the content view to be set
   * first.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is absent under source or the view is not of the stated class; the
    // quoted text names the field.
    target.mCheckBoxPassword = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mCheckBoxPassword'", CheckBox.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mTvShowMessage = Utils.findRequiredViewAsType(source, R.id.purchase_no, "field 'mTvShowMessage'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'mEtAccount'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.tab_strategy, "field 'mEtPassword'", EditText.class);
    target.mIvCleanAccount = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.iv_clean_account, "field 'mIvCleanAccount'", ImageView.class);
    target.mIvSeePassword = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.iv_see_password, "field 'mIvSeePassword'", ImageView.class);
    // The same ids as the fields above are looked up again untyped, since only setOnClickListener
    // is needed.
    view = Utils.findRequiredView(source, com.seltevo.user.R.id.btn_login, "method 'onViewClicked'");
    viewbtn_login = view;
    // ButterKnife's debouncing listener ignores clicks until a re-enable it posts on the view has
    // run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same onViewClicked, so it must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.seltevo.user.R.id.tv_forget_password, "method 'onViewClicked'");
    viewtv_forget_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.seltevo.user.R.id.iv_clean_account, "method 'onViewClicked'");
    viewiv_clean_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.seltevo.user.R.id.iv_see_password, "method 'onViewClicked'");
    viewiv_see_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.seltevo.user.R.id.tv_register, "method 'onViewClicked'");
    viewtv_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBoxPassword = null;
    target.mBtnLogin = null;
    target.mTvShowMessage = null;
    target.mTvRegister = null;
    target.mTvForgetPassword = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mIvCleanAccount = null;
    target.mIvSeePassword = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // activity after unbind.
    viewbtn_login.setOnClickListener(null);
    viewbtn_login = null;

    viewtv_forget_password.setOnClickListener(null);
    viewtv_forget_password = null;

    viewiv_clean_account.setOnClickListener(null);
    viewiv_clean_account = null;

    viewiv_see_password.setOnClickListener(null);
    viewiv_see_password = null;

    viewtv_register.setOnClickListener(null);
    viewtv_register = null;
  }
}
