/*
 * Connects the views an activity needs to its fields and releases them again. The constructor
 * looks up four views by id in a root view and casts each one to the type its field expects.
 * `unbind` clears those fields and marks the binding as used, so it can run only once.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.storage.R;

public class WarehouseDetailsBatchNoListActivity_ViewBinding implements Unbinder {
    private WarehouseDetailsBatchNoListActivity target;

    @UiThread
    public WarehouseDetailsBatchNoListActivity_ViewBinding(WarehouseDetailsBatchNoListActivity target) {
        // Uses the window's decor view as the search root, so every bound view must be somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarehouseDetailsBatchNoListActivity_ViewBinding(WarehouseDetailsBatchNoListActivity target, View source) {
        this.target = target;

        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.mRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvWarehouseProduct, "field 'mRvmyProductList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_item_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WarehouseDetailsBatchNoListActivity target = this.target;
        // Because `target` is set to null just below, a second `unbind` call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_barMenu = null;
        target.mRvmyProductList = null;
        target.refreshLayout = null;
        target.ll_item_layout = null;
    }
}
