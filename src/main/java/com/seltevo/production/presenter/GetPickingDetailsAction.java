/*
 * Callback for an RxJava chain: create stores one Message, and every run call passes that message
 * on to a static ProductPresenter method, reading no other state.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Runs ProductPresenter.getPickingDetailsTerminated with only the captured message. No presenter
 * is held.
 */
final class GetPickingDetailsAction implements Action {
  private final Message message;

  private GetPickingDetailsAction(Message message) {
    this.message = message;
  }

  public static Action create( Message message) {
    return new GetPickingDetailsAction(message);
  }

  @Override
  public void run() throws Exception {
    ProductPresenter.getPickingDetailsTerminated(message);
  }
}
