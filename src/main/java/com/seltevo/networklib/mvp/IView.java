package com.seltevo.networklib.mvp;

/**
 * The view side of a screen: shows loading and messages, and receives the results that its
 * presenter sends back as {@link Message}s.
 */
public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * Receives a result from the presenter, on the main thread.
     */
    void handleMessage(Message message);
}
