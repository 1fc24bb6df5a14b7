/*
 * Binds and releases the four views that ServersConversationFragment uses. The constructor looks
 * up each id in the source view and assigns the result to the fragment's field; Butter Knife's
 * required lookups throw if an id is missing or has the wrong type. unbind nulls those same
 * fields.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.R;

public class ServersConversationFragment_ViewBinding implements Unbinder {
  private ServersConversationFragment target;

  @UiThread
  public ServersConversationFragment_ViewBinding(ServersConversationFragment target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.server_tabs_layout, "field 'mTablayout'", TabLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_lines, "field 'mViewLine'");
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.info_vps, "field 'mBettingPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServersConversationFragment target = this.target;
    // unbind may run once per binding: target is nulled just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mTablayout = null;
    target.mViewLine = null;
    target.mBettingPaper = null;
  }
}
