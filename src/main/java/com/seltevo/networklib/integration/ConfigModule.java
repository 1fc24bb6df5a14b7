package com.seltevo.networklib.integration;

import android.content.Context;

import com.seltevo.networklib.base.delegate.AppLifecycles;
import com.seltevo.networklib.di.module.GlobalConfigModule;

import java.util.List;

/**
 * What an app module gives the framework: its network settings and the {@link AppLifecycles}
 * that run with the Application.
 */
public interface ConfigModule {

    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);
}
