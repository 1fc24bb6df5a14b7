/*
 * Captures only a presenter through create and, when this raw RxJava Consumer accepts a value,
 * forwards both to the static FarmPresenter.getCategoryInfoSubscribed.
 */
package com.seltevo.production.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetCategoryInfoSubscribeConsumer implements Consumer {
  private final FarmPresenter presenter;

  private GetCategoryInfoSubscribeConsumer(FarmPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(FarmPresenter presenter) {
    return new GetCategoryInfoSubscribeConsumer(presenter);
  }

  @Override
  public void accept(Object o) throws Exception {
    // A non-Disposable argument makes this cast throw ClassCastException.
    FarmPresenter.getCategoryInfoSubscribed(presenter, (Disposable) o);
  }
}
