/*
 * Links MainProductionPlanFragment's four annotated fields to views inside the given root and
 * clears them again on unbind. Each lookup is required, so a missing id or a wrong view type fails
 * at once with a message that names the field.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class MainProductionPlanFragment_ViewBinding implements Unbinder {
	private MainProductionPlanFragment target;

	@UiThread
	public MainProductionPlanFragment_ViewBinding(MainProductionPlanFragment target,
												  View source) {
		// The target is kept so that unbind can null its fields later.
		this.target = target;

		target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
		target.mTablayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mTablayout'", TabLayout.class);
		target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
		target.mBettingPaper = Utils.findRequiredViewAsType(source, R.id.markerVp, "field 'mBettingPaper'", CustomViewPaper.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainProductionPlanFragment _target = target;
		if (_target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before the fields, so a second unbind call hits the check above
		// and throws.
		target = null;

		_target.mLlBarMenu = null;
		_target.mTablayout = null;
		_target.mViewLine = null;
		_target.mBettingPaper = null;
	}
}
