/*
 * RxJava Action that keeps one Message given to create and, on every run, passes it to a static
 * ProductPresenter method; the constructor is private, so create is the only entry point.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Runs ProductPresenter.updatePickingStatusTerminated with only the captured message. No
 * presenter is held.
 */
final class UpdatePickingStatusAction implements Action {
  private final Message message;

  private UpdatePickingStatusAction(Message message) {
    this.message = message;
  }

  public static Action create( Message message) {
    return new UpdatePickingStatusAction(message);
  }

  @Override
  public void run() throws Exception {
    ProductPresenter.updatePickingStatusTerminated(message);
  }
}
