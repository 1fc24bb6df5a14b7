/*
 * Looks up the nine bound views of PublishPolicyActivity by id and assigns them to its fields,
 * then clears them all again on unbind.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

public class PublishPolicyActivity_ViewBinding implements Unbinder {
  private PublishPolicyActivity target;

  @UiThread
  public PublishPolicyActivity_ViewBinding(PublishPolicyActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPolicyActivity_ViewBinding(PublishPolicyActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mLlMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mLlMainLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mSubmitBtnRight = Utils.findRequiredViewAsType(source, R.id.submit_btn_right, "field 'mSubmitBtnRight'", Button.class);
    target.mTvUploadFile = Utils.findRequiredViewAsType(source, R.id.tv_upload_file, "field 'mTvUploadFile'", ImageView.class);
    target.mRvUploadFile = Utils.findRequiredViewAsType(source, R.id.rv_upload_file, "field 'mRvUploadFile'", RecyclerView.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", PercentLinearLayout.class);
    target.mLlUpLoadFile = Utils.findRequiredViewAsType(source, R.id.ll_upload_file, "field 'mLlUpLoadFile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPolicyActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity after unbind.
    target.mLlBarMenu = null;
    target.mLlMainLayout = null;
    target.mScrollView = null;
    target.mSubmitBtn = null;
    target.mSubmitBtnRight = null;
    target.mTvUploadFile = null;
    target.mRvUploadFile = null;
    target.mLlBtn = null;
    target.mLlUpLoadFile = null;
  }
}
