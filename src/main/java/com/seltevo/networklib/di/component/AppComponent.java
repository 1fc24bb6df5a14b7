/*
 * Dagger component that is a singleton for the app, built from the app, client and global config
 * modules. It exposes app-wide objects: the Application, the repository manager, Gson, the
 * activity manager, the cache directory, a shared key-value cache, the RxJava error handler and
 * the OkHttp client. inject fills an AppDelegate's injected fields from these modules.
 */
package com.seltevo.networklib.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.seltevo.networklib.base.delegate.AppDelegate;
import com.seltevo.networklib.di.module.AppModule;
import com.seltevo.networklib.di.module.ClientModule;
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.seltevo.networklib.integration.AppManager;
import com.seltevo.networklib.integration.cache.Cache;
import com.seltevo.networklib.mvp.IRepositoryManager;

import dagger.Component;

import java.io.File;

import javax.inject.Singleton;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {AppModule.class, ClientModule.class, GlobalConfigModule.class})
public interface AppComponent {

    Application application();

    //用于管理网络请求层,以及数据缓存层
    IRepositoryManager repositoryManager();

    //Gson 实例
    Gson gson();

    //用来管理 Activity
    AppManager appManager();

    //缓存文件根目录
    File cacheFile();

    //用来存取一些整个 App 公用的数据
    Cache<String, Object> extras();

    //RXJava 错误和异常管理器
    RxErrorHandler rxErrorHandler();

    //okhttp
    OkHttpClient okHttpClient();

    // Fills the @Inject fields of the given AppDelegate.
    void inject(AppDelegate delegate);


}
