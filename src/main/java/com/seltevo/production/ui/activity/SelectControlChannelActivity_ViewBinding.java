/*
 * Fills the activity's four bound view fields from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as that root. Each lookup finds the id
 * and casts it to the field's type. unbind nulls target first, so a second call throws.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SelectControlChannelActivity_ViewBinding implements Unbinder {
  private SelectControlChannelActivity target;

  @UiThread
  public SelectControlChannelActivity_ViewBinding(SelectControlChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectControlChannelActivity_ViewBinding(SelectControlChannelActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", SwipeMenuRecyclerView.class);
    target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'll_top_main'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectControlChannelActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.mRvList = null;
    target.ll_top_main = null;
    target.refreshLayout = null;
  }
}
