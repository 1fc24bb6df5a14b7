/*
 * Keeps a static reference to itself and forwards its lifecycle to an AppDelegate built from
 * GlobalConfiguration. The delegate is created in attachBaseContext, which runs before onCreate.
 * onCreate, onTerminate and getAppComponent all depend on it. onCreate starts the database, the
 * router and the delegate, then registers the named modules.
 */
package com.seltevo.aac.application;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.seltevo.component.comm.ApiConfig;
import com.seltevo.component.config.GlobalConfiguration;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.delegate.AppDelegate;
import com.seltevo.networklib.di.component.AppComponent;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.impl.application.ModuleManager;

import org.litepal.LitePal;

import java.util.Collections;

/**
 * The app's Application: starts the framework (AppComponent, the config module's lifecycles) and
 * the router with every module's routes, services and interceptors.
 */
public class AppApplication extends Application implements App {

    private static AppApplication instance;
    private AppDelegate mAppDelegate;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The delegate must be built here, before onCreate, because every later callback and
        // getAppComponent dereference mAppDelegate.
        mAppDelegate = new AppDelegate(base, Collections.singletonList(new GlobalConfiguration()));
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else starts, so code reached from the calls below can use
        // getInstance. Before onCreate, getInstance returns null.
        instance = this;
        LitePal.initialize(this);
        Component.init(this, ApiConfig.LOG_DEBUG);
        mAppDelegate.onCreate(this);
        // Modules are registered last, after Component.init and the delegate's onCreate.
        ModuleManager.getInstance().registerArr("app", "base", "help", "manager", "production",
                "servers", "storage_goods", "user", "weather");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return mAppDelegate.getAppComponent();
    }
}
