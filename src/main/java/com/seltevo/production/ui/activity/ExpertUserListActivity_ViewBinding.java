/*
 * Looks up the activity's navigation bar, content container and expandable list by id, and assigns
 * them to its fields. The one-argument constructor searches the window's decor view. unbind nulls
 * those fields and clears the stored target, so a second call throws.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomExpandableListView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class ExpertUserListActivity_ViewBinding implements Unbinder {
  private ExpertUserListActivity target;

  @UiThread
  public ExpertUserListActivity_ViewBinding(ExpertUserListActivity target) {
    // Uses the window's decor view as the root, so the views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertUserListActivity_ViewBinding(ExpertUserListActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.mExplistview = Utils.findRequiredViewAsType(source, R.id.explistview, "field 'mExplistview'", CustomExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertUserListActivity target = this.target;
    // Because target is cleared on the next line, only the first unbind succeeds; any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.rl_content = null;
    target.mExplistview = null;
  }
}
