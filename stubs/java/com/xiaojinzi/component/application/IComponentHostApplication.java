/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * the lifecycle of one module (host). ModuleManager calls onCreate when it registers the module
 * and onDestory when it removes it.
 */
package com.xiaojinzi.component.application;

import android.app.Application;

public interface IComponentHostApplication {

    String getHost();

    void onCreate(Application application);

    void onDestory();
}
