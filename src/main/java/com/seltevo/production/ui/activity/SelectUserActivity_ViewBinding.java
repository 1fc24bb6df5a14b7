/*
 * Connects SelectUserActivity's navigator bar, list and refresh layout to their views. A
 * constructor looks up each view and writes it into the activity's fields, and unbind sets those
 * fields back to null. A binding serves one target and can be unbound only once.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

/**
 * Binds SelectUserActivity's views (as ButterKnife's compiler makes it).
 */
public class SelectUserActivity_ViewBinding implements Unbinder {
  private SelectUserActivity target;

  @UiThread
  public SelectUserActivity_ViewBinding(SelectUserActivity target) {
    // The lookups search the window's decor view, so the activity's content view must already be
    // set, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUserActivity_ViewBinding(final SelectUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted field name goes into that error.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ui_router_demos, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.tv_img_num, "field 'mRvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUserActivity target = this.target;
    // The check throws on a second call, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.mRvList = null;
    target.refreshLayout = null;
  }
}
