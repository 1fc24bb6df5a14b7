/*
 * Connects SubsidyApprovalActivity's bar, tab layout, divider and pager fields to views found by
 * id under a root view, and clears them in unbind. The one-argument constructor uses the window's
 * decor view as root. The divider is looked up as a plain View with findRequiredView, with no
 * class check, while the other three are checked against their expected classes.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class SubsidyApprovalActivity_ViewBinding implements Unbinder {
    private SubsidyApprovalActivity target;

    @UiThread
    public SubsidyApprovalActivity_ViewBinding(SubsidyApprovalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubsidyApprovalActivity_ViewBinding(SubsidyApprovalActivity target, View source) {
        this.target = target;


        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mSubsidyTabLayout = Utils.findRequiredViewAsType(source, R.id.subsidy_tab_layout, "field 'mSubsidyTabLayout'", TabLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mSubsidyVp = Utils.findRequiredViewAsType(source, R.id.subsidy_vp, "field 'mSubsidyVp'", CustomViewPaper.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SubsidyApprovalActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running the field clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlBarMenu = null;
        target.mSubsidyTabLayout = null;
        target.mViewLine = null;
        target.mSubsidyVp = null;

    }

}
