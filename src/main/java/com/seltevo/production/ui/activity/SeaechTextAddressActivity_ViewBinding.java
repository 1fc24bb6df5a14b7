/*
 * Connects three fields of SeaechTextAddressActivity — a ClearEditText, a LinearLayout and a
 * RecyclerView — to views found by id under a root view, casting each one to its field's type.
 * unbind nulls the same fields and may run only once.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.searchview.ClearEditText;
import com.seltevo.production.R;

public class SeaechTextAddressActivity_ViewBinding implements Unbinder {
  private SeaechTextAddressActivity target;

  @UiThread
  public SeaechTextAddressActivity_ViewBinding(SeaechTextAddressActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeaechTextAddressActivity_ViewBinding(SeaechTextAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is of another type; the quoted field
    // name labels the error.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", ClearEditText.class);
    target.menu_topll_left1 = Utils.findRequiredViewAsType(source, R.id.menu_topll_left1, "field 'menu_topll_left1'", LinearLayout.class);
    target.mRvSearchText = Utils.findRequiredViewAsType(source, R.id.mRvSearchText, "field 'mRvSearchText'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeaechTextAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.menu_topll_left1 = null;
    target.mRvSearchText = null;
  }
}
