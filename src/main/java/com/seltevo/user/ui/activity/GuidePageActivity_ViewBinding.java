/*
 * Wires GuidePageActivity's dot row, pager, start button and skip image to views in its layout.
 * unbind nulls them so the activity no longer holds those views.
 */
package com.seltevo.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.user.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    // Binds against the window decor view, which covers all content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the named class. The button's
    // field is named ty, and that name is what the error message quotes.
    target.layout_dotView = Utils.findRequiredViewAsType(source, R.id.layout_dotView, "field 'layout_dotView'", LinearLayout.class);
    target.vp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp_guide'", ViewPager.class);
    target.ty = Utils.findRequiredViewAsType(source, R.id.btn_gp_ty, "field 'ty'", Button.class);
    target.iv_jump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'iv_jump'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_dotView = null;
    target.vp_guide = null;
    target.ty = null;
    target.iv_jump = null;
  }
}
