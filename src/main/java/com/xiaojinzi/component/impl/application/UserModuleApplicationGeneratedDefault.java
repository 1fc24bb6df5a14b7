/*
 * Binds the host "user", the same string the user router returns, to start and stop. onCreate
 * registers it with Router, ServiceCenter and InterceptorCenter after the parent's onCreate.
 * onDestory unregisters it from all three in the same order and clears ClassCache.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final class UserModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "user";
    }

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        Router.register(getHost());
        ServiceCenter.getInstance().register(getHost());
        InterceptorCenter.getInstance().register(getHost());
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // The unregister calls keep the order of the register calls in onCreate: Router, then
        // ServiceCenter, then InterceptorCenter.
        Router.unregister(getHost());
        ServiceCenter.getInstance().unregister(getHost());
        InterceptorCenter.getInstance().unregister(getHost());
        ClassCache.clear();
    }

}
