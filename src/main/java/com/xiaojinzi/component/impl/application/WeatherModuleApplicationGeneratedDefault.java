/*
 * Links the host "weather" to the lifecycle. onCreate runs the parent's onCreate, then registers
 * the host with Router, ServiceCenter and InterceptorCenter. onDestory runs the parent's
 * onDestory, then unregisters from the same three and calls ClassCache.clear.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final class WeatherModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public String getHost() {
        return "weather";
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
        // InterceptorCenter is registered last, after Router and ServiceCenter already know this
        // host.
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
