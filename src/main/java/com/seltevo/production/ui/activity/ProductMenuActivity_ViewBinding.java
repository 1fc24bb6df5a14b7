/*
 * Binds the activity's five view fields to views found by id under a root view, and clears them
 * again on unbind. Each lookup is required, so a missing id or a wrong view type fails at binding
 * time.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class ProductMenuActivity_ViewBinding implements Unbinder {
    /**
     * Set while the binding is live; unbind sets it to null to mark the binding as released.
     */
    private ProductMenuActivity target;

    @UiThread
    public ProductMenuActivity_ViewBinding(ProductMenuActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductMenuActivity_ViewBinding(ProductMenuActivity target, View source) {
        this.target = target;

        // Each view is found by id and cast to the field's declared type. The quoted description
        // names the field in the error raised when the view is absent.
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'll_top_main'", LinearLayout.class);
        target.ll_top_content = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'll_top_content'", LinearLayout.class);
        target.tv_not_menu = Utils.findRequiredViewAsType(source, R.id.tv_not_menu, "field 'tv_not_menu'", TextView.class);
        target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mRvMenu'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductMenuActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views.
        target.ll_barMenu = null;
        target.ll_top_main = null;
        target.ll_top_content = null;
        target.tv_not_menu = null;
        target.mRvMenu = null;
    }
}
