/*
 * Looks up AddProductActivity's four views by id under a root view, stores them in its fields, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the root, so
 * the activity's layout must be set first.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * Binds AddProductActivity's views (as ButterKnife's compiler makes it).
 */
public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing under
    // source or the view found has another class.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.rl_content_item, "field 'submit_btn'", Button.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.mChildRv, "field 'll_btn'", LinearLayout.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_scenechild_main, "field 'll_main_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    // Unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views after unbind.
    target.ll_barMenu = null;
    target.submit_btn = null;
    target.ll_btn = null;
    target.ll_main_layout = null;
  }
}
