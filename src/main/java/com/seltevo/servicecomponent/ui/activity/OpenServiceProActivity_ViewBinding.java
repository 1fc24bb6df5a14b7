/*
 * Looks up OpenServiceProActivity's four annotated views by id from a root view and assigns them
 * to its fields, failing on a missing id or a wrong type. unbind nulls the same fields.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.R;

public class OpenServiceProActivity_ViewBinding implements Unbinder {
    private OpenServiceProActivity target;

    @UiThread
    public OpenServiceProActivity_ViewBinding(OpenServiceProActivity target) {
        // The single-argument form uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenServiceProActivity_ViewBinding(OpenServiceProActivity target, View source) {
        this.target = target;

        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
        // view_line is bound as a plain View, so no type check is made.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.markerVp, "field 'mBettingPaper'", CustomViewPaper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenServiceProActivity target = this.target;
        // Only the first unbind succeeds, because target is cleared right afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlBarMenu = null;
        target.mTablayout = null;
        target.mViewLine = null;
        target.mBettingPaper = null;
    }
}
