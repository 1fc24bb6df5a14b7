/*
 * Binds the host "help" to the lifecycle. After the parent's onCreate, it is registered with
 * Router, ServiceCenter and InterceptorCenter. onDestory removes it from those three in the same
 * order, after the parent's onDestory, and then clears ClassCache.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final class HelpModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "help";
    }

    @Override
    public void initList() {
        // initList adds nothing of its own beyond the parent's call.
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
        ClassCache.clear();
    }

}
