/*
 * Each Application in the framework implements this to hand out its AppComponent, which must not
 * be null.
 */
package com.seltevo.networklib.base;

import android.support.annotation.NonNull;

import com.seltevo.networklib.di.component.AppComponent;

/**
 * ================================================
 * 框架要求框架中的每个 {@link android.app.Application} 都需要实现此类，以满足规范
 *
 */
public interface App {

    @NonNull
    AppComponent getAppComponent();

}
