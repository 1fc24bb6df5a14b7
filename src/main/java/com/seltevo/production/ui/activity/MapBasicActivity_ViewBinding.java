/*
 * Connects the activity's view fields to the views in its layout. The constructor finds each
 * required view by id under the source view, checks its type and assigns it to the matching field.
 * unbind nulls those fields and clears the target, and a second call throws IllegalStateException.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.seltevo.production.R;

public class MapBasicActivity_ViewBinding implements Unbinder {
  private MapBasicActivity target;

  @UiThread
  public MapBasicActivity_ViewBinding(MapBasicActivity target) {
    // Without an explicit source view, the activity window's decor view is searched, which covers
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapBasicActivity_ViewBinding(MapBasicActivity target, View source) {
    this.target = target;

    target.mapview = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapview'", MapView.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.mRvAddress, "field 'mRvAddress'", RecyclerView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_save_layout = Utils.findRequiredViewAsType(source, R.id.ll_save_layout, "field 'll_save_layout'", LinearLayout.class);
    target.menu_topll_left1 = Utils.findRequiredViewAsType(source, R.id.menu_topll_left1, "field 'menu_topll_left1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapBasicActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here rather than nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.mRvAddress = null;
    target.iv_search = null;
    target.ll_save_layout = null;
    target.menu_topll_left1 = null;
  }
}
