/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * the service part of one module, started by ServiceCenter when the module registers.
 */
package com.xiaojinzi.component.service;

import android.app.Application;

public interface IComponentHostService {

    void onCreate(Application application);

    void onDestory();
}
