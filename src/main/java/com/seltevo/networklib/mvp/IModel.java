package com.seltevo.networklib.mvp;

/**
 * A repository that a presenter works with; released with the presenter.
 */
public interface IModel {

    void onDestroy();
}
