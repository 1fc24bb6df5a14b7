/*
 * Connects twelve view fields of HouseDetailActivity to their views by id: navigation bar, layout
 * containers, the video name label, play controls, tabs, a pager and a SurfaceView. unbind sets
 * all of them back to null. Every lookup is required, so the layout must contain each id with a
 * matching view type, or binding throws. Some fields take ids with different names, such as
 * mTablayout from house_tab_layout and m_osurfaceView from Sur_Player.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  private HouseDetailActivity target;

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Looks up the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.ll_homeme_main = Utils.findRequiredViewAsType(source, R.id.ll_homeme_main, "field 'll_homeme_main'", RelativeLayout.class);
    target.ll_paly_control = Utils.findRequiredViewAsType(source, R.id.ll_paly_control, "field 'll_paly_control'", LinearLayout.class);
    target.ll_select_video = Utils.findRequiredViewAsType(source, R.id.ll_select_video, "field 'll_select_video'", LinearLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", RelativeLayout.class);
    target.tv_voide_name = Utils.findRequiredViewAsType(source, R.id.tv_voide_name, "field 'tv_voide_name'", TextView.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", FrameLayout.class);
    target.iv_play_btn = Utils.findRequiredViewAsType(source, R.id.iv_play_btn, "field 'iv_play_btn'", ImageView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.house_tab_layout, "field 'mTablayout'", TabLayout.class);
    // The pager field is the component library's CustomViewPaper, not a plain ViewPager.
    target.mMyproductPaper = Utils.findRequiredViewAsType(source, R.id.m_myProductPaper, "field 'mMyproductPaper'", CustomViewPaper.class);
    target.m_osurfaceView = Utils.findRequiredViewAsType(source, R.id.Sur_Player, "field 'm_osurfaceView'", SurfaceView.class);
    target.iv_play_bg = Utils.findRequiredViewAsType(source, R.id.iv_play_bg, "field 'iv_play_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.ll_homeme_main = null;
    target.ll_paly_control = null;
    target.ll_select_video = null;
    target.ll_select = null;
    target.tv_voide_name = null;
    target.ll_play = null;
    target.iv_play_btn = null;
    target.mTablayout = null;
    target.mMyproductPaper = null;
    target.m_osurfaceView = null;
    target.iv_play_bg = null;
  }
}
