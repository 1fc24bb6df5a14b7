/*
 * Dagger module for the network stack. The OkHttpClient built here is passed, with the base URL
 * and Gson, into Retrofit, which gets RxJava2 call adapters and a Gson converter. It also builds
 * the RxErrorHandler from the Application and the configured ResponseErrorListener. Each object is
 * a singleton within the component.
 */
package com.seltevo.networklib.di.module;

import android.app.Application;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP client, Retrofit (Gson bodies, RxJava2 calls) and the request error handler.
 */
@Module
public class ClientModule {

    /**
     * In seconds; used for both the connect timeout and the read timeout.
     */
    private static final int TIME_OUT = 10;

    @Singleton
    @Provides
    Retrofit provideRetrofit(HttpUrl httpUrl, OkHttpClient client, Gson gson) {
        // Retrofit's builder rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * With the backend setting ({@link GlobalConfigModule#BACKEND_SETTING}), every request goes
     * to that server: its scheme, host and port replace the request's, the path stays.
     */
    @Singleton
    @Provides
    OkHttpClient provideClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS);
        // The property is checked once, when the client is built; the interceptor then reads it
        // again on every request through onBackend.
        if (GlobalConfigModule.backend() != null) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(GlobalConfigModule.onBackend(chain.request().url())).build()));
        }
        return builder.build();
    }

    @Singleton
    @Provides
    RxErrorHandler provideRxErrorHandler(Application application, ResponseErrorListener listener) {
        return new RxErrorHandler(application, listener);
    }
}
