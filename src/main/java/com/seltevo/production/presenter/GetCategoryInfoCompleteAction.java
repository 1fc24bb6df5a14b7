/*
 * Holds a Message given to create and, when this RxJava Action runs, passes it to the static
 * FarmPresenter.getCategoryInfoTerminated; create is the only way to build one.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.functions.Action;

final class GetCategoryInfoCompleteAction implements Action {
  private final Message message;

  private GetCategoryInfoCompleteAction(Message message) {
    this.message = message;
  }

  public static Action create(Message message) {
    return new GetCategoryInfoCompleteAction(message);
  }

  @Override
  public void run() throws Exception {
    FarmPresenter.getCategoryInfoTerminated(message);
  }
}
