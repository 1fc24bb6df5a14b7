/*
 * RxJava Consumer that forwards each received value, along with the presenter and message fixed by
 * create, to a static ProductPresenter method; create is the only way to build one.
 */
package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Passes the received Disposable to ProductPresenter.addInWarehousePickingSubscribed with the
 * bound presenter and message.
 */
final class AddInWarehousePickingConsumer implements Consumer {
  private final ProductPresenter presenter;
  private final Message message;

  private AddInWarehousePickingConsumer(ProductPresenter presenter, Message message) {
    this.presenter = presenter;
    this.message = message;
  }

  public static Consumer create( ProductPresenter presenter, Message message) {
    return new AddInWarehousePickingConsumer(presenter,message);
  }

  @Override
  public void accept( Object disposable) throws Exception {
    // Consumer is used raw, so the value arrives as Object; anything that is not a Disposable
    // fails here with ClassCastException.
    ProductPresenter.addInWarehousePickingSubscribed(presenter, message, (Disposable) disposable);
  }
}
