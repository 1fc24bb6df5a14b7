package com.seltevo.networklib.base.delegate;

import android.app.Application;
import android.content.Context;

/**
 * ================================================
 * 这里提供的所有回调都按照正常的 Android 生命周期执行, 大部分情况下, {@link Application} 的所有生命周期都无需使用.
 *
 */
public interface AppLifecycles {

    //生命周期
    void attachBaseContext(Context base);

    void onCreate(Application application);

    /**
     * Android does not call Application.onTerminate on production devices, so cleanup placed here
     * may never run.
     */
    void onTerminate(Application application);

}
