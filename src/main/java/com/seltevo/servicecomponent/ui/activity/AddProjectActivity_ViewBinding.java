/*
 * Binding class used by ButterKnife. It looks up each view annotated in AddProjectActivity inside
 * the layout and writes it into the matching activity field, then sets those fields back to null
 * on unbind. The activity's fields are readable only after the constructor has run.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.R;

public class AddProjectActivity_ViewBinding implements Unbinder {
  private AddProjectActivity target;

  @UiThread
  public AddProjectActivity_ViewBinding(AddProjectActivity target) {
    // With no root given, the lookup uses the window's decor view, so it searches the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProjectActivity_ViewBinding(AddProjectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", EditText.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", EditText.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", EditText.class);
    target.mTvDetailDesc = Utils.findRequiredViewAsType(source, R.id.tv_detail_desc, "field 'mTvDetailDesc'", EditText.class);
    target.mTvPushBt = Utils.findRequiredViewAsType(source, R.id.tv_push_bt, "field 'mTvPushBt'", Button.class);
    target.mBbBt = Utils.findRequiredViewAsType(source, R.id.bb_bt, "field 'mBbBt'", PercentLinearLayout.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", PercentLinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectActivity target = this.target;
    // Calling unbind a second time throws. target is cleared first, so the binding cannot be
    // reused after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvDesc = null;
    target.mTvDetailDesc = null;
    target.mTvPushBt = null;
    target.mBbBt = null;
    target.mLlLayout = null;
    target.mScrollView = null;
  }
}
