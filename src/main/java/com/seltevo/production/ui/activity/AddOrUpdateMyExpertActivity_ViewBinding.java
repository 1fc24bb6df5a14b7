/*
 * Attaches the two views the expert form uses. The constructor looks up ll_barMenu and
 * ll_main_layout by id inside the given root view and assigns them to the activity's fields, and
 * unbind clears them again.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class AddOrUpdateMyExpertActivity_ViewBinding implements Unbinder {
    private AddOrUpdateMyExpertActivity target;

    @UiThread
    public AddOrUpdateMyExpertActivity_ViewBinding(AddOrUpdateMyExpertActivity target) {
        // Searches the window's decor view, so both ids may sit anywhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddOrUpdateMyExpertActivity_ViewBinding(AddOrUpdateMyExpertActivity target, View source) {
        this.target = target;

        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOrUpdateMyExpertActivity target = this.target;
        // A second unbind throws, since the first one has already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_barMenu = null;
        target.ll_main_layout = null;
    }
}
