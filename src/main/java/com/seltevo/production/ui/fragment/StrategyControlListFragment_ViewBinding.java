/*
 * Assigns StrategyControlListFragment's refresh layout, swipe-menu list and top row from the
 * supplied root view, and nulls them in unbind.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.production.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds StrategyControlListFragment's views (as ButterKnife's compiler makes it).
 */
public class StrategyControlListFragment_ViewBinding implements Unbinder {
  private StrategyControlListFragment target;

  /**
   * Only a root-view constructor exists, so source is the fragment's inflated layout.
   */
  @UiThread
  public StrategyControlListFragment_ViewBinding(final StrategyControlListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The list must be a SwipeMenuRecyclerView, and a plain RecyclerView under this id throws.
    target.mRvList = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.rl_head_top, "field 'mRvList'", SwipeMenuRecyclerView.class);
    // The top row is required to be a LinearLayout.
    target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.iv_task1, "field 'll_top_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyControlListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind throw.
    this.target = null;

    target.refreshLayout = null;
    target.mRvList = null;
    target.ll_top_main = null;
  }
}
