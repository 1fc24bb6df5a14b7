/*
 * RxJava Consumer that holds a presenter and a message from create and hands both, with each
 * received value, to a static ProductPresenter method; the constructor is private.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Passes the received Disposable to ProductPresenter.getPickingDetailsSubscribed with the bound
 * presenter and message.
 */
final class GetPickingDetailsConsumer implements Consumer {
  private final ProductPresenter presenter;
  private final Message message;

  private GetPickingDetailsConsumer(ProductPresenter presenter, Message message) {
    this.presenter = presenter;
    this.message = message;
  }

  public static Consumer create( ProductPresenter presenter, Message message) {
    return new GetPickingDetailsConsumer(presenter,message);
  }

  @Override
  public void accept( Object disposable) throws Exception {
    // The raw Consumer type delivers an Object, which is cast here; a value that is not a
    // Disposable throws ClassCastException.
    ProductPresenter.getPickingDetailsSubscribed(presenter, message, (Disposable) disposable);
  }
}
