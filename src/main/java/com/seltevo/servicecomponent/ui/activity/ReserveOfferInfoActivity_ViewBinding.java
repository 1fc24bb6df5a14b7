/*
 * Fills eleven view fields of ReserveOfferInfoActivity by looking each one up by resource id under
 * a root view, and nulls the same fields when unbind is called. The one-argument constructor uses
 * the activity's window decor view as that root, so the content view must already be set. A
 * binding holds its target until unbind, which may run only once.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.seltevo.aac.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

/**
 * Binds ReserveOfferInfoActivity's views (as ButterKnife's compiler makes it).
 */
public class ReserveOfferInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign that it already ran.
   */
  private ReserveOfferInfoActivity target;

  @UiThread
  public ReserveOfferInfoActivity_ViewBinding(ReserveOfferInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveOfferInfoActivity_ViewBinding(final ReserveOfferInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found is not of the given
    // class; the quoted text names the field in that error.
    target.cn_barMenu = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'cn_barMenu'", CustomNavigatorBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.seltevo.servicecomponent.R.id.tv_time_title, "field 'tv_name'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.seltevo.servicecomponent.R.id.tl_file, "field 'tv_remark'", TextView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'll_status'", LinearLayout.class);
    target.ll_order_time = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_order_time'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'tv_status'", TextView.class);
    target.tv_to_company = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'tv_to_company'", TextView.class);
    target.tv_chat_order_time = Utils.findRequiredViewAsType(source, R.id.house_tab_layout, "field 'tv_chat_order_time'", TextView.class);
    target.tv_cre_time = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_cre_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.mSupplierPaper, "field 'tv_price'", TextView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, com.seltevo.servicecomponent.R.id.rl_main, "field 'll_price'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveOfferInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of clearing again.
    this.target = null;

    target.cn_barMenu = null;
    target.tv_name = null;
    target.tv_remark = null;
    target.ll_status = null;
    target.ll_order_time = null;
    target.tv_status = null;
    target.tv_to_company = null;
    target.tv_chat_order_time = null;
    target.tv_cre_time = null;
    target.tv_price = null;
    target.ll_price = null;
  }
}
