/*
 * Fills SupplierProductActivity's navigator bar, refresh layout and swipe-menu list from its views
 * when the binding is built, and clears them again in unbind.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds SupplierProductActivity's views (as ButterKnife's compiler makes it).
 */
public class SupplierProductActivity_ViewBinding implements Unbinder {
  private SupplierProductActivity target;

  @UiThread
  public SupplierProductActivity_ViewBinding(SupplierProductActivity target) {
    // The search root is the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierProductActivity_ViewBinding(final SupplierProductActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.search_edit_frame, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.btn_search, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The list must be a SwipeMenuRecyclerView and not a plain RecyclerView. A view of another
    // class under this id fails the type check and throws.
    target.mRvList = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_view_two, "field 'mRvList'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierProductActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.refreshLayout = null;
    target.mRvList = null;
  }
}
