/*
 * Binds OpenOnlineAskFragment's navigator bar, tab layout, divider line and pager from the
 * inflated source view by id, and unbind releases them. Each lookup is a required one, so a
 * missing view or a wrong type makes binding fail instead of leaving the field null.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class OpenOnlineAskFragment_ViewBinding implements Unbinder {
  private OpenOnlineAskFragment target;

  @UiThread
  public OpenOnlineAskFragment_ViewBinding(OpenOnlineAskFragment target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.markerVp, "field 'mBettingPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenOnlineAskFragment target = this.target;
    // A second unbind throws an exception, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so that the fragment no longer holds the old view tree.
    target.mLlBarMenu = null;
    target.mTablayout = null;
    target.mViewLine = null;
    target.mBettingPaper = null;
  }
}
