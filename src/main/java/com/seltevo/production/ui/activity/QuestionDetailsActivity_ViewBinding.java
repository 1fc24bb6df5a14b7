/*
 * Binds the nine view fields of QuestionDetailsActivity, among them text views, a reply list and
 * an image grid, from a root view, and nulls each one on unbind. Seven ids come from
 * com.seltevo.aac.R; the two for tv_title and nineGridImageView come from the production module's
 * R.
 */
package com.seltevo.production.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * Binds QuestionDetailsActivity's views (as ButterKnife's compiler makes it).
 */
public class QuestionDetailsActivity_ViewBinding implements Unbinder {
  private QuestionDetailsActivity target;

  @UiThread
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    // The window's decor view is the search root, so the layout must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity target, View source) {
    this.target = target;

    target.ll_barMenu = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ui_router_demos, "field 'll_barMenu'", CustomNavigatorBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_sysmsg, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_not_defalut = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_user, "field 'tv_not_defalut'", TextView.class);
    target.ll_replay_answer = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.tv_time2, "field 'll_replay_answer'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.mRvMenuList, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_PlayPause, "field 'tv_title'", TextView.class);
    // The image grid must be a NineGridImageView; any other class, or no view at this id, makes
    // the constructor fail.
    target.nineGridImageView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'nineGridImageView'", NineGridImageView.class);
    target.mRvReplayList = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.ll_buss, "field 'mRvReplayList'", RecyclerView.class);
    // commentFakeButton is bound as a TextView, so the view at this id must be of that class or a
    // subclass of it.
    target.commentFakeButton = Utils.findRequiredViewAsType(source, com.seltevo.aac.R.id.tv_base, "field 'commentFakeButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailsActivity target = this.target;
    // Throws if unbind has already run, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_barMenu = null;
    target.refreshLayout = null;
    target.tv_not_defalut = null;
    target.ll_replay_answer = null;
    target.tv_content = null;
    target.tv_title = null;
    target.nineGridImageView = null;
    target.mRvReplayList = null;
    target.commentFakeButton = null;
  }
}
