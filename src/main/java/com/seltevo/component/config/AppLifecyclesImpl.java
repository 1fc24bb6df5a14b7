/*
 * Application lifecycle hooks: onCreate plants a debug Timber tree, turns on ButterKnife debug
 * logging, stores a disabled leak watcher and installs an AppManager message listener.
 * attachBaseContext and onTerminate do nothing.
 */
package com.seltevo.component.config;

import android.app.Application;
import android.content.Context;
import android.os.Message;

import butterknife.ButterKnife;

import com.squareup.leakcanary.RefWatcher;
import com.seltevo.networklib.base.delegate.AppLifecycles;
import com.seltevo.networklib.integration.AppManager;
import com.seltevo.networklib.utils.ArtUtils;

import timber.log.Timber;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
    }
    @Override
    public void onCreate(Application application) {
        // Without a planted tree, Timber drops log calls, so this must run before other code logs.
        Timber.plant(new Timber.DebugTree());
        ButterKnife.setDebug(true);
        // Puts RefWatcher.DISABLED in the component extras under the RefWatcher class name, so a
        // lookup by that key gets the disabled watcher.
        ArtUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);

        //扩展 AppManager 的远程遥控功能
        ArtUtils.obtainAppComponentFromContext(application).appManager().setHandleListener(new AppManager.HandleListener() {
            @Override
            public void handleMessage(AppManager appManager, Message message) {
                // 目前不处理任何消息
                int what = message.what;
            }
        });
    }

    @Override
    public void onTerminate(Application application) {

    }
}
