/*
 * Binds OnlineAskCatFragment's refresh layout, list, top selection row and VerticalTabLayout from
 * the fragment's root view, and releases them in unbind.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.R;
import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Binds OnlineAskCatFragment's views (as ButterKnife's compiler makes it).
 */
public class OnlineAskCatFragment_ViewBinding implements Unbinder {
  private OnlineAskCatFragment target;

  /**
   * Every lookup below must succeed, or construction throws and the binding is never returned.
   */
  @UiThread
  public OnlineAskCatFragment_ViewBinding(final OnlineAskCatFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.tab_strategy, "field 'mRvList'", RecyclerView.class);
    // The top selection row must be a RelativeLayout.
    target.select_top_view = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.ll_tv_supplier_name, "field 'select_top_view'", RelativeLayout.class);
    // The tab strip must be a VerticalTabLayout, so a horizontal tab layout under this id fails
    // the type check.
    target.mSelectTab = Utils.findRequiredViewAsType(source, R.id.mSceneRvList, "field 'mSelectTab'", VerticalTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineAskCatFragment target = this.target;
    // Unbind is allowed only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRvList = null;
    target.select_top_view = null;
    target.mSelectTab = null;
  }
}
