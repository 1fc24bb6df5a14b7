/*
 * Captures a presenter and a Message through create and, when this raw RxJava Consumer accepts a
 * value, forwards all three to the static FarmPresenter.getDisasterTypeSubscribed.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetDisasterTypeSubscribeConsumer implements Consumer {
  private final FarmPresenter presenter;
  private final Message message;

  private GetDisasterTypeSubscribeConsumer(FarmPresenter presenter, Message message) {
    this.presenter = presenter;
    this.message = message;
  }

  public static Consumer create(FarmPresenter presenter, Message message) {
    return new GetDisasterTypeSubscribeConsumer(presenter, message);
  }

  @Override
  public void accept(Object o) throws Exception {
    // Casting Object to Disposable throws ClassCastException if a value of any other type arrives.
    FarmPresenter.getDisasterTypeSubscribed(presenter, message, (Disposable) o);
  }
}
