/*
 * Connects `ManagerMineFragment`'s view fields to a view tree and later disconnects them. The
 * constructor looks up each id in `source` with `findRequiredViewAsType` and writes the result
 * into the fragment's package-visible fields. The quoted field name is used in the error when a
 * view is absent or of the wrong type. `unbind` nulls the same nine fields and drops the target,
 * so a second `unbind` throws.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.RoundImageView;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;

public class ManagerMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and `unbind`; its null value is how a repeated `unbind` is
   * detected.
   */
  private ManagerMineFragment target;

  @UiThread
  public ManagerMineFragment_ViewBinding(ManagerMineFragment target, View source) {
    this.target = target;

    // Ids here come from the manager component's R class. Each must exist in the inflated layout
    // with a matching type, or binding fails with an exception.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_advice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_advice'", SuperTextView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", SuperTextView.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", SuperTextView.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", SuperTextView.class);
    target.iv_headimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'iv_headimg'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerMineFragment target = this.target;
    // Guards against double unbinding by throwing rather than silently nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_advice = null;
    target.ll_share = null;
    target.ll_company = null;
    target.ll_setting = null;
    target.iv_headimg = null;
    target.tvUserName = null;
    target.tv_tel = null;
    target.ll_change = null;
  }
}
