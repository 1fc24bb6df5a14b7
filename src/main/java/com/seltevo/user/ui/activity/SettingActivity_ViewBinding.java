/*
 * Binds six views of SettingActivity (a navigator bar, three SuperTextViews, a scroll view and a
 * button) into the activity's fields by id, and clears them on unbind. The one-argument
 * constructor searches from the window's decor view, so the layout must be set first.
 */
package com.seltevo.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.seltevo.aac.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;

/**
 * Binds SettingActivity's views (as ButterKnife's compiler makes it).
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id has no view under source or the view has another class; the
    // quoted text names the field.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.search_edit_frame, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mLlCheckApp = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'mLlCheckApp'", SuperTextView.class);
    target.mLlEditpwd = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'mLlEditpwd'", SuperTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.not_show, "field 'mScrollView'", NestedScrollView.class);
    target.mLlFeedback = Utils.findRequiredViewAsType(source, R.id.mRvSelectTitleList, "field 'mLlFeedback'", SuperTextView.class);
    target.mBtnLogout = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mBtnLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since the first one nulled target; subclasses overriding this must
    // call it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mLlCheckApp = null;
    target.mLlEditpwd = null;
    target.mScrollView = null;
    target.mLlFeedback = null;
    target.mBtnLogout = null;
  }
}
