/*
 * Links the host "manager" to the lifecycle. onCreate calls the parent first, then registers the
 * host with Router, ServiceCenter and InterceptorCenter. onDestory calls the parent first, then
 * unregisters from the same three and clears ClassCache.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final class ManagerModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "manager";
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
        // The parent's teardown runs before the host is unregistered, mirroring onCreate, where
        // the parent runs before registration.
        super.onDestory();
        Router.unregister(getHost());
        ServiceCenter.getInstance().unregister(getHost());
        InterceptorCenter.getInstance().unregister(getHost());
        ClassCache.clear();
    }

}
