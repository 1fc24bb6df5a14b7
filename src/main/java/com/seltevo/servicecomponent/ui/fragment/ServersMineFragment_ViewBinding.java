/*
 * Binds the views of a ServersMineFragment layout to the fragment's fields and later releases
 * them. The constructor looks up each view by id in the given root, casts it to the field's type
 * and stores it on the target. unbind must then be called once to drop those references.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.servicecomponent.R;

public class ServersMineFragment_ViewBinding implements Unbinder {
  private ServersMineFragment target;

  @UiThread
  public ServersMineFragment_ViewBinding(ServersMineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all five views.
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", SuperButton.class);
    target.iv_headimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'iv_headimg'", RoundImageView.class);
    target.ll_reserve_offer = Utils.findRequiredViewAsType(source, R.id.ll_reserve_offer, "field 'll_reserve_offer'", SuperTextView.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", SuperTextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btnLogout, "field 'btnLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServersMineFragment target = this.target;
    // Clearing target before the fields means a second unbind call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_change = null;
    target.iv_headimg = null;
    target.ll_reserve_offer = null;
    target.ll_setting = null;
    target.btnLogout = null;
  }
}
