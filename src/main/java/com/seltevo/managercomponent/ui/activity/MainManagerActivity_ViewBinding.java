/*
 * Assigns the pager, bottom bar and main layout fields of MainManagerActivity from views found by
 * id, and nulls them in unbind. The single-argument constructor searches the window's decor view,
 * so it needs the content view already set. Since initFragment uses the pager and bottom bar
 * directly, both views must be bound before initData runs.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.managercomponent.R;

public class MainManagerActivity_ViewBinding implements Unbinder {
  private MainManagerActivity target;

  @UiThread
  public MainManagerActivity_ViewBinding(MainManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainManagerActivity_ViewBinding(MainManagerActivity target, View source) {
    this.target = target;

    target.mManagerPaper = Utils.findRequiredViewAsType(source, R.id.mManagerPaper, "field 'mManagerPaper'", CustomViewPaper.class);
    target.mManagerBnve = Utils.findRequiredViewAsType(source, R.id.mManagerBnve, "field 'mManagerBnve'", BottomNavigationViewEx.class);
    target.mLlMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mLlMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainManagerActivity target = this.target;
    // Clearing target first lets unbind succeed once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mManagerPaper = null;
    target.mManagerBnve = null;
    target.mLlMainLayout = null;
  }
}
