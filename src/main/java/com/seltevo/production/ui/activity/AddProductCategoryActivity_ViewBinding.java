/*
 * Finds AddProductCategoryActivity's list, title bar and refresh layout by id under a root view,
 * stores them in its fields, and nulls them again on unbind. The two constructors differ only in
 * that root; the decor view is used when none is given.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * Binds AddProductCategoryActivity's views (as ButterKnife's compiler makes it).
 */
public class AddProductCategoryActivity_ViewBinding implements Unbinder {
  private AddProductCategoryActivity target;

  @UiThread
  public AddProductCategoryActivity_ViewBinding(AddProductCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductCategoryActivity_ViewBinding(final AddProductCategoryActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException here, with the field
    // named in the message.
    target.mRvHouseList = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_house_top, "field 'mRvHouseList'", RecyclerView.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductCategoryActivity target = this.target;
    // Only one unbind is allowed: the target is null afterwards, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHouseList = null;
    target.ll_barMenu = null;
    target.refreshLayout = null;
  }
}
