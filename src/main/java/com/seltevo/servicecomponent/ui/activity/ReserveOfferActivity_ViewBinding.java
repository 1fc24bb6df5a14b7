/*
 * Butter Knife binding for ReserveOfferActivity: the constructor looks up four views by id in the
 * given root and writes them into the activity's fields, and unbind clears those fields. The
 * one-argument constructor uses the window's decor view as the root.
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
import com.seltevo.networklib.widget.SegmentControl;
import com.seltevo.servicecomponent.R;

public class ReserveOfferActivity_ViewBinding implements Unbinder {
    private ReserveOfferActivity target;

    @UiThread
    public ReserveOfferActivity_ViewBinding(ReserveOfferActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveOfferActivity_ViewBinding(ReserveOfferActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the requested class, and
        // the quoted field name appears in that error.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mTablayout'", TabLayout.class);
        target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SegmentControl.class);
        target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'mBettingPaper'", CustomViewPaper.class);
        target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveOfferActivity target = this.target;
        // Only the first unbind does any work; clearing target here makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.switch_button = null;
        target.mBettingPaper = null;
        target.ll_barMenu = null;

    }

}
