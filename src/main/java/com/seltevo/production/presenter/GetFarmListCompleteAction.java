/*
 * Holds a Message given to create and, when this RxJava Action runs, passes it to the static
 * FarmPresenter.getFarmListTerminated; create is the only way to build one.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetFarmListCompleteAction implements Action {
  private final Message message;

  private GetFarmListCompleteAction(Message message) {
    this.message = message;
  }

  public static Action create(Message message) {
    return new GetFarmListCompleteAction(message);
  }

  @Override
  public void run() throws Exception {
    FarmPresenter.getFarmListTerminated(message);
  }
}
