/*
 * Connects InsuranceInfoActivity's ten views, including text fields, a photo, two buttons, a price
 * row and a navigator bar, to its fields at construction, and clears them all in unbind.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.seltevo.aac.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

/**
 * Binds InsuranceInfoActivity's views (as ButterKnife's compiler makes it).
 */
public class InsuranceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Afterwards it is null, and that null blocks a second
   * unbind.
   */
  private InsuranceInfoActivity target;

  @UiThread
  public InsuranceInfoActivity_ViewBinding(InsuranceInfoActivity target) {
    // The search root is the window's decor view, so the layout must be set before the binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceInfoActivity_ViewBinding(final InsuranceInfoActivity target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first failure, which leaves earlier fields assigned and
    // later ones unassigned.
    target.tvContent = Utils.findRequiredViewAsType(source, com.seltevo.servicecomponent.R.id.search_go_btn, "field 'tvContent'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.install_share, "field 'tvBrief'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.m_myHouseTypePaper, "field 'ivPhoto'", ImageView.class);
    // Both buttons must be Button instances, and a TextView under either id fails the type check.
    target.btnUpperLower = Utils.findRequiredViewAsType(source, R.id.tv_farm_name, "field 'btnUpperLower'", Button.class);
    target.btnChatMessage = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnChatMessage'", Button.class);
    // The price row must be a PercentLinearLayout, and an ordinary LinearLayout here throws.
    target.llTvPrice = Utils.findRequiredViewAsType(source, R.id.mRvReplayList, "field 'llTvPrice'", PercentLinearLayout.class);
    target.tvJs = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'tvJs'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.seltevo.servicecomponent.R.id.tv_time_title, "field 'tvName'", TextView.class);
    // The navigator bar is looked up like the rest, so a missing id throws with "field
    // 'cnBarMenu'" in the message.
    target.cnBarMenu = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'cnBarMenu'", CustomNavigatorBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.mSupplierPaper, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceInfoActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled, but the views themselves are left as they are.
    target.tvContent = null;
    target.tvBrief = null;
    target.ivPhoto = null;
    target.btnUpperLower = null;
    target.btnChatMessage = null;
    target.llTvPrice = null;
    target.tvJs = null;
    target.tvName = null;
    target.cnBarMenu = null;
    target.tvPrice = null;
  }
}
