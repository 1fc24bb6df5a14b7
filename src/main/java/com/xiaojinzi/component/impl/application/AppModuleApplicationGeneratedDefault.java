/*
 * Ties the module host "app" to the lifecycle calls. onCreate runs the parent's onCreate, then
 * registers that host with Router, ServiceCenter and InterceptorCenter. onDestory runs the
 * parent's onDestory, then unregisters the host from the same three in the same order and clears
 * ClassCache.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final class AppModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "app";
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
        Router.unregister(getHost());
        ServiceCenter.getInstance().unregister(getHost());
        InterceptorCenter.getInstance().unregister(getHost());
        // ClassCache.clear is called with no host argument, unlike the three unregister calls
        // before it.
        ClassCache.clear();
    }

}
