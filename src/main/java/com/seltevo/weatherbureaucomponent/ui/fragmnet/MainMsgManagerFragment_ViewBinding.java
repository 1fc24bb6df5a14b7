/*
 * Connects MainMsgManagerFragment's four view fields to views in its inflated layout and clears
 * them again. The constructor looks each id up in the source view and casts it to the field's
 * type, and Utils throws if a required view is missing. unbind nulls the same four fields and may
 * run only once per binding.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.weatherbureaucomponent.R;

public class MainMsgManagerFragment_ViewBinding implements Unbinder {
    private MainMsgManagerFragment target;

    @UiThread
    public MainMsgManagerFragment_ViewBinding(MainMsgManagerFragment target, View source) {
        this.target = target;

        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.server_tabs_layout, "field 'mTablayout'", TabLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_lines, "field 'mViewLine'");
        target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.info_vps, "field 'mBettingPaper'", CustomViewPaper.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies and clears target first, so a second unbind call hits the check below and throws.
        MainMsgManagerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlBarMenu = null;
        target.mTablayout = null;
        target.mViewLine = null;
        target.mBettingPaper = null;
    }
}
