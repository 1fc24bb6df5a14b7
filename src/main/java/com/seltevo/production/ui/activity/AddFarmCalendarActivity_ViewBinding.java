/*
 * Looks up views of the target activity by resource id under a root view and stores them in the
 * activity's fields, then sets those fields back to null on unbind. The two-argument constructor
 * does all the lookups; the one-argument constructor passes the window's decor view as the root.
 * The activity's content view must be set before construction, or the lookups fail. A constructed
 * instance can be unbound once; a second unbind throws.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class AddFarmCalendarActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which also marks this
   * instance as already unbound.
   */
  private AddFarmCalendarActivity target;

  @UiThread
  public AddFarmCalendarActivity_ViewBinding(AddFarmCalendarActivity target) {
    // The decor view is the root of the whole window, so the search covers the layout passed to
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFarmCalendarActivity_ViewBinding(AddFarmCalendarActivity target, View source) {
    // Stored first so that unbind can later reach the activity whose fields it must clear.
    this.target = target;

    // Each required lookup throws IllegalStateException if no view with that id exists under
    // source, and the message names the quoted field; the typed form also throws if the view is
    // not of the given class.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.tv_data_node = Utils.findRequiredViewAsType(source, R.id.tv_data_node, "field 'tv_data_node'", TextView.class);
    target.tv_time_node = Utils.findRequiredViewAsType(source, R.id.tv_time_node, "field 'tv_time_node'", TextView.class);
    target.HourProductList = Utils.findRequiredViewAsType(source, R.id.HourProductList, "field 'HourProductList'", RecyclerView.class);
    target.ll_event_level = Utils.findRequiredViewAsType(source, R.id.ll_event_level, "field 'll_event_level'", LinearLayout.class);
    target.tv_event = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tv_event'", TextView.class);
    target.ll_cycle = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'll_cycle'", LinearLayout.class);
    target.tv_cycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tv_cycle'", TextView.class);
    target.tv_push_bt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'tv_push_bt'", Button.class);
    target.et_farm_name = Utils.findRequiredViewAsType(source, R.id.et_farm_name, "field 'et_farm_name'", EditText.class);
    target.ll_custom_cycle = Utils.findRequiredViewAsType(source, R.id.ll_custom_cycle, "field 'll_custom_cycle'", LinearLayout.class);
    target.ll_data_node = Utils.findRequiredViewAsType(source, R.id.ll_data_node, "field 'll_data_node'", LinearLayout.class);
    target.ll_cycle_cycle = Utils.findRequiredViewAsType(source, R.id.ll_cycle_cycle, "field 'll_cycle_cycle'", LinearLayout.class);
    target.et_custom_cycle = Utils.findRequiredViewAsType(source, R.id.et_custom_cycle, "field 'et_custom_cycle'", EditText.class);
    // These three fields are kept as plain View, so no class check is made for them.
    target.ll_view_one = Utils.findRequiredView(source, R.id.ll_view_one, "field 'll_view_one'");
    target.v_line_c = Utils.findRequiredView(source, R.id.v_line_c, "field 'v_line_c'");
    target.ll_view_two = Utils.findRequiredView(source, R.id.ll_view_two, "field 'll_view_two'");
    target.ll_adapter = Utils.findRequiredViewAsType(source, R.id.ll_adapter, "field 'll_adapter'", LinearLayout.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    target.ll_main_layout_end = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_end, "field 'll_main_layout_end'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFarmCalendarActivity target = this.target;
    // A repeated unbind is reported instead of ignored, because the first call has already cleared
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the activity from holding the view tree after unbind;
    // reading any of these fields afterwards gives null.
    target.ll_barMenu = null;
    target.tv_data_node = null;
    target.tv_time_node = null;
    target.HourProductList = null;
    target.ll_event_level = null;
    target.tv_event = null;
    target.ll_cycle = null;
    target.tv_cycle = null;
    target.tv_push_bt = null;
    target.et_farm_name = null;
    target.ll_custom_cycle = null;
    target.ll_data_node = null;
    target.ll_cycle_cycle = null;
    target.et_custom_cycle = null;
    target.ll_view_one = null;
    target.v_line_c = null;
    target.ll_view_two = null;
    target.ll_adapter = null;
    target.ll_main_layout = null;
    target.ll_main_layout_end = null;
  }
}
