package com.seltevo.networklib.mvp;

/**
 * A screen's presenter. The screen calls {@link #onDestroy()} when it is destroyed.
 */
public interface IPresenter {

    void onDestroy();
}
