/*
 * Assigns FolderActivity's navigation bar, TabLayout and ViewPager fields from views found by id,
 * and sets all three back to null in unbind. findRequiredViewAsType fails when a view is missing
 * or has another type, so the layout must contain ll_barMenu, tl_file and vp_file. The short
 * constructor binds against the decor view, so the activity's content view must already be set.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target, View source) {
    this.target = target;

    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTlFile = Utils.findRequiredViewAsType(source, R.id.tl_file, "field 'mTlFile'", TabLayout.class);
    target.mVpFile = Utils.findRequiredViewAsType(source, R.id.vp_file, "field 'mVpFile'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderActivity target = this.target;
    // Clearing target before the fields means unbind works once; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBarMenu = null;
    target.mTlFile = null;
    target.mVpFile = null;
  }
}
