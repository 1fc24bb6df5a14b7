package com.seltevo.component.config;

import android.content.Context;

import com.seltevo.component.comm.ApiConfig;
import com.seltevo.networklib.base.delegate.AppLifecycles;
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.seltevo.networklib.integration.ConfigModule;

import java.util.List;

/**
 * The app's settings for the framework: the backend's base URL, the request error listener and
 * the app's lifecycles.
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.baseurl(ApiConfig.APP_DOMAIN)
                .responseErrorListener(new ResponseErrorListenerImpl());
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }
}
