/*
 * Connects the five @BindView fields of RealTimeControlMenuActivity to views found by id under a
 * root view. Each view is cast to its field's type, and a missing or mistyped view throws. unbind
 * nulls the same fields and refuses a second call. The activity reads these views in initData and
 * initListener, so the binding has to be in place before either of them runs.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class RealTimeControlMenuActivity_ViewBinding implements Unbinder {
  private RealTimeControlMenuActivity target;

  @UiThread
  public RealTimeControlMenuActivity_ViewBinding(RealTimeControlMenuActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealTimeControlMenuActivity_ViewBinding(RealTimeControlMenuActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name labels that
    // error.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'll_top_main'", LinearLayout.class);
    target.ll_top_content = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'll_top_content'", LinearLayout.class);
    // tv_not_menu and mRvMenu are toggled against each other by getMenuList, so both must exist in
    // the layout.
    target.tv_not_menu = Utils.findRequiredViewAsType(source, R.id.tv_not_menu, "field 'tv_not_menu'", TextView.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mRvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeControlMenuActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw rather than run silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_top_main = null;
    target.ll_top_content = null;
    target.tv_not_menu = null;
    target.mRvMenu = null;
  }
}
