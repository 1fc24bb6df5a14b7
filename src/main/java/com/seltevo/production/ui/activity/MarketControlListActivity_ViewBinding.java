/*
 * Assigns MarketControlListActivity's four view fields by finding their ids under a root view, and
 * clears them again in unbind. Each instance binds one activity, and it can be unbound only once.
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

public class MarketControlListActivity_ViewBinding implements Unbinder {
  private MarketControlListActivity target;

  @UiThread
  public MarketControlListActivity_ViewBinding(MarketControlListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketControlListActivity_ViewBinding(MarketControlListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.markercontrolVp, "field 'mBettingPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketControlListActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mTablayout = null;
    target.mViewLine = null;
    target.mBettingPaper = null;
  }
}
