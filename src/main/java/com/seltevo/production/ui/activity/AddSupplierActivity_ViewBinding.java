/*
 * Fills the four bound fields of AddSupplierActivity with views looked up under a root view, by
 * default the window's decor view. Each lookup demands the view exist with the given type. unbind
 * nulls the fields and may run only once.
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
import com.seltevo.storage.R;

public class AddSupplierActivity_ViewBinding implements Unbinder {
    private AddSupplierActivity target;

    @UiThread
    public AddSupplierActivity_ViewBinding(AddSupplierActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSupplierActivity_ViewBinding(AddSupplierActivity target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws naming the field if the id is absent or the view has
        // another type.
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSupplierActivity target = this.target;
        // A second unbind fails here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

            this.target = null;

        target.ll_barMenu = null;
        target.ll_main_layout = null;

        target.ll_btn = null;

        target.submit_btn = null;

    }
}
