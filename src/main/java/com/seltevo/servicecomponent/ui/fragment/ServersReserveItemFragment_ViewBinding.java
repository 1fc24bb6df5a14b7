/*
 * Assigns ServersReserveItemFragment's RecyclerView and SmartRefreshLayout from views found by id
 * under the given root, and clears both again on unbind. The root has to be the fragment's
 * inflated view, as no constructor derives it.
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
 * Binds ServersReserveItemFragment's views (as ButterKnife's compiler makes it).
 */
public class ServersReserveItemFragment_ViewBinding implements Unbinder {
  private ServersReserveItemFragment target;

  @UiThread
  public ServersReserveItemFragment_ViewBinding(final ServersReserveItemFragment target, View source) {
    this.target = target;

    target.mRvmySellInsureList = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'mRvmySellInsureList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_addFragment, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServersReserveItemFragment target = this.target;
    // Throws when called again after a successful unbind, because target was set to null on the
    // first call; subclasses overriding unbind must call it (@CallSuper).
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvmySellInsureList = null;
    target.refreshLayout = null;
  }
}
