/*
 * Captures a presenter and a Message through create and, when this raw RxJava Consumer accepts a
 * value, forwards all three to the static FarmPresenter.addDisasterSubscribed.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class AddDisasterSubscribeConsumer implements Consumer {
  private final FarmPresenter presenter;
  private final Message message;

  private AddDisasterSubscribeConsumer(FarmPresenter presenter, Message message) {
    this.presenter = presenter;
    this.message = message;
  }

  public static Consumer create(FarmPresenter presenter, Message message) {
    return new AddDisasterSubscribeConsumer(presenter, message);
  }

  @Override
  public void accept(Object o) throws Exception {
    // Casting Object to Disposable throws ClassCastException if a value of any other type arrives.
    FarmPresenter.addDisasterSubscribed(presenter, message, (Disposable) o);
  }
}
