/*
 * Connects SupplierDetailActivity's fifteen @BindView fields to views: the constructor finds each
 * view by id under source, checks its type and assigns it to the matching field, and unbind sets
 * the same fields back to null. The views initData looks up by hand are not touched here.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout must
 * contain every id.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class SupplierDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private SupplierDetailActivity target;

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target, View source) {
    this.target = target;

    // The description string goes into the error message when the id is missing or the view has
    // another type.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_supplier_status = Utils.findRequiredViewAsType(source, R.id.tv_supplier_status, "field 'tv_supplier_status'", TextView.class);
    target.iv_supplier_status = Utils.findRequiredViewAsType(source, R.id.iv_supplier_status, "field 'iv_supplier_status'", ImageView.class);
    target.tv_link_name = Utils.findRequiredViewAsType(source, R.id.tv_link_name, "field 'tv_link_name'", TextView.class);
    target.tv_mobil_tel = Utils.findRequiredViewAsType(source, R.id.tv_mobil_tel, "field 'tv_mobil_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_industrial = Utils.findRequiredViewAsType(source, R.id.tv_industrial, "field 'tv_industrial'", TextView.class);
    target.tv_clock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'tv_clock'", TextView.class);
    target.title_link_name = Utils.findRequiredViewAsType(source, R.id.title_link_name, "field 'title_link_name'", TextView.class);
    target.title_mobil_tel = Utils.findRequiredViewAsType(source, R.id.title_mobil_tel, "field 'title_mobil_tel'", TextView.class);
    target.title_address = Utils.findRequiredViewAsType(source, R.id.title_address, "field 'title_address'", TextView.class);
    target.title_industrial = Utils.findRequiredViewAsType(source, R.id.title_industrial, "field 'title_industrial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, reading any of these fields from the activity gives null.
    target.ll_barMenu = null;
    target.refreshLayout = null;
    target.iv_header = null;
    target.tv_company_name = null;
    target.tv_supplier_status = null;
    target.iv_supplier_status = null;
    target.tv_link_name = null;
    target.tv_mobil_tel = null;
    target.tv_address = null;
    target.tv_industrial = null;
    target.tv_clock = null;
    target.title_link_name = null;
    target.title_mobil_tel = null;
    target.title_address = null;
    target.title_industrial = null;
  }
}
