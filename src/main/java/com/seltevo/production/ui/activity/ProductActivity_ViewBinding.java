/*
 * Binds the seven view fields of ProductActivity from a root view and clears each one on unbind.
 * Each id is spelled with its full R class: two come from the production module and five from
 * com.seltevo.aac.R. Every lookup is required, so the constructor throws if an id is absent or its
 * view is not of the declared class.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds ProductActivity's views (as ButterKnife's compiler makes it).
 */
public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // The decor view is the root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.search_edit_frame, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_search_view = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_view_one, "field 'll_search_view'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.seltevo.production.R.id.btn_search, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_top_content = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.tv_data_node, "field 'll_top_content'", LinearLayout.class);
    target.ll_top_main = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.et_scale, "field 'll_top_main'", LinearLayout.class);
    // The list must be a SwipeMenuRecyclerView, not just any RecyclerView, or this lookup throws.
    target.mRvList = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_view_two, "field 'mRvList'", SwipeMenuRecyclerView.class);
    target.tv_application = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_data_node, "field 'tv_application'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // A second unbind finds target null and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_search_view = null;
    target.refreshLayout = null;
    target.ll_top_content = null;
    target.ll_top_main = null;
    target.mRvList = null;
    target.tv_application = null;
  }
}
