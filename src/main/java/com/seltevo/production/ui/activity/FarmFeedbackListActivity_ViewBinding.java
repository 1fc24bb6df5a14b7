/*
 * Binds the navigator bar, refresh layout and reply list of FarmFeedbackListActivity from a root
 * view. Every id comes from com.seltevo.aac.R rather than from the production R imported here. A
 * missing id, or a view of the wrong class, stops the constructor with an exception; unbind later
 * drops all three references.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * Binds FarmFeedbackListActivity's views (as ButterKnife's compiler makes it).
 */
public class FarmFeedbackListActivity_ViewBinding implements Unbinder {
  private FarmFeedbackListActivity target;

  @UiThread
  public FarmFeedbackListActivity_ViewBinding(FarmFeedbackListActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's layout is in
    // place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmFeedbackListActivity_ViewBinding(final FarmFeedbackListActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ui_router_demos, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRvReplayList = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_buss, "field 'mRvReplayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmFeedbackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.refreshLayout = null;
    target.mRvReplayList = null;
  }
}
