package com.seltevo.production.presenter;

import com.seltevo.networklib.mvp.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Passes the received Disposable to ProductPresenter.deleteProductSubscribed, together with the
 * bound presenter and message. Instances come only from create.
 */
final class DeleteProductDisposeConsumer implements Consumer {
  private final ProductPresenter presenter;
  private final Message message;

  private DeleteProductDisposeConsumer(ProductPresenter presenter, Message message) {
    this.presenter = presenter;
    this.message = message;
  }

  public static Consumer create( ProductPresenter presenter, Message message) {
    return new DeleteProductDisposeConsumer(presenter,message);
  }

  @Override
  public void accept( Object disposable) throws Exception {
    // The argument must be a Disposable. Anything else fails the cast with a ClassCastException.
    ProductPresenter.deleteProductSubscribed(presenter, message, (Disposable) disposable);
  }
}
