/*
 * Binds MainActivity's bottom navigation view and its CustomViewPaper from a root view, and clears
 * both on unbind. The first id is taken from com.seltevo.aac.R and the second from the production
 * module's R.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltevo.aac.R;
import com.seltevo.component.widget.CustomViewPaper;

/**
 * Binds MainActivity's views (as ButterKnife's compiler makes it).
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so the layout must already be set or both required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mMainBnve = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mMainBnve'", BottomNavigationViewEx.class);
    target.mMainPaper = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.notification_background, "field 'mMainPaper'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainBnve = null;
    target.mMainPaper = null;
  }
}
