/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * the interceptor tables of the registered modules. Named interceptors are made on first use,
 * with the Application if their constructor takes a Context, and kept in ClassCache.
 */
package com.xiaojinzi.component.impl.interceptor;

import android.content.Context;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterInterceptor;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InterceptorCenter {

    private static final InterceptorCenter INSTANCE = new InterceptorCenter();

    private final Map<String, MuduleInterceptorImpl> modules = new LinkedHashMap<>();

    private InterceptorCenter() {
    }

    public static InterceptorCenter getInstance() {
        return INSTANCE;
    }

    /** Adds com.xiaojinzi.component.impl.interceptor.<Host>InterceptorGenerated, if the host has one. */
    public synchronized void register(String host) {
        String name = "com.xiaojinzi.component.impl.interceptor."
                + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "InterceptorGenerated";
        MuduleInterceptorImpl module;
        try {
            Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
            constructor.setAccessible(true);
            module = (MuduleInterceptorImpl) constructor.newInstance();
        } catch (ClassNotFoundException e) {
            return; // a module without interceptors
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + name, e);
        }
        modules.put(host, module);
    }

    public synchronized void unregister(String host) {
        modules.remove(host);
    }

    /** The global interceptors of all registered modules, highest priority first. */
    public synchronized List<RouterInterceptor> getGlobalInterceptorList() {
        List<InterceptorBean> beans = new ArrayList<>();
        for (MuduleInterceptorImpl module : modules.values()) {
            beans.addAll(module.globalInterceptorList());
        }
        Collections.sort(beans, new Comparator<InterceptorBean>() {
            @Override
            public int compare(InterceptorBean a, InterceptorBean b) {
                return Integer.compare(b.priority, a.priority);
            }
        });
        List<RouterInterceptor> interceptors = new ArrayList<>(beans.size());
        for (InterceptorBean bean : beans) {
            interceptors.add(bean.interceptor);
        }
        return interceptors;
    }

    /** The interceptor registered under this name by any module; fails if there is none. */
    public synchronized RouterInterceptor getByName(String interceptorName) throws Exception {
        for (MuduleInterceptorImpl module : modules.values()) {
            Class<? extends RouterInterceptor> clazz = module.getInterceptorMap().get(interceptorName);
            if (clazz != null) {
                RouterInterceptor interceptor = ClassCache.get(clazz);
                if (interceptor == null) {
                    interceptor = make(clazz);
                    ClassCache.put(clazz, interceptor);
                }
                return interceptor;
            }
        }
        throw new IllegalStateException("no interceptor named '" + interceptorName + "' is registered");
    }

    private static RouterInterceptor make(Class<? extends RouterInterceptor> clazz) throws Exception {
        try {
            Constructor<? extends RouterInterceptor> constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(Component.getApplication());
        } catch (NoSuchMethodException e) {
            Constructor<? extends RouterInterceptor> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
    }
}
