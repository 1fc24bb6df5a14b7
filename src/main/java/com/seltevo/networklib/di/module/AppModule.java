/*
 * Dagger module that supplies the Application given to its constructor and app-wide singletons:
 * one Gson, the RepositoryManager bound as IRepositoryManager, and a shared key–value cache.
 */
package com.seltevo.networklib.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.seltevo.networklib.integration.cache.Cache;
import com.seltevo.networklib.integration.cache.LruCache;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.networklib.mvp.RepositoryManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The Application and the app-wide objects that don't concern the network.
 */
@Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    @Singleton
    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Singleton
    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Singleton
    @Provides
    IRepositoryManager provideRepositoryManager(RepositoryManager repositoryManager) {
        // Binds the interface to the injected singleton RepositoryManager, so both types resolve
        // to one instance within the component.
        return repositoryManager;
    }

    @Singleton
    @Provides
    Cache<String, Object> provideExtras() {
        // Holds at most 150 entries; the 151st put drops the least recently used one.
        return new LruCache<>(150);
    }
}
