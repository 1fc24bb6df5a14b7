/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * base of a module's interceptor table (<Host>InterceptorGenerated): interceptor names to their
 * classes, filled by initInterceptorMap on first use, and the module's global interceptors.
 */
package com.xiaojinzi.component.impl.interceptor;

import android.support.annotation.NonNull;

import com.xiaojinzi.component.impl.RouterInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MuduleInterceptorImpl {

    protected final Map<String, Class<? extends RouterInterceptor>> interceptorMap = new HashMap<>();
    private boolean initialized;

    public abstract String getHost();

    @NonNull
    public abstract List<InterceptorBean> globalInterceptorList();

    protected void initInterceptorMap() {
    }

    public synchronized Map<String, Class<? extends RouterInterceptor>> getInterceptorMap() {
        if (!initialized) {
            initialized = true;
            initInterceptorMap();
        }
        return interceptorMap;
    }
}
