/*
 * Looks up ProdResOfferActivity's seven annotated views by id from a root view and assigns them to
 * its fields. Each lookup fails if the id is missing or, for typed fields, if the view has a
 * different class. unbind clears the same seven fields, and calling it twice throws.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.SegmentControl;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.R;

public class ProdResOfferActivity_ViewBinding implements Unbinder {
    private ProdResOfferActivity target;

    @UiThread
    public ProdResOfferActivity_ViewBinding(ProdResOfferActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProdResOfferActivity_ViewBinding(ProdResOfferActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType checks both presence and class. The quoted field name appears in
        // the failure message.
        target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mPmTabLayout = Utils.findRequiredViewAsType(source, R.id.pm_tab_layout, "field 'mPmTabLayout'", TabLayout.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SegmentControl.class);
        target.mRlTopTitleView = Utils.findRequiredViewAsType(source, R.id.rl_top_title_view, "field 'mRlTopTitleView'", RelativeLayout.class);
        // view_line is kept as a plain View, so only its presence is checked.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mMPmPaper = Utils.findRequiredViewAsType(source, R.id.m_pmPaper, "field 'mMPmPaper'", CustomViewPaper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProdResOfferActivity target = this.target;
        // The target reference is cleared before the fields, so any later call fails fast instead
        // of touching a finished activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlLineTop = null;
        target.mLlBarMenu = null;
        target.mPmTabLayout = null;
        target.mSwitchButton = null;
        target.mRlTopTitleView = null;
        target.mViewLine = null;
        target.mMPmPaper = null;
    }
}
