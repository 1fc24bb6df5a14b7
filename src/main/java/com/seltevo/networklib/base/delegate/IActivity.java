package com.seltevo.networklib.base.delegate;

import android.os.Bundle;

import com.seltevo.networklib.mvp.IPresenter;

/**
 * ================================================
 * 将一些必须要在 Activity 中实现的方法声明出来, 比如 {@link #useEventBus()} 是否使用 EventBus
 * <p>
 *
 */
public interface IActivity<P extends IPresenter> {

    P obtainPresenter();

    void setPresenter(P presenter);

    void initData(Bundle savedInstanceState);

    /**
     * Returns a layout resource id, not a View, unlike IFragment.initView, which builds the View
     * itself.
     */
    int initView(Bundle savedInstanceState);

    void initListener();

    /**
     * 是否使用 eventBus
     */
    boolean useEventBus();

    /**
     * 是否使用 fragment
     */
    boolean useFragment();

}
