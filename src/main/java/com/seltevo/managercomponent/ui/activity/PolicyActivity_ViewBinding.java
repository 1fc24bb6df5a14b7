/*
 * Looks up the four views that PolicyActivity declares with BindView, stores them in its fields,
 * and nulls them again in unbind. Passing only the activity makes its window decor view the search
 * root. Every lookup is required, and all but the line view are also checked against their
 * declared class, so a missing or mismatched view in the layout stops the binding at construction.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  @UiThread
  public PolicyActivity_ViewBinding(PolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.mPolicyTabLayout = Utils.findRequiredViewAsType(source, R.id.policy_tab_layout, "field 'mPolicyTabLayout'", TabLayout.class);
    // This lookup only requires that the view exists; as a plain View field it needs no class
    // check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mPolicyVp = Utils.findRequiredViewAsType(source, R.id.policy_vp, "field 'mPolicyVp'", CustomViewPaper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyActivity target = this.target;
    // Guards against unbinding twice: target is cleared just below, so any later call reaches this
    // branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.mPolicyTabLayout = null;
    target.mViewLine = null;
    target.mPolicyVp = null;
  }
}
