/*
 * RxJava Action bound at creation to one Message; run hands that same message to a static
 * ProductPresenter method, and with the constructor private, instances come only from create.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Runs ProductPresenter.deleteProductTerminated with only the captured message. No presenter is
 * held.
 */
final class DeleteProductAction implements Action {
  private final Message message;

  private DeleteProductAction(Message message) {
    this.message = message;
  }

  public static Action create( Message message) {
    return new DeleteProductAction(message);
  }

  @Override
  public void run() throws Exception {
    ProductPresenter.deleteProductTerminated(message);
  }
}
