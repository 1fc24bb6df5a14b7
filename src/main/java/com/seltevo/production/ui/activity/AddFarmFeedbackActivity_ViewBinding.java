/*
 * Connects the seven annotated fields of the feedback activity to views looked up by id under a
 * root view, and clears them on unbind. The one-argument constructor uses the window's decor view
 * as that root. Each lookup goes through findRequiredViewAsType, which requires the view to exist
 * and match the field's type, and unbind may run only once.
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
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.production.R;

public class AddFarmFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value afterwards marks the bindings as cleared.
     */
    private AddFarmFeedbackActivity target;

    @UiThread
    public AddFarmFeedbackActivity_ViewBinding(AddFarmFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFarmFeedbackActivity_ViewBinding(AddFarmFeedbackActivity target, View source) {
        this.target = target;

        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.tv_push_bt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'tv_push_bt'", SuperButton.class);

        target.ll_main_layout_start = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_start, "field 'll_main_layout_start'", LinearLayout.class);

        target.ll_main_layout_end = Utils.findRequiredViewAsType(source, R.id.ll_main_layout_end, "field 'll_main_layout_end'", LinearLayout.class);

        target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.mRvProduct, "field 'mRvProduct'", RecyclerView.class);

        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);

        target.tv_not_product = Utils.findRequiredViewAsType(source, R.id.tv_not_product, "field 'tv_not_product'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddFarmFeedbackActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls every bound field so the activity holds no references to views after unbind.
        target.ll_barMenu = null;
        target.tv_push_bt = null;
        target.ll_main_layout_start = null;
        target.ll_main_layout_end = null;
        target.mRvProduct = null;
        target.iv_add = null;
        target.tv_not_product = null;
    }
}
