/*
 * Writes WeatherSceneChildFragment's RecyclerView, SmartRefreshLayout, search LinearLayout and
 * farm-name TextView from the given view and nulls them on unbind. There is no window-based
 * constructor, so the caller must supply the fragment's view. The binding can be unbound only
 * once.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.R;

/**
 * Binds WeatherSceneChildFragment's views (as ButterKnife's compiler makes it).
 */
public class WeatherSceneChildFragment_ViewBinding implements Unbinder {
  private WeatherSceneChildFragment target;

  @UiThread
  public WeatherSceneChildFragment_ViewBinding(final WeatherSceneChildFragment target, View source) {
    this.target = target;

    // Ids come from com.seltevo.aac.R, and each must resolve to a view of the stated class or the
    // constructor throws with the field's name.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mRvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mSceneRvList, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_basis, "field 'll_search'", LinearLayout.class);
    target.tv_farm_name = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_basis_text, "field 'tv_farm_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSceneChildFragment target = this.target;
    // Once unbind has run, target is null, and a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.refreshLayout = null;
    target.ll_search = null;
    target.tv_farm_name = null;
  }
}
