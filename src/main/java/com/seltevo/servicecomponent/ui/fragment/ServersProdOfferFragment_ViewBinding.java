/*
 * Stores a SmartRefreshLayout and a RecyclerView of ServersProdOfferFragment, found by id under
 * the given root view, in the fragment's fields and nulls them on unbind. There is no one-argument
 * constructor, so the caller must pass the fragment's inflated view.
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
 * Binds ServersProdOfferFragment's views (as ButterKnife's compiler makes it).
 */
public class ServersProdOfferFragment_ViewBinding implements Unbinder {
  private ServersProdOfferFragment target;

  @UiThread
  public ServersProdOfferFragment_ViewBinding(final ServersProdOfferFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_addFragment, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRvmyProdOfferList = Utils.findRequiredViewAsType(source, R.id.tv_data_node, "field 'mRvmyProdOfferList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServersProdOfferFragment target = this.target;
    // A repeated unbind throws, since the first one cleared target; @CallSuper obliges overriding
    // subclasses to call this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRvmyProdOfferList = null;
  }
}
