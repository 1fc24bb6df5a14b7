/*
 * Links MainSceneChildFragment's four annotated fields to views inside the given root and clears
 * them again on unbind. Each lookup is required, so a missing id or a wrong view type fails at
 * once with a message that names the field.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.production.R;

public class MainSceneChildFragment_ViewBinding implements Unbinder {
	private MainSceneChildFragment target;

	@UiThread
	public MainSceneChildFragment_ViewBinding(MainSceneChildFragment target, View source) {
		// The target is kept so that unbind can null its fields later.
		this.target = target;

		target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
		target.tv_farm_name = Utils.findRequiredViewAsType(source, R.id.tv_farm_name, "field 'tv_farm_name'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainSceneChildFragment _target = target;
		if (_target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before the fields, so a second unbind call hits the check above
		// and throws.
		target = null;

		_target.mRvList = null;
		_target.refreshLayout = null;
		_target.ll_search = null;
		_target.tv_farm_name = null;
	}
}
