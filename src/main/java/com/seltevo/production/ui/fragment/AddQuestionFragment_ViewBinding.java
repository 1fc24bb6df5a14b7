/*
 * Binds AddQuestionFragment's eleven annotated view fields. The constructor looks each id up in
 * the source view and assigns it to the fragment's package-private field, checking its type where
 * one is given. unbind nulls the same fields. A missing required view makes Utils.findRequiredView
 * or findRequiredViewAsType throw during construction, and a second unbind throws because target
 * is already cleared.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.production.R;

public class AddQuestionFragment_ViewBinding implements Unbinder {
  private AddQuestionFragment target;

  @UiThread
  public AddQuestionFragment_ViewBinding(AddQuestionFragment target, View source) {
    this.target = target;

    // The description string is only used in the exception message when the id is absent from the
    // layout.
    target.mExportUserName = Utils.findRequiredViewAsType(source, R.id.mExportUserName, "field 'mExportUserName'", TextView.class);
    // Bound as a plain View, so no cast check is made.
    target.view_user_line = Utils.findRequiredView(source, R.id.view_user_line, "field 'view_user_line'");
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.mVisitTypeName = Utils.findRequiredViewAsType(source, R.id.mVisitTypeName, "field 'mVisitTypeName'", TextView.class);
    target.tv_user_title = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'tv_user_title'", TextView.class);
    target.iv_user_right = Utils.findRequiredViewAsType(source, R.id.iv_user_right, "field 'iv_user_right'", ImageView.class);

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);

    target.ll_advice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'll_advice'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.ll_main_layout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'll_main_layout'", LinearLayout.class);


  }

  @Override
  @CallSuper
  public void unbind() {
    AddQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call fails the check
    // above.
    this.target = null;

    target.mExportUserName = null;
    target.view_user_line = null;
    target.ll_user = null;
    target.mVisitTypeName = null;
    target.tv_user_title = null;
    target.iv_user_right = null;
    target.et_content = null;
    target.et_title = null;


    target.ll_advice = null;
    target.btnSubmit = null;
    target.ll_main_layout = null;
  }
}
