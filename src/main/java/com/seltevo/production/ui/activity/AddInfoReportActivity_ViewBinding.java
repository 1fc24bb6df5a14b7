/*
 * Looks up sixteen views for AddInfoReportActivity and assigns them to its fields. They are a
 * navigator bar, a sort row with its label and icon, scale and produce inputs each with a unit
 * label and a row, main and bottom containers, a nested scroll view, two submit buttons and a
 * PercentLinearLayout. unbind clears every one of those fields and drops the target, and a second
 * unbind call throws IllegalStateException.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class AddInfoReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null.
   */
  private AddInfoReportActivity target;

  @UiThread
  public AddInfoReportActivity_ViewBinding(AddInfoReportActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInfoReportActivity_ViewBinding(AddInfoReportActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout with the stated type, or binding fails with an exception
    // that names the field given in the quoted description.
    target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    target.mLlSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'mLlSort'", LinearLayout.class);
    target.mEtScale = Utils.findRequiredViewAsType(source, R.id.et_scale, "field 'mEtScale'", EditText.class);
    target.mTvScaleUnit = Utils.findRequiredViewAsType(source, R.id.tv_scale_unit, "field 'mTvScaleUnit'", TextView.class);
    target.mLlScaleUnit = Utils.findRequiredViewAsType(source, R.id.ll_scale_unit, "field 'mLlScaleUnit'", LinearLayout.class);
    target.mEtProduce = Utils.findRequiredViewAsType(source, R.id.et_produce, "field 'mEtProduce'", EditText.class);
    target.mTvProduceUnit = Utils.findRequiredViewAsType(source, R.id.tv_produce_unit, "field 'mTvProduceUnit'", TextView.class);
    target.mLlProduce = Utils.findRequiredViewAsType(source, R.id.ll_produce, "field 'mLlProduce'", LinearLayout.class);
    target.mLlMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mLlMainLayout'", LinearLayout.class);
    target.mLlBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mSubmitBtnRight = Utils.findRequiredViewAsType(source, R.id.submit_btn_right, "field 'mSubmitBtnRight'", Button.class);
    // ll_btn is bound with the percent-support layout type, so the layout must declare that class
    // for the cast to succeed.
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInfoReportActivity target = this.target;
    // A repeated unbind stops here, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same sixteen fields bound in the constructor are set back to null, so the activity keeps
    // no view references after unbinding.
    target.mLlBarMenu = null;
    target.mTvSort = null;
    target.mImageView1 = null;
    target.mLlSort = null;
    target.mEtScale = null;
    target.mTvScaleUnit = null;
    target.mLlScaleUnit = null;
    target.mEtProduce = null;
    target.mTvProduceUnit = null;
    target.mLlProduce = null;
    target.mLlMainLayout = null;
    target.mLlBottomLayout = null;
    target.mScrollView = null;
    target.mSubmitBtn = null;
    target.mSubmitBtnRight = null;
    target.mLlBtn = null;
  }
}
