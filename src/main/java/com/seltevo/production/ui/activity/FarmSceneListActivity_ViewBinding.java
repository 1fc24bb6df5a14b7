/*
 * Fills four view fields of FarmSceneListActivity from a root view and empties them again on
 * unbind. Three ids come from com.seltevo.aac.R and top_line's comes from the imported production
 * R. Because top_line is taken as a plain View, any view class under that id is accepted.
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
 * Binds FarmSceneListActivity's views (as ButterKnife's compiler makes it).
 */
public class FarmSceneListActivity_ViewBinding implements Unbinder {
  private FarmSceneListActivity target;

  @UiThread
  public FarmSceneListActivity_ViewBinding(FarmSceneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmSceneListActivity_ViewBinding(final FarmSceneListActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ui_router_demos, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.rl_head_top, "field 'mRvList'", RecyclerView.class);
    // Typed as View, this lookup only checks that the id exists; the others also fail if the found
    // view is not of the named class or a subclass of it.
    target.top_line = Utils.findRequiredViewAsType(source, R.id.tvUserIntrodu, "field 'top_line'", View.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmSceneListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws at the check above.
    this.target = null;

    target.ll_barMenu = null;
    target.mRvList = null;
    target.top_line = null;
    target.refreshLayout = null;
  }
}
