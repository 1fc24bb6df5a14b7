/*
 * Finds the four bound views of AddSupplierProductActivity by id under a root view and stores them
 * in its fields, then sets those fields back to null on unbind.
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

public class AddSupplierProductActivity_ViewBinding implements Unbinder {
    private AddSupplierProductActivity target;

    @UiThread
    public AddSupplierProductActivity_ViewBinding(AddSupplierProductActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSupplierProductActivity_ViewBinding(AddSupplierProductActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if a view with this id is missing or of another type.
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSupplierProductActivity target = this.target;
        // Unbinding works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_barMenu = null;
        target.ll_main_layout = null;
        target.ll_btn = null;
        target.submit_btn = null;
    }
}
