package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Runs ProductPresenter.addPickingTerminated with the captured message. No presenter is held
 * here.
 */
final class AddPickingAction implements Action {
  private final Message message;

  private AddPickingAction(Message message) {
    this.message = message;
  }

  public static Action create( Message message) {
    return new AddPickingAction(message);
  }

  @Override
  public void run() throws Exception {
    ProductPresenter.addPickingTerminated(message);
  }
}
