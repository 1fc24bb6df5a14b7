/*
 * RxJava Action holding one Message from create; each run passes it to a static ProductPresenter
 * method, and the private constructor makes create the only entry point.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Runs ProductPresenter.updatePickingTerminated with only the captured message. No presenter is
 * held.
 */
final class UpdatePickingAction implements Action {
  private final Message message;

  private UpdatePickingAction(Message message) {
    this.message = message;
  }

  public static Action create( Message message) {
    return new UpdatePickingAction(message);
  }

  @Override
  public void run() throws Exception {
    ProductPresenter.updatePickingTerminated(message);
  }
}
