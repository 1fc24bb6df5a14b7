/*
 * Looks up four views by id under a root view, casts each to the type its field expects, and
 * stores them in the fields of the given OpenOnlineAskActivity; unbind later clears the same four
 * fields. Each lookup is required, so a layout missing one of these ids fails construction.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * 线上问答
 */
public class OpenOnlineAskActivity_ViewBinding implements Unbinder {
  private OpenOnlineAskActivity target;

  @UiThread
  public OpenOnlineAskActivity_ViewBinding(OpenOnlineAskActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenOnlineAskActivity_ViewBinding(OpenOnlineAskActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.markerVp, "field 'mBettingPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenOnlineAskActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mTablayout = null;
    target.mViewLine = null;
    target.mBettingPaper = null;
  }
}
