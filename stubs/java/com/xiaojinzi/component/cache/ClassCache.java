/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * the objects the router makes from classes (interceptors, RouterApi implementations), one per
 * class. A module's onDestory clears it, so they are made again, with the current Application.
 */
package com.xiaojinzi.component.cache;

import java.util.HashMap;
import java.util.Map;

public class ClassCache {

    private static final Map<Class<?>, Object> CACHE = new HashMap<>();

    private ClassCache() {
    }

    public static synchronized <T> T get(Class<T> clazz) {
        return clazz.cast(CACHE.get(clazz));
    }

    public static synchronized void put(Class<?> clazz, Object instance) {
        CACHE.put(clazz, instance);
    }

    public static synchronized void clear() {
        CACHE.clear();
    }
}
