/*
 * Finds each view the activity needs in a source view, by default the window's decor view, and
 * assigns it to the matching field, then clears those fields on unbind. Every field is looked up
 * with findRequiredViewAsType, so a missing view or one of the wrong type fails at bind time.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class WarehouseOutInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between binding and unbind; unbind uses this to detect a second call.
     */
    private WarehouseOutInfoActivity target;

    @UiThread
    public WarehouseOutInfoActivity_ViewBinding(WarehouseOutInfoActivity target) {
        // Binding against the decor view searches the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarehouseOutInfoActivity_ViewBinding(WarehouseOutInfoActivity target, View source) {
        this.target = target;

        // The ids come from the storage module's R, which must define every id used here.
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
        target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
        target.ll_main_layout_two = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_two, "field 'll_main_layout_two'", LinearLayout.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
        target.tv_not_product = Utils.findRequiredViewAsType(source, R.id.tv_not_product, "field 'tv_not_product'", TextView.class);
        target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.mRvProduct, "field 'mRvProduct'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarehouseOutInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbind.
        target.ll_barMenu = null;
        target.ll_main_layout = null;
        target.ll_more = null;
        target.ll_main_layout_two = null;
        target.ll_btn = null;
        target.submit_btn = null;
        target.tv_not_product = null;
        target.mRvProduct = null;
    }
}
