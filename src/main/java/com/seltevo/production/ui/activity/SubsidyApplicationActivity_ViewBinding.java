/*
 * Connects SubsidyApplicationActivity's view fields to views looked up by id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root. Each lookup goes through findRequiredViewAsType, which is given the id, the field
 * name and the expected class for each view. After unbind the activity's view fields are null, so
 * they must not be used again.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class SubsidyApplicationActivity_ViewBinding implements Unbinder {
    private SubsidyApplicationActivity target;

    @UiThread
    public SubsidyApplicationActivity_ViewBinding(SubsidyApplicationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubsidyApplicationActivity_ViewBinding(SubsidyApplicationActivity target, View source) {
        this.target = target;


        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mLlMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mLlMainLayout'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);

        target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SubsidyApplicationActivity target = this.target;
        // Clearing target here makes any later unbind throw instead of clearing the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mLlBarMenu = null;
        target.mLlMainLayout = null;
        target.mScrollView = null;
        target.mTvPushBt = null;
        target.mBbBt = null;

    }

}
