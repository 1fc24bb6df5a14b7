/*
 * Binds the activity's annotated view fields to the views of its layout and clears them again.
 * Construction finds each view by id and assigns it to the activity; unbind nulls the same fields
 * and drops the target, so it can run only once.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class AddPickingActivity_ViewBinding implements Unbinder {
    private AddPickingActivity target;

    @UiThread
    public AddPickingActivity_ViewBinding(AddPickingActivity target) {
        // Uses the window's decor view as the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPickingActivity_ViewBinding(AddPickingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type.
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
        target.ll_main_layout_two = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_two, "field 'll_main_layout_two'", LinearLayout.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        target.tv_not_product = Utils.findRequiredViewAsType(source, R.id.tv_not_product, "field 'tv_not_product'", TextView.class);
        target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.mRvProduct, "field 'mRvProduct'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPickingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_barMenu = null;
        target.ll_main_layout = null;
        target.ll_main_layout_two = null;
        target.iv_add = null;
        target.tv_not_product = null;
        target.mRvProduct = null;
    }
}
