/*
 * Binds DemandDetailsActivity's fourteen views by id under a root view and nulls every one of them
 * on unbind: the app bar, toolbar, image slider, title bar, seven text views, the avatar and two
 * RelativeLayout rows. The one-argument constructor takes the activity's decor view as the root,
 * so the activity's layout must already be set; the second constructor lets any other root be
 * given.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.production.R;

/**
 * Binds DemandDetailsActivity's views (as ButterKnife's compiler makes it).
 */
public class DemandDetailsActivity_ViewBinding implements Unbinder {
  private DemandDetailsActivity target;

  @UiThread
  public DemandDetailsActivity_ViewBinding(DemandDetailsActivity target) {
    // getDecorView covers the whole window, so any of the ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandDetailsActivity_ViewBinding(final DemandDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is not found under source, or the view found is not the
    // named class, an IllegalStateException naming the field is thrown and binding stops part way,
    // leaving the earlier fields set.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'appBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.mChildRv, "field 'mToolbar'", Toolbar.class);
    target.mDemoSlider = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_house_top, "field 'mDemoSlider'", SliderLayout.class);
    target.ll_barMenu = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ui_router_demos, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_play, "field 'tvUserName'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.tv_user, "field 'tv_category'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.mRvMenuList, "field 'tv_content'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_select, "field 'tv_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_x, "field 'tv_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.Sur_Player, "field 'tv_company'", TextView.class);
    target.tv_quality = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'tv_quality'", TextView.class);
    // iv_headimg is typed as the component RoundImageView, so the layout view under this id must
    // be that class or a subclass of it.
    target.iv_headimg = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.rl_content_item, "field 'iv_headimg'", RoundImageView.class);
    target.rl_liuyan = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.iv_play_bg, "field 'rl_liuyan'", RelativeLayout.class);
    target.rl_online = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.m_myProductPaper, "field 'rl_online'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandDetailsActivity target = this.target;
    // Throws on a second unbind instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all fourteen fields releases the activity's hold on the views after unbind.
    target.appBarLayout = null;
    target.mToolbar = null;
    target.mDemoSlider = null;
    target.ll_barMenu = null;
    target.tvUserName = null;
    target.tv_category = null;
    target.tv_content = null;
    target.tv_num = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_quality = null;
    target.iv_headimg = null;
    target.rl_liuyan = null;
    target.rl_online = null;
  }
}
