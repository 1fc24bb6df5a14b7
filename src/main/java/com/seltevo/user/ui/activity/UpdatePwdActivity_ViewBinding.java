/*
 * Finds UpdatePwdActivity's navigator bar, three password EditTexts and send Button in a view tree
 * and writes each one straight into the activity's field. unbind later sets the same fields back
 * to null. The binding holds its target only until the first unbind, so a second call throws
 * instead of running again.
 */
package com.seltevo.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.seltevo.aac.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;

/**
 * Binds UpdatePwdActivity's views (as ButterKnife's compiler makes it).
 */
public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    // Each lookup throws right away, naming the field in its message, if the id is absent or the
    // view has another type, so no field is left null after construction. The bar's id comes from
    // com.seltevo.user.R and the rest from com.seltevo.aac.R.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, com.seltevo.user.R.id.search_edit_frame, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_produce, "field 'et_old_pwd'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.ll_produce, "field 'et_pwd'", EditText.class);
    target.et_sure_pwd = Utils.findRequiredViewAsType(source, R.id.mMainPaper, "field 'et_sure_pwd'", EditText.class);
    target.send_btn = Utils.findRequiredViewAsType(source, R.id.mMainBnve, "field 'send_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A null target means unbind already ran, and the repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.et_old_pwd = null;
    target.et_pwd = null;
    target.et_sure_pwd = null;
    target.send_btn = null;
  }
}
