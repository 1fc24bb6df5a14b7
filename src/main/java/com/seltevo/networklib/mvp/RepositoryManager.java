/*
 * Serves as the app's IRepositoryManager. Retrofit service proxies and repositories are each made
 * on first request and cached per class, so repeated calls return the same object. Both lookups
 * are synchronized on this manager, so two threads asking for the same class at once still get a
 * single instance.
 */
package com.seltevo.networklib.mvp;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Creates each repository through its {@code (IRepositoryManager)} constructor and each Retrofit
 * service once, and hands out the same instances after that.
 */
@Singleton
public class RepositoryManager implements IRepositoryManager {

    private final Retrofit mRetrofit;
    private final Application mApplication;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final Map<Class<?>, Object> mRepositories = new HashMap<>();

    @Inject
    public RepositoryManager(Retrofit retrofit, Application application) {
        this.mRetrofit = retrofit;
        this.mApplication = application;
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Object instance = mServices.get(service);
        if (instance == null) {
            instance = mRetrofit.create(service);
            mServices.put(service, instance);
        }
        // cast checks the type, since the map stores plain Object.
        return service.cast(instance);
    }

    @Override
    public synchronized <T extends IModel> T createRepository(Class<T> repository) {
        Object instance = mRepositories.get(repository);
        if (instance == null) {
            try {
                // Each repository needs a public constructor taking exactly one
                // IRepositoryManager; any other shape ends in the RuntimeException below, and
                // nothing is cached.
                instance = repository.getConstructor(IRepositoryManager.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + repository.getName(), e);
            }
            mRepositories.put(repository, instance);
        }
        return repository.cast(instance);
    }

    @Override
    public Context getContext() {
        return mApplication;
    }
}
