/*
 * Puts the SmartRefreshLayout and the RecyclerView of ServersProdReserveFragment, looked up by id
 * under a root view passed in, into the fragment's fields, and sets both back to null in unbind.
 * Only the two-argument constructor exists, so the fragment's own view must be supplied.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.R;

/**
 * Binds ServersProdReserveFragment's views (as ButterKnife's compiler makes it).
 */
public class ServersProdReserveFragment_ViewBinding implements Unbinder {
  private ServersProdReserveFragment target;

  @UiThread
  public ServersProdReserveFragment_ViewBinding(final ServersProdReserveFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_addFragment, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvmyProdReserveList = Utils.findRequiredViewAsType(source, R.id.ll_time_node, "field 'mRvmyProdReserveList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServersProdReserveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvmyProdReserveList = null;
  }
}
