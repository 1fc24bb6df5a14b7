/*
 * Contract that BaseFragment fulfils for its subclasses. initView returns the fragment's root
 * view, initData loads its data, initListener wires up events, and obtainPresenter builds the
 * presenter that setPresenter receives.
 */
package com.seltevo.networklib.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.networklib.mvp.IPresenter;

/**
 * ================================================
 * 让 {@link com.seltevo.networklib.base.BaseFragment} 实现此类,以规范 Fragment 的行为
 *
 */
public interface IFragment<P extends IPresenter> {

    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    void initListener();

    P obtainPresenter();

    void setPresenter(P presenter);

    /**
     * Accepts data of any type; each fragment interprets it in its own way.
     */
    void setData(Object data);

    /**
     * 是否使用 eventBus
     */
    boolean useEventBus();

}
