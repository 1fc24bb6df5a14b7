/*
 * Holds a Message given to create and, when this RxJava Action runs, passes it to the static
 * FarmPresenter.getKeywordListTerminated; create is the only way to build one.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetKeywordListCompleteAction implements Action {
  private final Message message;

  private GetKeywordListCompleteAction(Message message) {
    this.message = message;
  }

  public static Action create(Message message) {
    return new GetKeywordListCompleteAction(message);
  }

  @Override
  public void run() throws Exception {
    FarmPresenter.getKeywordListTerminated(message);
  }
}
