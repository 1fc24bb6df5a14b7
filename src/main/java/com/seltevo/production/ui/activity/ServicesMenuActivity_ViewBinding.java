/*
 * Looks up each view by id in the given root and assigns it to the matching field on
 * ServicesMenuActivity. The one-argument constructor uses the activity's decor view as that root.
 * The fields are usable only after construction, and findRequiredViewAsType fails when an id is
 * missing or the view has another type.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * Binds the activity's view fields by ids from com.seltevo.production.R. unbind clears the same
 * fields.
 */
public class ServicesMenuActivity_ViewBinding implements Unbinder {
  private ServicesMenuActivity target;

  @UiThread
  public ServicesMenuActivity_ViewBinding(ServicesMenuActivity target) {
    // The decor view spans the whole window, so the ids are searched across the activity's full
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesMenuActivity_ViewBinding(ServicesMenuActivity target, View source) {
    // Kept so unbind can null the same fields later; its being null also marks the bindings as
    // released.
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'll_top_main'", LinearLayout.class);
    target.ll_top_content = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'll_top_content'", LinearLayout.class);
    target.tv_not_menu = Utils.findRequiredViewAsType(source, R.id.tv_not_menu, "field 'tv_not_menu'", TextView.class);
    target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mRvMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesMenuActivity target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_top_main = null;
    target.ll_top_content = null;
    target.tv_not_menu = null;
    target.mRvMenu = null;
  }
}
