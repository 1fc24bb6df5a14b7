/*
 * Binds the list activity's navigator bar, two top containers, search area, swipe-menu list and
 * refresh layout to views looked up by id, and nulls them all on unbind. The constructor must run
 * after the layout is in place, and unbind may run only once.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FarmBaseListActivity_ViewBinding implements Unbinder {
    private FarmBaseListActivity target;

    @UiThread
    public FarmBaseListActivity_ViewBinding(FarmBaseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FarmBaseListActivity_ViewBinding(FarmBaseListActivity target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class, and the quoted field text goes into
        // the error thrown when the id is missing or the type differs, so one absent view stops
        // the binding of every field after it.
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
        target.ll_top_main = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'll_top_main'", LinearLayout.class);
        target.ll_top_content = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'll_top_content'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", SwipeMenuRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FarmBaseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the fields makes any later unbind call hit the null
        // check and throw, rather than clearing the fields twice.
        this.target = null;

        target.ll_barMenu = null;
        target.ll_top_main = null;
        target.ll_top_content = null;
        target.ll_search = null;
        target.mRvList = null;
        target.refreshLayout = null;
    }
}
