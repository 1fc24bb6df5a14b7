/*
 * Binds FarmAreaFargment's swipe-menu list, refresh layout, top content row and search box. This
 * binding has no one-argument constructor, so the caller supplies the fragment's root view as
 * source.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.production.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds FarmAreaFargment's views (as ButterKnife's compiler makes it).
 */
public class FarmAreaFargment_ViewBinding implements Unbinder {
  private FarmAreaFargment target;

  @UiThread
  public FarmAreaFargment_ViewBinding(final FarmAreaFargment target, View source) {
    // The fragment is kept so that unbind can reach its fields later.
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class. The quoted
    // field name appears in that message.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rl_head_top, "field 'mRvList'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_top_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'll_top_content'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_search'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmAreaFargment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw.
    this.target = null;

    target.mRvList = null;
    target.refreshLayout = null;
    target.ll_top_content = null;
    target.ll_search = null;
  }
}
