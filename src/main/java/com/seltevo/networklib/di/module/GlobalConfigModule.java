package com.seltevo.networklib.di.module;

import android.app.Application;

import java.io.File;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;

/**
 * The settings that the app's config modules give the framework: the base URL, the listener for
 * request errors and the cache folder.
 */
@Module
public class GlobalConfigModule {

    /**
     * The one setting (a system property) that points every request, absolute URLs included, at
     * another server, e.g. {@code http://127.0.0.1:8080}; unset, the code's addresses stay.
     */
    public static final String BACKEND_SETTING = "seltevo.backend";

    private final HttpUrl mApiUrl;
    private final ResponseErrorListener mErrorListener;
    private final File mCacheFile;

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mErrorListener = builder.errorListener;
        this.mCacheFile = builder.cacheFile;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The server that the setting names, or null. */
    public static HttpUrl backend() {
        String backend = System.getProperty(BACKEND_SETTING);
        return backend == null || backend.isEmpty() ? null : HttpUrl.parse(backend);
    }

    /** The address on the server that the setting names (its scheme, host and port; the path stays), or the address itself. */
    public static HttpUrl onBackend(HttpUrl url) {
        HttpUrl backend = backend();
        return backend == null ? url : url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }

    @Singleton
    @Provides
    HttpUrl provideBaseUrl() {
        return mApiUrl;
    }

    @Singleton
    @Provides
    ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener;
    }

    @Singleton
    @Provides
    File provideCacheFile(Application application) {
        return mCacheFile != null ? mCacheFile : application.getCacheDir();
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private ResponseErrorListener errorListener;
        private File cacheFile;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            this.apiUrl = HttpUrl.parse(baseUrl);
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder cacheFile(File cacheFile) {
            this.cacheFile = cacheFile;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
