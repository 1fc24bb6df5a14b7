/*
 * Attaches twenty views of AddOrUpdateStrategyActivity to its fields by id. Three of them are
 * looked up as plain views; the rest are fetched and cast to their widget types. unbind then nulls
 * the same twenty fields and refuses to run twice.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class AddOrUpdateStrategyActivity_ViewBinding implements Unbinder {
    private AddOrUpdateStrategyActivity target;

    @UiThread
    public AddOrUpdateStrategyActivity_ViewBinding(AddOrUpdateStrategyActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddOrUpdateStrategyActivity_ViewBinding(AddOrUpdateStrategyActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error that ButterKnife raises when an id is missing
        // or has the wrong type.
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
        target.ll_cycle = Utils.findRequiredViewAsType(source, R.id.ll_cycle, "field 'll_cycle'", LinearLayout.class);
        target.ll_custom_cycle = Utils.findRequiredViewAsType(source, R.id.ll_custom_cycle, "field 'll_custom_cycle'", LinearLayout.class);
        target.tv_data_node = Utils.findRequiredViewAsType(source, R.id.tv_data_node, "field 'tv_data_node'", TextView.class);
        target.tv_time_node = Utils.findRequiredViewAsType(source, R.id.tv_time_node, "field 'tv_time_node'", TextView.class);
        target.et_custom_cycle = Utils.findRequiredViewAsType(source, R.id.et_custom_cycle, "field 'et_custom_cycle'", EditText.class);
        target.HourProductList = Utils.findRequiredViewAsType(source, R.id.HourProductList, "field 'HourProductList'", RecyclerView.class);
        target.ll_adapter = Utils.findRequiredViewAsType(source, R.id.ll_adapter, "field 'll_adapter'", LinearLayout.class);
        target.tv_cycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tv_cycle'", TextView.class);
        // These three are fetched with findRequiredView, with no widget type check.
        target.ll_view_one = Utils.findRequiredView(source, R.id.ll_view_one, "field 'll_view_one'");
        target.v_line_c = Utils.findRequiredView(source, R.id.v_line_c, "field 'v_line_c'");
        target.ll_view_two = Utils.findRequiredView(source, R.id.ll_view_two, "field 'll_view_two'");
        target.ll_data_node = Utils.findRequiredViewAsType(source, R.id.ll_data_node, "field 'll_data_node'", LinearLayout.class);
        target.ll_main_layout_time = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_time, "field 'll_main_layout_time'", LinearLayout.class);
        target.ll_main_layout_tiaojian = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_tiaojian, "field 'll_main_layout_tiaojian'", LinearLayout.class);
        target.ll_main_layout_end = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_end, "field 'll_main_layout_end'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrUpdateStrategyActivity target = this.target;
        // The target is cleared first, so a repeated call fails here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the activity no longer holds references to these views after
        // unbind.
        target.ll_barMenu = null;
        target.ll_main_layout = null;
        target.ll_cycle = null;
        target.ll_custom_cycle = null;
        target.tv_data_node = null;
        target.tv_time_node = null;
        target.et_custom_cycle = null;
        target.HourProductList = null;
        target.ll_adapter = null;
        target.tv_cycle = null;
        target.ll_view_one = null;
        target.v_line_c = null;
        target.ll_view_two = null;
        target.ll_data_node = null;
        target.ll_main_layout_time = null;
        target.ll_main_layout_tiaojian = null;
        target.ll_main_layout_end = null;
        target.scrollView = null;
        target.ll_btn = null;
        target.submit_btn = null;
    }
}
