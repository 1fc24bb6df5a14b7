/*
 * Ties the host "servers" to the lifecycle. onCreate registers it with Router, ServiceCenter and
 * InterceptorCenter after the parent's onCreate, and onDestory unregisters it from the same three
 * in the same order before calling ClassCache.clear.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final class ServersModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "servers";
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
        // The cache is cleared last, after all three unregister calls for this host have returned.
        ClassCache.clear();
    }

}
