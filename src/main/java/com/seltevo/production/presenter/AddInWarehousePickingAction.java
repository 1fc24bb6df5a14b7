/*
 * RxJava Action that forwards one fixed Message to a static ProductPresenter method each time run
 * is called; the private constructor leaves create as the only way to build it.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.functions.Action;

/**
 * Runs ProductPresenter.addInWarehousePickingTerminated with only the captured message. No
 * presenter is held.
 */
final class AddInWarehousePickingAction implements Action {
  private final Message message;

  private AddInWarehousePickingAction(Message message) {
    this.message = message;
  }

  public static Action create( Message message) {
    return new AddInWarehousePickingAction(message);
  }

  @Override
  public void run() throws Exception {
    ProductPresenter.addInWarehousePickingTerminated(message);
  }
}
