/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * keeps the route tables of the registered modules and builds navigations:
 * Router.with(context).hostAndPath("user/login").putString(..).requestCode(..).navigate(callback).
 */
package com.xiaojinzi.component.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.support.CallbackAdapter;
import com.xiaojinzi.component.support.NavigationDisposable;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

public class Router {

    /** host to its route table, in the order the modules registered. */
    private static final Map<String, ModuleRouterImpl> MODULES = new LinkedHashMap<>();

    private Router() {
    }

    public static Navigator with(Context context) {
        return new Navigator(context);
    }

    /** The generated implementation (X + "RouterApiGenerated") of a {@code @RouterApiAnno} interface. */
    public static <T> T withApi(Class<T> apiClass) {
        T api = ClassCache.get(apiClass);
        if (api == null) {
            String name = apiClass.getName() + "RouterApiGenerated";
            try {
                Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
                constructor.setAccessible(true);
                api = apiClass.cast(constructor.newInstance());
            } catch (Exception e) {
                throw new IllegalStateException("cannot make " + name, e);
            }
            ClassCache.put(apiClass, api);
        }
        return api;
    }

    /** Adds the route table com.xiaojinzi.component.impl.<Host>RouterGenerated, if the host has one. */
    public static synchronized void register(String host) {
        String name = "com.xiaojinzi.component.impl."
                + Character.toUpperCase(host.charAt(0)) + host.substring(1) + "RouterGenerated";
        ModuleRouterImpl module;
        try {
            Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
            constructor.setAccessible(true);
            module = (ModuleRouterImpl) constructor.newInstance();
        } catch (ClassNotFoundException e) {
            return; // a module without pages
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + name, e);
        }
        module.getRouterMap();
        MODULES.put(host, module);
    }

    public static synchronized void unregister(String host) {
        MODULES.remove(host);
    }

    /** The page of "host/path" in any registered table (a table may hold another host's route). */
    @Nullable
    static synchronized RouterBean findRoute(String hostAndPath) {
        for (ModuleRouterImpl module : MODULES.values()) {
            RouterBean bean = module.getRouterMap().get(hostAndPath);
            if (bean != null) {
                return bean;
            }
        }
        return null;
    }

    public static class Navigator {

        private final Context context;
        private String host;
        private String path;
        private String hostAndPath;
        private final Bundle bundle = new Bundle();
        private Integer requestCode;
        private int intentFlags;

        Navigator(Context context) {
            this.context = context;
        }

        public Navigator host(String host) {
            this.host = host;
            return this;
        }

        /** With or without a leading "/". */
        public Navigator path(String path) {
            this.path = path;
            return this;
        }

        public Navigator hostAndPath(String hostAndPath) {
            this.hostAndPath = hostAndPath;
            return this;
        }

        public Navigator putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Navigator putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        /** The page is started with startActivityForResult; the context must be an Activity. */
        public Navigator requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Navigator addIntentFlags(int flags) {
            intentFlags |= flags;
            return this;
        }

        public NavigationDisposable navigate() {
            return navigate(null);
        }

        /**
         * Looks the route up, runs the global interceptors and then the route's named ones, and
         * starts the page. Errors go to callback.onError (or the log), never up to the caller.
         */
        public NavigationDisposable navigate(@Nullable CallbackAdapter callback) {
            String key = hostAndPath;
            if (key == null && host != null) {
                key = host + "/" + (path == null ? "" : path.startsWith("/") ? path.substring(1) : path);
            }
            RouterRequest request = new RouterRequest(context, key, new Bundle(bundle), requestCode, intentFlags);
            Navigation navigation = new Navigation(request, callback);
            navigation.start();
            return navigation;
        }
    }
}
