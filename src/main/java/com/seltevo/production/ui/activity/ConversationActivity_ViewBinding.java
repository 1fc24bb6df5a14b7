/*
 * Binds ConversationActivity's nine view fields to views found by id in a source view, using this
 * module's R ids. unbind clears them all and detaches from the activity.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // With no source given, the decor view is searched, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view has the wrong
    // type, which stops binding at the first failure.
    target.ll_barMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.btnReserve = Utils.findRequiredViewAsType(source, R.id.btn_reserve, "field 'btnReserve'", Button.class);
    target.btnOffer = Utils.findRequiredViewAsType(source, R.id.btn_offer, "field 'btnOffer'", Button.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvbrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvbrief'", TextView.class);
    target.llReserveNum = Utils.findRequiredViewAsType(source, R.id.ll_reserve, "field 'llReserveNum'", LinearLayout.class);
    target.llReserveOffer = Utils.findRequiredViewAsType(source, R.id.ll_reserve_offer, "field 'llReserveOffer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // Guards against a second unbind; the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbinding.
    target.ll_barMenu = null;
    target.btnReserve = null;
    target.btnOffer = null;
    target.ivHeader = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvbrief = null;
    target.llReserveNum = null;
    target.llReserveOffer = null;
  }
}
