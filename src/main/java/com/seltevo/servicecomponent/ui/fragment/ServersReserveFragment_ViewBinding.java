/*
 * Binds the TabLayout and ViewPager of ServersReserveFragment by looking them up by id in the
 * given source view. unbind clears both fields and drops the target.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.servicecomponent.R;

public class ServersReserveFragment_ViewBinding implements Unbinder {
  private ServersReserveFragment target;

  @UiThread
  public ServersReserveFragment_ViewBinding(ServersReserveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mInfoTabLayout = Utils.findRequiredViewAsType(source, R.id.info_tab_layout, "field 'mInfoTabLayout'", TabLayout.class);
    target.mInfoViewpager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'mInfoViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServersReserveFragment target = this.target;
    // A second unbind call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoTabLayout = null;
    target.mInfoViewpager = null;
  }
}
